/*
 * Base for home screens that ties ad and review flows to EventBus events and to the back key.
 * onCreate registers the activity, starts the AdSpark SDK and the review-reminder polling, and
 * onDestroy unregisters it. Three main-thread subscribers react to posted events: a review request
 * opens MarketCommentActivity, a closed foreground ad leads to an interstitial, and an unshown
 * background ad brings this page back before an interstitial. The back key never finishes the
 * activity; it shows the exit ad in adLayout when allowed, or goes straight to the launcher.
 */
package com.leon.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdKaiPingExitAppUtils;
import com.leon.core.ad.AdSparkUtils;
import com.leon.core.ad.activity.MarketCommentActivity;
import com.leon.core.event.BackAdUnShowEvent;
import com.leon.core.event.MarketCommentEvent;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.leon.core.listener.OnAdKaiPingExitAppListener;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/******************************************************************
 * 类描述:  首页基类：注册 EventBus，评论提醒轮询，AdSpark 初始化，
 *          后台返回广告，返回键显示退出广告后回到桌面
 ******************************************************************/
public abstract class BaseHomeActivity extends BaseActivity {

    /**
     * 退出广告容器，子类在 initViews 中通过 setAdLayout 设置
     */
    private FrameLayout adLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onCreate path from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AdSparkUtils.getInstance().initAdSpark(this);
        //评论去广告弹窗轮询
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The exit ad needs this container. Call it before the back key is used, because while
     * adLayout is null the back key goes straight to the launcher.
     */
    public void setAdLayout(FrameLayout adLayout) {
        this.adLayout = adLayout;
    }

    //评论去广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent event) {
        startActivity(MarketCommentActivity.class);
    }

    //后台返回广告关闭后，弹出插屏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediationForegroundCloseEvent(MediationForegroundCloseEvent event) {
        // Uses the same stored background-flash ad id as backAdUnShowEvent.
        AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId());
    }

    //后台返回广告未显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backAdUnShowEvent(BackAdUnShowEvent event) {
        //把当前页面重新带回前台
        Intent intent = getIntent();
        // REORDER_TO_FRONT brings the existing instance of this activity forward instead of
        // stacking a new copy on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // The interstitial follows only when the background-flash switch is stored as on.
        // Otherwise the page is just brought back.
        if (SPUtils.getInstance(this).getBackgroundFlashShow()) {
            Log.d("back_ad", "弹出后台开屏关闭广告");
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the DOWN action of BACK is taken over. Returning true skips the default handling,
        // so back never finishes this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitAppAd();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitAppAd() {
        Log.e("exit_app_ad", "ad_show " + SPUtils.getInstance(this).getExitAppAdShow() + " , ad_id " + SPUtils.getInstance(this).getExitAppAdId());
        //显示退出广告，关闭后回到桌面
        if (SPUtils.getInstance(this).getExitAppAdShow()
                && !ShieldUtils.getInstance().getShieldCloseAd()
                && !SPUtils.getInstance(this).getMarketCommented()
                && adLayout != null) {
            // Reached only when all four checks hold: exit ad switched on, ads not closed by the
            // shield, no review reward, and a container set. If any check fails, the app goes
            // straight to the launcher.
            AdKaiPingExitAppUtils.getInstance(new OnAdKaiPingExitAppListener() {
                @Override
                public void onAdClose() {
                    // The app leaves only after the ad closes, so the exit ad is seen first.
                    backToDesktop();
                }
            }).showAd(this, SPUtils.getInstance(this).getExitAppAdId(), adLayout);
        } else {
            backToDesktop();
        }
    }

    private void backToDesktop() {
        if (adLayout != null) {
            // Drops the ad view so it is not still shown when the user comes back.
            adLayout.removeAllViews();
        }
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // The launcher's home activity is started in its own task, so this app moves behind it
        // without finishing.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }
}
