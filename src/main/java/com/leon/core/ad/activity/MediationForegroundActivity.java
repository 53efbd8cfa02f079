package com.leon.core.ad.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.ScreenUtils;
import com.leon.core.utils.UIUtils;
import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Back-to-foreground ad screen, started by ForegroundAdWatcher. It loads the background splash ad
 * (SPUtils.getBackgroudAd) into its layout; when the ad closes or fails it posts
 * MediationForegroundCloseEvent and finishes.
 */
public class MediationForegroundActivity extends BaseActivity {

    private final String TAG = "back_ad";

    private FrameLayout ad_layout;

    private CSJSplashAd mCsjSplashAd;

    private boolean isClosed;

    @Override
    protected int getViewId() {
        return R.layout.activity_mediation_foreground;
    }

    @Override
    protected void initViews() {
        App.app.addMediationForegroundActivity(this);

        ad_layout = findViewById(R.id.ad_layout);

        String adId = SPUtils.getInstance(this).getBackgroudAd();
        Log.d(TAG, "后台开屏广告位id " + adId);

        MediationAdSlot mediationAdSlot = new MediationAdSlot
                .Builder()
                .setSplashPreLoad(true)
                .build();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(this), ScreenUtils.getScreenRealHeight(this))
                .build();

        TTAdNative ad_native = TTAdSdk.getAdManager().createAdNative(this);

        //加载开屏广告，超时时间3500毫秒
        ad_native.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    private final CSJSplashAd.SplashAdListener mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onSplashAdShow");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onSplashAdClick");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            Log.d(TAG, "onSplashAdClose");
            closeAd();
        }
    };

    private final TTAdNative.CSJSplashAdListener mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {
            Log.d(TAG, "onSplashRenderSuccess");
            mCsjSplashAd = ad;
            ad.setSplashAdListener(mCSJSplashInteractionListener);

            View splashView = ad.getSplashView();
            UIUtils.removeFromParent(splashView);
            ad_layout.removeAllViews();
            ad_layout.addView(splashView);
        }

        @Override
        public void onSplashLoadSuccess(CSJSplashAd ad) {
            Log.d(TAG, "onSplashLoadSuccess");
        }

        @Override
        public void onSplashLoadFail(CSJAdError error) {
            Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
            closeAd();
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
            Log.e(TAG, "onSplashRenderFail " + error.getCode() + " , " + error.getMsg());
            closeAd();
        }
    };

    /**
     * The ad ended (closed or failed): the home screen follows with its interstitial.
     */
    private void closeAd() {
        if (isClosed) return;
        isClosed = true;

        EventBus.getDefault().post(new MediationForegroundCloseEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCsjSplashAd != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
        App.app.removeMediationForegroundActivity();
        // ForegroundAdWatcher held the looper ad back while this screen showed.
        SPUtils.getInstance(this).setShowAppLooperAd(true);
    }
}
