/*
 * Shows a top dialog with a title and a content line that setPermission fills; tapping outside
 * closes it.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralverel.lxhmykq.R;
import com.leon.core.base.BaseTopDialog;

public class PermissionDialog extends BaseTopDialog {

    private TextView content_tv, title_tv;

    public PermissionDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void init() {
        // These are plain findViewById lookups, so both fields stay null until init runs.
        title_tv = findViewById(R.id.title_tv);
        content_tv = findViewById(R.id.content_tv);
    }

    public void setPermission(String title, String content) {
        // The null checks make setPermission a silent no-op before init instead of throwing, so
        // that text is lost.
        if (title_tv != null) {
            title_tv.setText(title);
        }
        if (content_tv != null) {
            content_tv.setText(content);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_permission;
    }
}
