/*
 * Builds a splash AdSlot with preloading on and the screen size, loads it with a 3500 ms timeout,
 * and places the rendered splash view in the given layout. On render success the ad first goes to
 * onLoaded, then gets the interaction listener, whose close callback later calls onEnd. A failed
 * load or render calls onEnd directly. Callers therefore see onLoaded and later onEnd, or onEnd
 * alone.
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
import com.leon.core.utils.ScreenUtils;
import com.leon.core.utils.UIUtils;

/**
 * Loads a splash ad into a caller-given FrameLayout, for the first and second splash ads and the
 * back-to-foreground ad. The rendered ad goes to onLoaded (so the caller can destroy it); onEnd
 * follows when the ad closes, or fails to load or render, so callers continue on any outcome.
 */
public class SplashAdLoader {

    /**
     * onLoaded hands over the ad so its owner can destroy it later; onEnd is the one signal to
     * move on.
     */
    public interface Listener {
        void onLoaded(CSJSplashAd ad);

        void onEnd();
    }

    /**
     * tag is used only for log lines; ad_id is the slot code sent in the AdSlot.
     */
    public static void load(Context context, final String tag, String ad_id, final FrameLayout frameLayout, final Listener listener) {
        MediationAdSlot mediationAdSlot = new MediationAdSlot
                .Builder()
                .setSplashPreLoad(true)
                .build();

        // The requested size is the screen width by the real screen height from ScreenUtils.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context), ScreenUtils.getScreenRealHeight(context))
                .build();

        // Built before the load starts so it can be attached as soon as rendering succeeds; only
        // its close callback reaches the caller.
        final CSJSplashAd.SplashAdListener interactionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                //开屏广告展示后的回调
                Log.d(tag, "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                //开屏广告点击后的回调
                Log.d(tag, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                //开屏广告关闭后的回调
                Log.d(tag, "onSplashAdClose");
                listener.onEnd();
            }
        };

        TTAdNative ad_native = TTAdSdk.getAdManager().createAdNative(context);

        //加载开屏广告，超时时间3500毫秒
        ad_native.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(tag, "onSplashRenderSuccess");
                // The ad reaches the caller before the view is added, so the caller can destroy it
                // even if adding the view fails.
                listener.onLoaded(ad);

                //设置SplashView的交互监听器
                ad.setSplashAdListener(interactionListener);

                View splashView = ad.getSplashView();

                // The splash view may still sit in an earlier parent, and addView would refuse it,
                // so it is detached first.
                UIUtils.removeFromParent(splashView);

                //把SplashView 添加到ViewGroup中
                frameLayout.removeAllViews();
                frameLayout.addView(splashView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                //开屏广告素材加载成功
                Log.d(tag, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //开屏广告素材加载失败
                Log.e(tag, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                // A failure ends the same way as a close, so callers continue without telling the
                // two apart.
                listener.onEnd();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // 开屏广告渲染失败。
                Log.e(tag, "onSplashRenderFail" + ", errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                listener.onEnd();
            }
        }, 3500);
    }
}
