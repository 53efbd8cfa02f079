package com.leon.core.shield;

import android.app.ActivityManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;

import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Device shield. Each detector checks the device and, the first time it finds its case, reports it
 * through HttpUtils.equipmentShield, which closes the ads (setShieldCloseAd) and sets the matching
 * upload flag so the case is not reported again:
 * 1 no SIM, 2 screen recording, 3 developer mode, 4 USB debugging, 5 screenshot.
 * Feature 11 (setAllowScreenshotRecord(true)) turns the screenshot and recording checks off.
 */
public class ShieldUtils {

    private final String TAG = "shield_utils";

    /**
     * How often the running apps are compared with the shielded-app list, in milliseconds.
     */
    private static final long APP_RUNNING_PERIOD = 3000;

    /**
     * A new image counts as a screenshot only if it was added this recently, in seconds.
     */
    private static final long SCREENSHOT_MAX_AGE = 10;

    private boolean isShieldCloseAd;
    private boolean isAllowScreenshotRecord;

    private boolean isSimUpload;
    private boolean isScreenRecordUpload;
    private boolean isDevelopModeUpload;
    private boolean isAdbUpload;
    private boolean isScreenshotUpload;

    private DisplayManager.DisplayListener displayListener;

    private Timer appRunningTimer;

    private ContentObserver screenShotObserver;
    private Context screenShotContext;

    private static ShieldUtils utils;
    private int appRunningUsers;
    private int screenShotUsers;

    public static ShieldUtils getInstance() {
        if (utils == null) {
            synchronized (ShieldUtils.class) {
                utils = new ShieldUtils();
            }
        }

        return utils;
    }

    public void setShieldCloseAd(boolean shieldCloseAd) {
        isShieldCloseAd = shieldCloseAd;
    }

    public boolean getShieldCloseAd() {
        return isShieldCloseAd;
    }

    public void setAllowScreenshotRecord(boolean allowScreenshotRecord) {
        isAllowScreenshotRecord = allowScreenshotRecord;
    }

    public void setSimUpload(boolean simUpload) {
        isSimUpload = simUpload;
    }

    public void setScreenRecordUpload(boolean screenRecordUpload) {
        isScreenRecordUpload = screenRecordUpload;
    }

    public void setDevelopModeUpload(boolean developModeUpload) {
        isDevelopModeUpload = developModeUpload;
    }

    public void setAdbUpload(boolean adbUpload) {
        isAdbUpload = adbUpload;
    }

    public void setScreenshotUpload(boolean screenshotUpload) {
        isScreenshotUpload = screenshotUpload;
    }

