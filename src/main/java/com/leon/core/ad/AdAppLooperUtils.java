/*
 * Runs a one-second repeating timer that counts down a configured interval and, at zero, asks a
 * handler to open the full-screen AppLooperAdActivity if a set of stored flags allow it. The
 * singleton shares a static context and interval that every getInstance call refreshes, and stored
 * preferences carry state between ticks. The AppLooperAdClose flag restarts the countdown, and it
 * is cleared once the activity is launched. Callers get the instance, call appLooperAd to start
 * the timer, and call onDestory to cancel it so a later start builds a fresh timer.
 */
package com.leon.core.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.leon.core.ad.activity.AppLooperAdActivity;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AdAppLooperUtils {

    /**
     * Seconds left before the next show attempt; only the timer task reads and changes it.
     */
    private int count = 0;
    private boolean isTaskRuning;
    private Timer timer;
    private TimerTask task;

    private static Context context;
    private static int looperTime;

    private static AdAppLooperUtils utils;

    private static MyHandler myHandler;

    public static AdAppLooperUtils getInstance(Context context) {
        // Each call replaces the shared context and rereads the interval; the running task uses a
        // new interval the next time its countdown restarts.
        AdAppLooperUtils.context = context;

        looperTime = SPUtils.getInstance(context).getAppLooperAdTime();

        if (utils == null) {
            synchronized (AdAppLooperUtils.class) {
                utils = new AdAppLooperUtils();
            }
        }

        if (myHandler == null) {
            // Handler() binds to the Looper of the thread calling here first, so messages posted
            // from the timer thread are handled on that thread; it holds the instance only weakly.
            myHandler = new MyHandler(utils);
        }

        return utils;
    }

    public void appLooperAd() {
        // Set before the enable check, so the flag reads as closed even when looping is switched
        // off.
        SPUtils.getInstance(context).setAppLooperAdClose(true);

        Log.e("app_looper_ad", "appLooperAdShow " + SPUtils.getInstance(context).getAppLooperAdShow() + " , 间隔时间 " + SPUtils.getInstance(context).getAppLooperAdTime());
        if (!SPUtils.getInstance(context).getAppLooperAdShow()) {
            return;
        }

        // Guards against scheduling the same TimerTask twice, which Timer rejects with
        // IllegalStateException.
        if (!isTaskRuning) {

            if (timer == null) {
                timer = new Timer();
            }

            if (task == null) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Worked example with an interval of 5: the tick at 0 s resets count to 5
                        // and decrements it to 4, later ticks give 3, 2, 1, 0, so the first
                        // message goes out at 4 s; with an interval of 0, count stays 0 and a
                        // message goes out every tick.
                        if (SPUtils.getInstance(context).getAppLooperAdClose() &&
                                count == 0) {
                            // 轮播广告是关闭状态----开始计时
                            count = looperTime;
                        }

                        if (count > 0) {
                            count--;

                            count = Math.max(count, 0);
                        }

                        Log.e("app_looper_count", "count--> " + count);

                        // After an ad opens the flag is false, so no reset happens and count stays
                        // 0; a message is then sent every second and showAd turns each one away
                        // until the flag is true again.
                        if (count == 0) {
                            myHandler.obtainMessage(1).sendToTarget();
                        }
                    }
                };
            }

            timer.schedule(task, 0, 1000);

            isTaskRuning = true;
        }
    }

    private void showAd() {
        Log.e("app_looper_ad", "isAdClose " + SPUtils.getInstance(context).getAppLooperAdClose() + " , showAppLooperAd " + SPUtils.getInstance(context).getShowAppLooperAd());
        Log.d("app_looper_ad", "ShieldCloseAd " + ShieldUtils.getInstance().getShieldCloseAd());

        // All six must hold: the flag reads closed, shield is not closing ads, showing is enabled,
        // and no market comment is done, in progress or on screen.
        if (SPUtils.getInstance(context).getAppLooperAdClose() &&
                !ShieldUtils.getInstance().getShieldCloseAd() &&
                SPUtils.getInstance(context).getShowAppLooperAd() &&
                !SPUtils.getInstance(context).getMarketCommented() &&
                !SPUtils.getInstance(context).getMarketCommentFloatJumping() &&
                !SPUtils.getInstance(context).getMarketCommentShowing()
        ) {
            Log.e("app_looper_ad", "*** app looper ad ***");

            Intent intent = new Intent(context, AppLooperAdActivity.class);
            // NEW_TASK is required because the stored context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // Clearing the flag stops the following ticks from launching again and holds the
            // countdown at 0.
            SPUtils.getInstance(context).setAppLooperAdClose(false);
        }
    }

    private static class MyHandler extends Handler {
        WeakReference<AdAppLooperUtils> weakReference;

        public MyHandler(AdAppLooperUtils utils) {
            weakReference = new WeakReference<>(utils);
        }

        @Override
        public void handleMessage(Message msg) {
            AdAppLooperUtils utils = weakReference.get();

            // Only what 1, the code the timer task posts, triggers a show attempt.
            if (msg.what == 1) {
                utils.showAd();
            }
        }
    }

    public void onDestory() {
        // Both are nulled because a cancelled Timer or TimerTask cannot be scheduled again; the
        // next appLooperAd builds new ones.
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        isTaskRuning = false;

        // Resetting the flag lets the countdown restart once count reaches 0 after the next start;
        // count itself keeps its value.
        SPUtils.getInstance(context).setAppLooperAdClose(true);
    }

}
