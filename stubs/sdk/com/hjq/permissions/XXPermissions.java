// Stand-in for XXPermissions (com.hjq.permissions), an outside library that no registry here
// serves. Written from the app's calls (RemoteFragment), not from the library's code: a small
// replacement on Android's own runtime-permission API.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks and requests runtime permissions. A request goes through the activity's own result
 * registry, so the caller does not forward onRequestPermissionsResult: the registry receives the
 * system's answer and this class turns it into the callback.
 */
public final class XXPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * True only when every one of the permissions is granted.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions. When some are granted, onGranted gets them with all
     * true only if none was refused; when some are refused, onDenied gets them, with
     * doNotAskAgain true if the system will no longer ask for one of them (no rationale to show
     * after the refusal). A partial grant calls both. Permissions already granted are answered
     * without a dialog.
     */
    public void request(final OnPermissionCallback callback) {
        final String key = "xxpermissions#" + NEXT_KEY.getAndIncrement();
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        List<String> granted = new ArrayList<>();
                        List<String> denied = new ArrayList<>();
                        for (String permission : permissions) {
                            // A dismissed dialog returns no answer: read the real state then.
                            Boolean answer = result.get(permission);
                            if (answer != null ? answer : isGranted(activity, permission)) {
                                granted.add(permission);
                            } else {
                                denied.add(permission);
                            }
                        }
                        if (!granted.isEmpty()) {
                            callback.onGranted(granted, denied.isEmpty());
                        }
                        if (!denied.isEmpty()) {
                            boolean doNotAskAgain = false;
                            for (String permission : denied) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                    doNotAskAgain = true;
                                }
                            }
                            callback.onDenied(denied, doNotAskAgain);
                        }
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was refused for
     * good.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
