// Stand-in for XXPermissions (com.hjq.permissions), an outside library that no registry here
// serves. Written from the app's calls (RemoteFragment), not from the library's code.
package com.hjq.permissions;

import java.util.List;

/**
 * The result of an XXPermissions request. onGranted gets the permissions that were granted and
 * whether that is all of them; onDenied gets those refused and whether any of them was refused
 * for good ("don't ask again"), when only the settings page can still grant it.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
