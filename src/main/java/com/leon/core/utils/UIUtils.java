/*
 * Detaches a view from its parent so it can be added to another container; a null view, or a
 * parent that is not a ViewGroup, leaves everything unchanged.
 */
package com.leon.core.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/******************************************************************
 * 类描述:  View 工具类
 ******************************************************************/
public class UIUtils {

    /**
     * 把 View 从它的父布局中移除
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
