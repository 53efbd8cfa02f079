package com.leon.core.ad.activity;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.leon.core.ad.SplashAdLoader;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.leon.core.utils.SPUtils;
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

        SplashAdLoader.load(this, TAG, adId, ad_layout, new SplashAdLoader.Listener() {
            @Override
            public void onLoaded(CSJSplashAd ad) {
                mCsjSplashAd = ad;
            }

            @Override
            public void onEnd() {
                closeAd();
            }
        });
    }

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
