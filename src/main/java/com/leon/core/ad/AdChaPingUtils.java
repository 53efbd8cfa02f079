/*
 * Loads a portrait full-screen video ad through the openadsdk and shows it as soon as the SDK
 * returns it, with no outside listener: close and other interaction events are only logged. showAD
 * stores the media id and starts the load, and loadInterstitialFullAd builds fresh callbacks bound
 * to the given activity before the request goes out. The load or cache callback stores the ad and
 * calls showInterstitialFullAd. The single instance keeps the last stored ad, which destoryAd
 * releases through its mediation manager.
 */
package com.leon.core.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class AdChaPingUtils {

    /**
     * Ad unit code id for the next request; each showAD replaces it.
     */
    private String mMediaId;

    private final String TAG = "ad_cha_ping_utils";

    //全屏视频加载监听器
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;

    //全屏视频交互监听器
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    //插屏全屏广告
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    private static AdChaPingUtils utils;

    public static AdChaPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdChaPingUtils.class) {
                utils = new AdChaPingUtils();
            }
        }

        return utils;
    }

    /**
     * Returns before the ad appears; display happens later from the load callback.
     */
    public void showAD(Activity activity, String mediaId) {
        this.mMediaId = mediaId;

        loadInterstitialFullAd(activity);
    }

    // 加载全屏插屏广告
    private void loadInterstitialFullAd(Activity activity) {
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1) // 竖屏
                .build();

        TTAdNative ad_native = TTAdSdk.getAdManager().createAdNative(activity);

        // Callbacks are rebuilt for each request and capture this activity; they must exist before
        // the load call hands the field to the SDK.
        initListeners(activity);

        ad_native.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    // 显示插屏全屏广告
    private void showInterstitialFullAd(Activity activity) {
        // Null until a load or cache callback has stored an ad.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // Set before each show so this ad's interaction events are logged.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);

        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    private void initListeners(Activity activity) {
        //全屏视频广告加载回调监听实现
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Errors are logged only; any previously stored ad stays in the field.
                Log.e(TAG, "onError code = " + code + " msg = " + msg);
            }

            //视频广告物料加载完成的回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");

                // Storing before showing lets the cached callback compare against this object and
                // avoid showing it twice.
                mTTFullScreenVideoAd = ttFullScreenVideoAd;

                showInterstitialFullAd(activity);
            }

            //视频广告视频物料缓存完成的回调
            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            //视频物料缓存完成的回调，带广告对象
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");

                // The load callback has already shown this same ad.
                if (ad == mTTFullScreenVideoAd) {
                    return;
                }

                mTTFullScreenVideoAd = ad;

                // The cached callback stores and shows an ad that the load callback did not.
                showInterstitialFullAd(activity);
            }

        };

        //全屏视频广告交互监听器
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            //广告展示
            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");

            }

            //用户点击了视频广告的点击区域
            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            //广告关闭
            @Override
            public void onAdClose() {
                Log.d(TAG, "首页插图广告关闭");

            }

            //广告视频播放完成
            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            //广告跳过
            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }

    public void destoryAd() {
        // Acts on the most recently stored ad and does nothing if none has been stored.
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

}
