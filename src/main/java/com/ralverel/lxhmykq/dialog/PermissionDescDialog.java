/*
 * Shows a top dialog holding a title and a description, which callers supply through setData.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralverel.lxhmykq.R;
import com.leon.core.base.BaseTopDialog;

public class PermissionDescDialog extends BaseTopDialog {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.desc_tv)
    TextView desc_tv;

    public PermissionDescDialog(@NonNull Context context) {
        super(context);

    }

    /**
     * Writes straight into the bound TextViews, so it must be called after init has run
     * ButterKnife.bind; before that the fields are still null.
     */
    public void setData(String tip, String desc) {
        title_tv.setText(tip);
        desc_tv.setText(desc);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission_desc;
    }

}
