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
import com.leon.core.event.SplashAdEvent;
import com.leon.core.utils.ScreenUtils;
import com.leon.core.utils.UIUtils;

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
        MediationAdSlot mediationAdSlot = new MediationAdSlot
                .Builder()
                .setSplashPreLoad(true)
                .build();

        Log.d("ad_gromore", "启动页广告位id " + ad_id);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_id)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context), ScreenUtils.getScreenRealHeight(context))
                .build();

        TTAdNative ad_native = TTAdSdk.getAdManager().createAdNative(context);

        // Built before loading so the callbacks capture this frameLayout.
        initListeners(frameLayout);

        //加载开屏广告，超时时间3500毫秒
        ad_native.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    private void initListeners(FrameLayout frameLayout) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashRenderSuccess");
                mCsjSplashAd = ad;

                //设置SplashView的交互监听器
                ad.setSplashAdListener(mCSJSplashInteractionListener);

                View splashView = ad.getSplashView();

                // addView throws if the view still has a parent, so it is detached first.
                UIUtils.removeFromParent(splashView);

                //把SplashView 添加到ViewGroup中
                frameLayout.removeAllViews();
                frameLayout.addView(splashView);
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

                EventBus.getDefault().post(new SplashAdEvent());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // 开屏广告渲染失败。
                Log.e(TAG, "onSplashRenderFail" + ", errCode: " + error.getCode() + ", errMsg: " + error.getMsg());

                EventBus.getDefault().post(new SplashAdEvent());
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

                EventBus.getDefault().post(new SplashAdEvent());
            }
        };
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
