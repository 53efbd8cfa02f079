/*
 * Shows a fixed, centered ad complaint layout whose only wired control is a close button that
 * dismisses it.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralverel.lxhmykq.R;
import com.leon.core.base.BaseCenter2Dialog;

public class AdComplaintDialog extends BaseCenter2Dialog {

    public AdComplaintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // close_tv must exist in dialog_ad_complaint; otherwise findViewById returns null and this
        // call fails.
        findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_ad_complaint;
    }

}
