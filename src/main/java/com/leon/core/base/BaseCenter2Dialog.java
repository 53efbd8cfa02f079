/*
 * Centered dialog whose width is 90% of the display width in pixels; for example, 1080 px gives
 * 972 px.
 */
package com.leon.core.base;

import android.content.Context;

import androidx.annotation.NonNull;

/******************************************************************
 * 类描述:  弹窗基类，居中显示，宽度为屏幕宽度的 90%。
 ******************************************************************/
public abstract class BaseCenter2Dialog extends BaseCenterDialog {

    public BaseCenter2Dialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9f);
    }
}
