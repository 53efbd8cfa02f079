/*
 * Asks the user about location permission with cancel and confirm buttons and reports the choice
 * to an optional OnLocationPermissionListener. init binds the button handlers through ButterKnife.
 * Each handler calls the listener, when one was given, and then dismisses.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.listener.OnLocationPermissionListener;
import com.leon.core.base.BaseCenterDialog;

public class LocationPermissionDialog extends BaseCenterDialog {

    private OnLocationPermissionListener onLocationPermissionListener;

    public LocationPermissionDialog(@NonNull Context context, OnLocationPermissionListener onLocationPermissionListener) {
        super(context);
        this.onLocationPermissionListener = onLocationPermissionListener;
    }


    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @OnClick(R.id.cancel_btn)
    public void cancelClick() {
        // A null listener is allowed; the dialog still closes.
        if (onLocationPermissionListener != null) {
            onLocationPermissionListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {
        if (onLocationPermissionListener != null) {
            // Confirm only reports the choice; any permission request is left to the listener.
            onLocationPermissionListener.onLocationPermission();
        }
        dismiss();
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_location_permission;
    }
}