    /**
     * 1 无sim卡：the SIM slot reports no card.
     */
    public void simCard(Context context) {
        if (isSimUpload) return;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        Log.d(TAG, "simState " + simState);
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            HttpUtils.getInstance().equipmentShield(context, 1);
        }
    }

    /**
     * 3 开发者模式：developer options are switched on.
     */
    public void developerMode(Context context) {
        if (isDevelopModeUpload) return;

        int enabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        Log.d(TAG, "developerMode " + enabled);
        if (enabled == 1) {
            HttpUtils.getInstance().equipmentShield(context, 3);
        }
    }

    /**
     * 4 USB调试：USB debugging is switched on.
     */
    public void adbMode(Context context) {
        if (isAdbUpload) return;

        int enabled = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        Log.d(TAG, "adbMode " + enabled);
        if (enabled == 1) {
            HttpUtils.getInstance().equipmentShield(context, 4);
        }
    }

    /**
     * 2 录屏：a second display (the virtual display of a screen recording or mirroring) shows the
     * screen. Checks the displays now and keeps watching for new ones.
     */
    public void screenRecord(Context context) {
        if (isAllowScreenshotRecord || isScreenRecordUpload) return;

        final Context appContext = context.getApplicationContext();
        DisplayManager displayManager = (DisplayManager) appContext.getSystemService(Context.DISPLAY_SERVICE);

        for (Display display : displayManager.getDisplays()) {
            if (display.getDisplayId() != Display.DEFAULT_DISPLAY) {
                Log.d(TAG, "screenRecord display " + display.getDisplayId());
                screenRecordFound(appContext);
                return;
            }
        }

        // One listener for the whole app, registered by the first screen that asks.
        if (displayListener == null) {
            displayListener = new DisplayManager.DisplayListener() {
                @Override
                public void onDisplayAdded(int displayId) {
                    Log.d(TAG, "screenRecord onDisplayAdded " + displayId);
                    if (displayId != Display.DEFAULT_DISPLAY) {
                        screenRecordFound(appContext);
                    }
                }

                @Override
                public void onDisplayRemoved(int displayId) {
                }

                @Override
                public void onDisplayChanged(int displayId) {
                }
            };
            displayManager.registerDisplayListener(displayListener, new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * 2 录屏：one of the shielded apps (the recording apps that appInterface stored) is running.
     * Checks every APP_RUNNING_PERIOD until stopAppRunningRecordDetect.
     */
    public void appRunningRecordDetect(Context context) {
        if (isAllowScreenshotRecord || isScreenRecordUpload) return;

        // One timer for the whole app, kept until every screen that asked for it has stopped it.
        appRunningUsers++;
        if (appRunningTimer != null) return;

        final Context appContext = context.getApplicationContext();
        appRunningTimer = new Timer();
        appRunningTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<String> appShieldList = SPUtils.getInstance(appContext).getAppShield();
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes == null) return;

                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (appShieldList.contains(process.processName)) {
                        Log.d(TAG, "appRunningRecordDetect " + process.processName);
                        screenRecordFound(appContext);
                        return;
                    }
                }
            }
        }, 0, APP_RUNNING_PERIOD);
    }

    public void stopAppRunningRecordDetect() {
        if (appRunningUsers > 0 && --appRunningUsers > 0) return;
        if (appRunningTimer != null) {
            appRunningTimer.cancel();
            appRunningTimer = null;
        }
    }

    private void screenRecordFound(Context context) {
        if (isAllowScreenshotRecord || isScreenRecordUpload) return;

        HttpUtils.getInstance().equipmentShield(context, 2);
    }

    /**
     * 5 截屏：a new image whose path or name says screenshot appears in MediaStore. Watches until
     * stopScreenShotDetect.
     */
    public void screenShotDetect(Context context) {
        if (isAllowScreenshotRecord || isScreenshotUpload) return;

        // One observer for the whole app, kept until every screen that asked for it has stopped it.
        screenShotUsers++;
        if (screenShotObserver != null) return;

        screenShotContext = context.getApplicationContext();
        screenShotObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (isAllowScreenshotRecord || isScreenshotUpload) return;

                if (isScreenshot(screenShotContext, uri)) {
                    Log.d(TAG, "screenShotDetect " + uri);
                    HttpUtils.getInstance().equipmentShield(screenShotContext, 5);
                }
            }
        };
        screenShotContext.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
    }

    public void stopScreenShotDetect() {
        if (screenShotUsers > 0 && --screenShotUsers > 0) return;
        if (screenShotObserver != null) {
            screenShotContext.getContentResolver().unregisterContentObserver(screenShotObserver);
            screenShotObserver = null;
        }
    }

    /**
     * Reads the newest image under the changed uri and tells whether it is a fresh screenshot.
     */
    private boolean isScreenshot(Context context, Uri uri) {
        if (uri == null) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return false;

        try {
            if (!cursor.moveToFirst()) return false;

            String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));

            String text = ((data == null ? "" : data) + "/" + (name == null ? "" : name)).toLowerCase(Locale.ROOT);
            long age = System.currentTimeMillis() / 1000 - dateAdded;
            Log.d(TAG, "screenShotDetect image " + text + " , age " + age);

            return (text.contains("screenshot") || text.contains("截屏") || text.contains("截图"))
                    && age <= SCREENSHOT_MAX_AGE;
        } finally {
            cursor.close();
        }
    }
}
