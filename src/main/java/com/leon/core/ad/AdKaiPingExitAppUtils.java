/*
 * Requests a splash ad sized to the screen and, once it renders, places its view inside a
 * FrameLayout supplied by the caller. showAd builds the request, rebuilds both callback objects
 * around that layout, and starts the load with a 3500 ms timeout. The render-success callback
 * stores the ad, attaches the interaction listener and swaps the view in. Load failure, render
 * failure and the ad's close all end in the same onAdClose call on the static listener. Each
 * getInstance call replaces that listener, including for callbacks still pending.
 */
package com.leon.core.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.core.listener.OnAdKaiPingExitAppListener;
import com.leon.core.utils.ScreenUtils;
import com.leon.core.utils.UIUtils;

public class AdKaiPingExitAppUtils {

    private final String TAG = "ad_exit_app";

    private CSJSplashAd mCsjSplashAd;

    private static AdKaiPingExitAppUtils utils;

    private static OnAdKaiPingExitAppListener onAdKaiPingExitAppListener;

    public static AdKaiPingExitAppUtils getInstance(OnAdKaiPingExitAppListener onAdKaiPingExitAppListener) {
        // Replaces the static listener on every call, even when the instance already exists.
        AdKaiPingExitAppUtils.onAdKaiPingExitAppListener = onAdKaiPingExitAppListener;

        if (utils == null) {
            synchronized (AdKaiPingExitAppUtils.class) {
                utils = new AdKaiPingExitAppUtils();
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
        // Mediation options for this request, with splash preloading switched on.
        MediationAdSlot mediationAdSlot = new MediationAdSlot
                .Builder()
                .setSplashPreLoad(true)
                .build();

        Log.d(TAG, "ad_id " + ad_id);

        Log.d("ad_gromore", "启动页广告位id " + ad_id);

        // The requested image size is the screen width by the real screen height that ScreenUtils
        // reports.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context), ScreenUtils.getScreenRealHeight(context))
                .build();

        TTAdNative ad_native = TTAdSdk.getAdManager().createAdNative(context);

        // Must run before loadSplashAd, which receives the listener field's current value; the
        // callbacks capture this frameLayout.
        initListeners(frameLayout);

        //加载开屏广告，超时时间3500毫秒
        ad_native.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    /**
     * Rebuilt on each showAd; it is declared after its first use, which Java allows for fields.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    private void initListeners(FrameLayout frameLayout) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashRenderSuccess");
                mCsjSplashAd = ad;

                //设置SplashView的交互监听器
                ad.setSplashAdListener(mCSJSplashInteractionListener);

                View splashView = ad.getSplashView();

                Log.d("ad_kp", "width " + frameLayout.getWidth() + " , height " + frameLayout.getHeight());

                // addView rejects a view that still has a parent, so splashView goes through
                // UIUtils.removeFromParent before it is added.
                UIUtils.removeFromParent(splashView);

                //把SplashView 添加到ViewGroup中
                frameLayout.removeAllViews();
                // removeAllViews just above leaves this splash view as the layout's only child and
                // removes anything an earlier call added.
                frameLayout.addView(splashView);

                // Read right after addView and before any layout pass has run, so this logged
                // height can be 0.
                int adHeight = splashView.getHeight();

                Log.d("ad_kp", "adWidth " + splashView.getWidth() + " , adHeight " + adHeight);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                //开屏广告素材加载成功
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //开屏广告素材加载失败
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());

                // A load failure reports the same onAdClose as a normal close, so the listener
                // cannot tell the two apart.
                if (onAdKaiPingExitAppListener != null) {
                    onAdKaiPingExitAppListener.onAdClose();
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // 开屏广告渲染失败。
                Log.e(TAG, "onSplashRenderFail" + ", errCode: " + error.getCode() + ", errMsg: " + error.getMsg());

                // A render failure takes the same route as a load failure.
                if (onAdKaiPingExitAppListener != null) {
                    onAdKaiPingExitAppListener.onAdClose();
                }
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                //开屏广告展示后的回调
                Log.d(TAG, "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                //开屏广告点击后的回调
                Log.d(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                //开屏广告关闭后的回调
                Log.d(TAG, "onSplashAdClose");

                // closeType is not examined, so every kind of close is reported the same way.
                if (onAdKaiPingExitAppListener != null) {
                    onAdKaiPingExitAppListener.onAdClose();
                }
            }
        };
    }

    /**
     * Built in initListeners and attached to the ad in onSplashRenderSuccess.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
}
