/*
 * Shows a centered dialog with the remote-response failure layout; its close button only dismisses
 * it and reports nothing to any listener.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;

import butterknife.OnClick;

import com.ralverel.lxhmykq.R;
import com.leon.core.base.BaseCenterDialog;

public class RemoteResponseFailDialog extends BaseCenterDialog {

    public RemoteResponseFailDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_remote_response_fail;
    }

    @OnClick(R.id.close_iv)
    public void closeClick() {
        dismiss();
    }
}
