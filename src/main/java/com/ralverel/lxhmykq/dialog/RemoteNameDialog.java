/*
 * Asks for a device name. Save passes the typed text to the optional OnRemoteNameListener and
 * closes, while cancel just closes. An empty field keeps the dialog open and shows a toast
 * instead.
 */
package com.ralverel.lxhmykq.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.listener.OnRemoteNameListener;
import com.leon.core.base.BaseCenterDialog;
import com.leon.core.widget.MyToast;

public class RemoteNameDialog extends BaseCenterDialog {
    @BindView(R.id.name_et)
    EditText name_et;
    private OnRemoteNameListener onRemoteNameListener;

    public RemoteNameDialog(@NonNull Context context, OnRemoteNameListener onRemoteNameListener) {
        super(context);
        this.onRemoteNameListener = onRemoteNameListener;
    }

    @OnClick(R.id.cancel_tv)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.save_tv)
    public void saveClick() {
        String name = name_et.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so a name made only of spaces,
        // such as "  ", is accepted.
        if (TextUtils.isEmpty(name)) {
            MyToast.show(getContext(), "请输入设备名称");
            return;
        }
        if (onRemoteNameListener != null) {
            // The text goes to the listener exactly as typed, without trimming.
            onRemoteNameListener.onRemoteNameSave(name);
        }
        dismiss();
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_remote_name;
    }

}
