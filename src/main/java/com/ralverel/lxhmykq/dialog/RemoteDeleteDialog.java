/*
 * Confirms deleting a remote. Delete notifies the optional OnRemoteDeleteListener and then closes,
 * while cancel just closes. Touches outside the dialog do not close it.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.listener.OnRemoteDeleteListener;
import com.leon.core.base.BaseCenterDialog;

public class RemoteDeleteDialog extends BaseCenterDialog {

    private OnRemoteDeleteListener onRemoteDeleteListener;

    public RemoteDeleteDialog(@NonNull Context context, OnRemoteDeleteListener onRemoteDeleteListener) {
        super(context);
        this.onRemoteDeleteListener = onRemoteDeleteListener;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Cancel closes without calling the listener, so a declined delete produces no callback.
     */
    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.delete_tv)
    public void deleteClick() {
        if (onRemoteDeleteListener != null) {
            onRemoteDeleteListener.onRemoteDelete();
        }
        dismiss();
    }


    @Override
    protected int getViewId() {
        return R.layout.dialog_remote_delete;
    }

}
