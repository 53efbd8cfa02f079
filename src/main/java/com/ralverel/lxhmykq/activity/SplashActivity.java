/*
 * Runs the startup splash screen: privacy consent, a fake progress bar, then a chain of
 * configuration and ad steps that ends by opening MainActivity. After consent, a java.util.Timer
 * posts a shared SplashProgressEvent every 100 ms, and progressChange draws it on the main thread
 * until it reaches 95. The remaining startup steps are EventBus handlers on the main thread. Each
 * calls into HttpUtils, AppUtils or App, and most are guarded by a flag so that a repeated event
 * is ignored. Whenever ShieldUtils reports its close-ad state, both splash ads are destroyed, the
 * ad area is hidden, and the app moves on if consent was given.
 */
package com.ralverel.lxhmykq.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.dialog.UserAgreeDialog;
import com.ralverel.lxhmykq.listener.OnUserAgreeListener;
import com.leon.core.ad.AdKaiPingSecondUtils;
import com.leon.core.ad.AdKaiPingUtils;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.AdConfigEvent;
import com.leon.core.event.GromoreInitEvent;
import com.leon.core.event.SplashAdEvent;
import com.leon.core.event.SplashAppInterfaceEvent;
import com.leon.core.event.SplashOaidEvent;
import com.leon.core.event.SplashProgressEvent;
import com.leon.core.event.SplashVpnEvent;
import com.leon.core.listener.OnAdKaiPingSecondListener;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    private Timer timer;
    private TimerTask task;
    /**
     * Starts at 17 and is not reset when the timer restarts, so a restart continues from the
     * current count.
     */
    private int taskCount = 17;
    private SplashProgressEvent progressEvent;
    private UserAgreeDialog userAgreeDialog;

    /**
     * These four flags make the app-interface, OAID, VPN and ad-config steps each run only once,
     * even if their event arrives again.
     */
    private boolean isAppInterface;
    private boolean isOaid;
    private boolean isVpn;
    private boolean isAdConfig;

    @Override
    protected int getViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        Log.d("splash_aty", "initViews");
        App.app.registerNetworkReceiver();
        //注册 Eventbus
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        //SIM卡检测
        ShieldUtils.getInstance().simCard(this);
        //保镖进行 开发者模式检测
        ShieldUtils.getInstance().developerMode(this);
        //保镖进行 USB调试检测
        ShieldUtils.getInstance().adbMode(this);
        //保镖进行 截屏检测
        ShieldUtils.getInstance().screenShotDetect(this);

        // Marks the splash as unfinished while it is on screen. onDestroy sets the flag back to
        // true.
        SPUtils.getInstance(this).setSplashFinish(false);

        //用户隐私协议
        userAgreeDialog = new UserAgreeDialog(this, new OnUserAgreeListener() {
            @Override
            public void onRefuse() {
                finish();
            }

            @Override
            public void onAgreen() {
                //获得用户允许，才能初始化
                AppUtils.getInstance().init(App.app);
                //开启进度条动画
                startTimerTask();
            }
        });
        //检查用户是否同意隐私政策
        if (!SPUtils.getInstance(this).getUserAgree()) {
            userAgreeDialog.show();
        } else {
            AppUtils.getInstance().init(App.app);
            //开启进度条动画
            startTimerTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On return to the activity, a close-ad state that was set while it was paused is handled
        // the same way as the ShieldCloseAdEvent below.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            Log.d("splash_aty", "onResume getShieldCloseAd ");
            AdKaiPingUtils.getInstance().destoryAd();
            AdKaiPingSecondUtils.getInstance().destoryAd();
            ad_layout.setVisibility(View.GONE);

            // Without stored consent, the consent dialog is still pending, so the app does not
            // move on.
            if (SPUtils.getInstance(this).getUserAgree()) {
                pageJump();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        Log.d("splash_aty", "shieldCloseAdEvent");
        AdKaiPingUtils.getInstance().destoryAd();
        AdKaiPingSecondUtils.getInstance().destoryAd();
        ad_layout.setVisibility(View.GONE);

        if (SPUtils.getInstance(this).getUserAgree()) {
            pageJump();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAppInterfaceEvent(SplashAppInterfaceEvent event) {
        if (isAppInterface) return;
        isAppInterface = true;
        HttpUtils.getInstance().oaidConfig(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashOaidEvent(SplashOaidEvent event) {
        if (isOaid) return;
        isOaid = true;

        Log.d("splash_aty", "SplashOaidEvent  oaid " + SPUtils.getInstance(this).getOaid());
        AppUtils.getInstance().shuangDianVpn(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashVpnEvent(SplashVpnEvent event) {
        if (isVpn) return;
        isVpn = true;

        Log.d("splash_aty", "SplashVpnEvent gromoreAppId " + SPUtils.getInstance(this).getGromoreAppId());

        //场景配置接口
        HttpUtils.getInstance().sceneConfig(this);
        //获得场景评分配置
        HttpUtils.getInstance().scenePraise(this);
        //用户使用期限判断
        HttpUtils.getInstance().expireStatus(this);
        //广告开关
        HttpUtils.getInstance().adConfig(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adConfigEvent(AdConfigEvent event) {
        // This is the branch point for ads. If the ad SDK is enabled, GroMore is initialised and
        // its event continues the flow; otherwise the app goes straight to MainActivity.
        if (isAdConfig) return;
        isAdConfig = true;

        //初始化广告
        Log.d("splash_aty", "AdConfigEvent AdSDKInit " + SPUtils.getInstance(this).getAdSDKInit());
        if (SPUtils.getInstance(this).getAdSDKInit()) {
            //初始化 GroMore
            App.app.initGromore();
        } else {
            pageJump();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gromoreInitEvent(GromoreInitEvent event) {
        Log.d("splash_aty", "GromoreInitEvent getSplashAdShow " + SPUtils.getInstance(this).getSplashAdShow() + " ,"
                + " getShieldCloseAd " + ShieldUtils.getInstance().getShieldCloseAd());

        //如果需要开启开屏，则开启
        //如果不需要则进入应用
        if (SPUtils.getInstance(this).getSplashAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdKaiPingUtils.getInstance().showAd(this, SPUtils.getInstance(this).getSplashAdId(), ad_layout);
        } else if (SPUtils.getInstance(this).getSplashSecondAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                @Override
                public void onAdClose() {
                    pageJump();
                }
            }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(), ad_layout);
        } else {
            //进入应用
            pageJump();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdEvent(SplashAdEvent event) {
        //如果需要开启第二个开屏，则开启
        //如果不需要则进入应用
        if (SPUtils.getInstance(this).getSplashSecondAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                @Override
                public void onAdClose() {
                    pageJump();
                }
            }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(), ad_layout);
        } else {
            //进入应用
            pageJump();
        }
    }

    /**
     * finish() after opening MainActivity removes the splash from the back stack, so Back does not
     * return to it.
     */
    private void pageJump() {
        Log.e("splash_aty", "-------------------- pageJump()");
        //进入应用
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消Eventbus注册
        EventBus.getDefault().unregister(this);
        //停止应用运行检测
        ShieldUtils.getInstance().stopAppRunningRecordDetect();
        //停止截屏检测
        ShieldUtils.getInstance().stopScreenShotDetect();
        stopTimerTask();
        // userAgreeDialog is always created in initViews, so it is non-null here even when consent
        // was already stored.
        userAgreeDialog.onDestory();
        SPUtils.getInstance(this).setSplashFinish(true);
    }

    private void startTimerTask() {
        // Cancelling first and nulling the fields makes the null checks below create a fresh Timer
        // and TimerTask, because a cancelled Timer cannot be scheduled again.
        stopTimerTask();
        if (progressEvent == null) progressEvent = new SplashProgressEvent();
        if (timer == null) timer = new Timer();
        if (task == null) task = new TimerTask() {
            @Override
            public void run() {
                taskCount++;
                // taskCount has just been incremented from at least 17, so the max keeps the value
                // at 18 or more. The first tick shows 18.
                progressEvent.setProgress(Math.max(taskCount, 17));
                EventBus.getDefault().post(progressEvent);
            }
        };
        // The timer runs with no delay and a 100 ms period. Tick k posts 18+k, so 95 is reached on
        // tick 77, about 7.7 s after the start.
        timer.schedule(task, 0, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void progressChange(SplashProgressEvent event) {
        // Runs on the main thread even though the timer posts from its own thread.
        Log.e("splash_task", "taskCount " + Math.min(95, event.getProgress()));
        // The bar is capped at 95 and never reaches 100 here. The timer stops once progress
        // reaches 95, even if a late delivery has already carried it past.
        progress_bar.setProgress(Math.min(95, event.getProgress()));
        if (event.getProgress() >= 95) {
            stopTimerTask();
        }
    }

    /**
     * Both fields are nulled so that a later start builds new objects and a repeated stop does
     * nothing.
     */
    private void stopTimerTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
