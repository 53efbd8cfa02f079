/*
 * Dialog base that keeps BaseCenterDialog's behaviour but places the window at the top of the
 * screen at full width, through its two overridden layout values.
 */
package com.leon.core.base;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/******************************************************************
 * 类描述:  弹窗基类，顶部显示，宽度铺满屏幕。
 ******************************************************************/
public abstract class BaseTopDialog extends BaseCenterDialog {

    public BaseTopDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
