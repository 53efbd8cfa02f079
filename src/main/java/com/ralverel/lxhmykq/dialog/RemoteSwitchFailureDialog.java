/*
 * Shows a centered dialog after a remote switch fails. It offers cancel and re-add buttons, and
 * each reports to OnRemoteSwitchFailureListener before dismissing. init() binds the @OnClick
 * methods through ButterKnife.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.listener.OnRemoteSwitchFailureListener;
import com.leon.core.base.BaseCenterDialog;

public class RemoteSwitchFailureDialog extends BaseCenterDialog {

    private OnRemoteSwitchFailureListener onRemoteSwitchFailureListener;

    public RemoteSwitchFailureDialog(Context context, OnRemoteSwitchFailureListener onRemoteSwitchFailureListener) {
        super(context);
        this.onRemoteSwitchFailureListener = onRemoteSwitchFailureListener;
    }

    @Override
    protected void init() {
        // Without this bind call, neither button would reach its @OnClick method.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_remote_switch_failure;
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        // The listener may be null; the dialog still closes.
        if (onRemoteSwitchFailureListener != null) {
            onRemoteSwitchFailureListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.save_tv)
    public void saveClick() {
        if (onRemoteSwitchFailureListener != null) {
            // Re-adding is left to the listener; the dialog only closes afterward.
            onRemoteSwitchFailureListener.onReAdd();
        }
        dismiss();
    }
}
