/*
 * Reports screen sizes in pixels from a Context: the width comes from the resources' display
 * metrics and the real height from the window manager's default display. A lazily created shared
 * instance serves the width call, while the height call is static and needs no instance.
 */
package com.leon.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/******************************************************************
 * 类描述:  屏幕尺寸工具类
 ******************************************************************/
public class ScreenUtils {

    private static ScreenUtils utils;

    public static ScreenUtils getInstance() {
        if (utils == null) {
            synchronized (ScreenUtils.class) {
                utils = new ScreenUtils();
            }
        }
        return utils;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getScreenWidth(Context context) {
        // Display metrics follow the current orientation, so after a rotation this returns what
        // was the height before.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 屏幕真实高度（像素，含状态栏和导航栏）
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
