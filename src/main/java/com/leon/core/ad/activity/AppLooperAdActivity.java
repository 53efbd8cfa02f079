package com.leon.core.ad.activity;

import android.util.Log;

import com.leon.core.ad.AdChaPingAppLooperUtils;
import com.leon.core.base.BaseActivity;
import com.leon.core.listener.OnAdChaPingAppLooperListener;
import com.leon.core.utils.SPUtils;
import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;

/**
 * Screen that AdAppLooperUtils starts for the rotating ad. It registers with App (so the shield can
 * finish it), shows the looper full-screen ad over itself and, when the ad closes, marks the looper
 * ad closed so the countdown re-arms, then finishes.
 */
public class AppLooperAdActivity extends BaseActivity {

    private final String TAG = "app_looper_ad";

    @Override
    protected int getViewId() {
        return R.layout.activity_app_looper_ad;
    }

    @Override
    protected void initViews() {
        App.app.addAppLooperAdActivity(this);

        String adId = SPUtils.getInstance(this).getAppLooperAdId();
        Log.d(TAG, "AppLooperAdActivity ad_id " + adId);

        AdChaPingAppLooperUtils.getInstance(new OnAdChaPingAppLooperListener() {
            @Override
            public void onAdClose() {
                SPUtils.getInstance(AppLooperAdActivity.this).setAppLooperAdClose(true);
                finish();
            }
        }).showAD(this, adId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.app.removeAppLooperAdActivity();
        // Also reached by Back, a failed load or the shield finishing this screen: the looper ad
        // counts as closed so the countdown can re-arm.
        SPUtils.getInstance(this).setAppLooperAdClose(true);
    }
}
