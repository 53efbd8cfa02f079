/*
 * Fills the dialog from getViewId, binds ButterKnife, then sets up the window: a transparent
 * background, placement from getGravity, width from getWidth and a content-sized height. init runs
 * only after all of that. Subclasses change placement or width by overriding those two methods.
 */
package com.leon.core.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

/******************************************************************
 * 类描述:  弹窗基类，居中显示，宽度由布局决定。
 *          onCreate 中 setContentView(getViewId())，ButterKnife 绑定，然后 init()
 ******************************************************************/
public abstract class BaseCenterDialog extends Dialog {

    public BaseCenterDialog(@NonNull Context context) {
        super(context);
        // This has to happen before any content is set, which happens later in onCreate;
        // requesting a window feature after that throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getViewId());
        ButterKnife.bind(this);

        Window window = getWindow();
        // The transparent background replaces the default dialog frame, so the layout's own shape
        // and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = getGravity();
        layoutParams.width = getWidth();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        init();
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 布局 id
     */
    protected abstract int getViewId();

    /**
     * 绑定后初始化
     */
    protected void init() {

    }
}
