/*
 * Callback pair without arguments: onLocationPermission and onCancel, for implementers to handle.
 */
package com.ralverel.lxhmykq.listener;

public interface OnLocationPermissionListener {
    public void onLocationPermission();

    public void onCancel();
}
