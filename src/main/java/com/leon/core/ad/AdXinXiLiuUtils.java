/*
 * Loads one feed ad for a slot id at screen width with height left to the ad, then places its
 * rendered view in the caller's FrameLayout. showAd keeps the id on the shared instance and calls
 * loadExpressAd, which builds the AdSlot, rebuilds both listeners around the given layout and
 * starts the load. The load listener keeps the first ad, attaches the interaction listener and
 * calls render, and onRenderSuccess swaps the view into the layout.
 */
package com.leon.core.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.leon.core.utils.ScreenUtils;
import com.leon.core.utils.UIUtils;

import java.util.List;

/**
 * Singleton that loads a feed (information-flow) ad and, once rendered, puts it into a caller-given
 * FrameLayout. Load errors are only logged; the layout then stays empty.
 */
public class AdXinXiLiuUtils {

    private final String TAG = "ad_xin_xi_liu";

    /**
     * Slot id read by loadExpressAd; showAd sets it just before each load.
     */
    private String mMediaId;

    //信息流加载监听器
    private TTAdNative.NativeExpressAdListener mNativeExpressAdListener;

    //信息流交互监听器
    private TTNativeExpressAd.ExpressAdInteractionListener mExpressAdInteractionListener;

    //信息流广告
    private TTNativeExpressAd mTTNativeExpressAd;

    private static AdXinXiLiuUtils utils;

    public static AdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (AdXinXiLiuUtils.class) {
                utils = new AdXinXiLiuUtils();
            }
        }

        return utils;
    }

    public void showAd(Activity activity, String mediaId, FrameLayout frameLayout) {
        // Stored on the shared instance; the last call's id wins.
        this.mMediaId = mediaId;

        Log.d(TAG, "信息流广告位id " + mediaId);

        loadExpressAd(activity, frameLayout);
    }

    // 加载信息流广告
    private void loadExpressAd(Activity activity, FrameLayout frameLayout) {
        // 创建广告请求参数AdSlot，宽度为屏幕宽度，高度自适应
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(activity), 0)
                .build();

        // A fresh TTAdNative for each load, created from the calling activity.
        TTAdNative ad_native = TTAdSdk.getAdManager().createAdNative(activity);

        // Listeners are rebuilt before each load so they capture this call's layout.
        initListeners(frameLayout);

        // The listener passed here is the one initListeners just built, so its results belong to
        // this call's layout.
        ad_native.loadNativeExpressAd(adSlot, mNativeExpressAdListener);
    }

    /**
     * Both listeners close over frameLayout. mExpressAdInteractionListener is read when an ad
     * arrives, not when its load starts. So if showAd runs for layout A and then for layout B
     * before A's ad arrives, that ad renders into B.
     */
    private void initListeners(FrameLayout frameLayout) {
        //信息流广告加载回调监听实现
        mNativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError code = " + code + " msg = " + msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad " + ads.size());
                // An empty list stops here; nothing renders and the layout keeps whatever it
                // already holds.
                if (ads.size() == 0) {
                    return;
                }

                // Only the first ad is used; any others in the list are ignored.
                mTTNativeExpressAd = ads.get(0);
                mTTNativeExpressAd.setExpressInteractionListener(mExpressAdInteractionListener);
                // The view is added to the layout once rendering succeeds.
                mTTNativeExpressAd.render();
            }
        };

        //信息流广告交互监听器
        mExpressAdInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(TAG, "onRenderSuccess width " + width + " , height " + height);

                // A view that still has a parent cannot be added to another, so it is detached
                // first.
                UIUtils.removeFromParent(view);

                // Clearing first keeps at most one ad view in the layout when showAd runs again.
                frameLayout.removeAllViews();
                frameLayout.addView(view);
            }
        };
    }

}
