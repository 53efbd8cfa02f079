package com.leon.core.ad;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.leon.core.event.SplashAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that loads the first splash ad into a caller-given FrameLayout. Load failure, render
 * failure and close all post SplashAdEvent, so the splash chain continues on any outcome.
 */
public class AdKaiPingUtils {

    private final String TAG = "ad_kai_ping";

    private CSJSplashAd mCsjSplashAd;

    private static AdKaiPingUtils utils;

    public static AdKaiPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingUtils.class) {
                utils = new AdKaiPingUtils();
            }
        }

        return utils;
    }

    //**====================加载开屏广告=====================**
    public void showAd(
            Context context,
            String ad_id,
            FrameLayout frameLayout
    ) {
        Log.d("ad_gromore", "启动页广告位id " + ad_id);

        SplashAdLoader.load(context, TAG, ad_id, frameLayout, new SplashAdLoader.Listener() {
            @Override
            public void onLoaded(CSJSplashAd ad) {
                mCsjSplashAd = ad;
            }

            @Override
            public void onEnd() {
                EventBus.getDefault().post(new SplashAdEvent());
            }
        });
    }

    /**
     * Releases the most recently loaded splash ad; does nothing if none has loaded.
     */
    public void destoryAd() {
        if (mCsjSplashAd != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

}
