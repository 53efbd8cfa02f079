/*
 * Shows a short-duration Toast with the given text; each call builds a new Toast.
 */
package com.leon.core.widget;

import android.content.Context;
import android.widget.Toast;

/******************************************************************
 * 类描述:  Toast 提示
 ******************************************************************/
public class MyToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
