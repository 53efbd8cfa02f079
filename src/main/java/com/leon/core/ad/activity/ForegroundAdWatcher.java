package com.leon.core.ad.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.leon.core.event.BackAdUnShowEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.App;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the app going to the background and coming back (registered once in App.onCreate).
 * While the app is in the background the looper ad is held back (SPUtils.setShowAppLooperAd).
 * On a return after at least SPUtils.getBackgroundAdTime seconds, when the ads are not shielded,
 * the user has not reviewed the app and App.getUnShowBackAd() is false, the back-to-foreground ad
 * follows: MediationForegroundActivity when the background splash ad is on, otherwise
 * BackAdUnShowEvent (the home screen then shows its interstitial).
 */
public class ForegroundAdWatcher implements Application.ActivityLifecycleCallbacks {

    private final String TAG = "back_ad";

    private int startedCount;

    /**
     * SystemClock.elapsedRealtime() when the app went to the background; 0 before the first time.
     */
    private long backgroundTime;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount != 1) return;

        if (backgroundTime > 0) {
            long seconds = (SystemClock.elapsedRealtime() - backgroundTime) / 1000;
            backgroundTime = 0;
            if (backAd(activity, seconds)) return;
        }

        SPUtils.getInstance(activity).setShowAppLooperAd(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // A rotation stops and restarts the screen without leaving the app.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            backgroundTime = SystemClock.elapsedRealtime();
            SPUtils.getInstance(activity).setShowAppLooperAd(false);
        }
    }

    /**
     * Returns true when MediationForegroundActivity was started; it lets the looper ad go again
     * when it ends.
     */
    private boolean backAd(Activity activity, long seconds) {
        SPUtils spUtils = SPUtils.getInstance(activity);
        Log.d(TAG, "back to foreground after " + seconds + "s , backgroundAdTime " + spUtils.getBackgroundAdTime()
                + " , backgroundAdShow " + spUtils.getBackgroundAdShow()
                + " , shieldCloseAd " + ShieldUtils.getInstance().getShieldCloseAd()
                + " , marketCommented " + spUtils.getMarketCommented()
                + " , unShowBackAd " + App.app.getUnShowBackAd());

        if (seconds < spUtils.getBackgroundAdTime()
                || ShieldUtils.getInstance().getShieldCloseAd()
                || spUtils.getMarketCommented()
                || App.app.getUnShowBackAd()) {
            return false;
        }

        if (spUtils.getBackgroundAdShow()) {
            activity.startActivity(new Intent(activity, MediationForegroundActivity.class));
            return true;
        }

        EventBus.getDefault().post(new BackAdUnShowEvent());
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
