/*
 * Vibrates the device once for a given number of milliseconds through a lazily created shared
 * instance, choosing the vibrate API by platform level.
 */
package com.leon.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/******************************************************************
 * 类描述:  振动工具类
 ******************************************************************/
public class VibratorUtils {

    private static VibratorUtils utils;

    public static VibratorUtils getInstance() {
        if (utils == null) {
            synchronized (VibratorUtils.class) {
                utils = new VibratorUtils();
            }
        }
        return utils;
    }

    /**
     * 振动 milliseconds 毫秒
     */
    public void vibrator(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // From Android O the one-shot VibrationEffect at default amplitude is used; older levels
        // fall back to the duration-only vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
