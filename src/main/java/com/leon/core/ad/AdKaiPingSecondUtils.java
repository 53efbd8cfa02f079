package com.leon.core.ad;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.leon.core.listener.OnAdKaiPingSecondListener;

/**
 * Singleton that loads the second splash ad into a caller-given FrameLayout. Load failure, render
 * failure and close all end in the listener's onAdClose, so callers can continue on any outcome.
 */
public class AdKaiPingSecondUtils {

    private final String TAG = "ad_kai_ping_second";

    private CSJSplashAd mCsjSplashAd;

    private static AdKaiPingSecondUtils utils;

    private static OnAdKaiPingSecondListener onAdKaiPingSecondListener;

    public static AdKaiPingSecondUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingSecondUtils.class) {
                utils = new AdKaiPingSecondUtils();
            }
        }

        return utils;
    }

    public static AdKaiPingSecondUtils getInstance(OnAdKaiPingSecondListener onAdKaiPingSecondListener) {
        // Static and replaced on every call; only the latest caller is notified.
        AdKaiPingSecondUtils.onAdKaiPingSecondListener = onAdKaiPingSecondListener;

        return getInstance();
    }

    //**====================加载开屏广告=====================**
    public void showAd(
            Context context,
            String ad_id,
            FrameLayout frameLayout
    ) {
        Log.d("ad_gromore", "第二个开屏广告位id " + ad_id);

        SplashAdLoader.load(context, TAG, ad_id, frameLayout, new SplashAdLoader.Listener() {
            @Override
            public void onLoaded(CSJSplashAd ad) {
                mCsjSplashAd = ad;
            }

            @Override
            public void onEnd() {
                if (onAdKaiPingSecondListener != null) {
                    onAdKaiPingSecondListener.onAdClose();
                }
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
