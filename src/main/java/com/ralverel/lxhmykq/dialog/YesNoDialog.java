/*
 * Shows a centered confirm/cancel dialog whose title and an int payload are set by the caller.
 * init() finds the views and attaches this dialog as the click listener. Confirm passes the
 * payload to OnYesNoListener.onConfirm, cancel calls onCancel, and both then dismiss.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.listener.OnYesNoListener;
import com.leon.core.base.BaseCenterDialog;

public class YesNoDialog extends BaseCenterDialog implements View.OnClickListener {

    private OnYesNoListener onYesNoListener;

    private TextView title_tv, cancel_tv, confirm_tv;

    /**
     * The payload is returned on confirm; it stays 0 unless setData() is called.
     */
    private int data;

    public YesNoDialog(Context context, OnYesNoListener onYesNoListener) {
        super(context);
        this.onYesNoListener = onYesNoListener;
    }

    @Override
    protected void init() {
        title_tv = findViewById(R.id.title_tv);
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setOnClickListener(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_yes_no;
    }

    /**
     * Does nothing until init() has found title_tv, so call it after the dialog's views exist.
     */
    public void setTitle(String title) {
        if (title_tv != null) {
            title_tv.setText(title);
        }
    }

    public void setData(int data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                if (onYesNoListener != null) {
                    onYesNoListener.onCancel();
                }
                dismiss();
                break;
            case R.id.confirm_tv:
                if (onYesNoListener != null) {
                    // Passes the value from the latest setData() call, so one dialog can be reused
                    // for different items.
                    onYesNoListener.onConfirm(data);
                }
                dismiss();
                break;
        }
    }
}
