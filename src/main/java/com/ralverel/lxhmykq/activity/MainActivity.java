/*
 * Keeps the home screen in step with the stored remotes and the ad and review state. Each resume
 * reloads the remote list from DBUtils, recounts the open remotes and reapplies the ad and review
 * visibility, while EventBus handlers on the main thread react to remote switching, policy-page
 * lookups, the ad config and shielding. A policy tap sets isProxyRequest before asking HttpUtils,
 * and proxyEvent answers only while that flag is set. A review tap copies praise text and opens
 * the market; on return marketCommentCallback may ask for a reward, whose handler message 0 shows
 * a toast and message 1 runs sceneSaveSuccess to remove the ads.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.adapter.HomeRemoteAdapter;
import com.ralverel.lxhmykq.dialog.YesNoDialog;
import com.ralverel.lxhmykq.event.RemoteOpenCloseEvent;
import com.ralverel.lxhmykq.listener.OnYesNoListener;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.DBUtils;
import com.leon.core.ad.AdAppLooperUtils;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.base.BaseHomeActivity;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.DragMenuView;
import com.leon.core.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home: grid of the saved remotes with the count of those switched on, a drawer with the policy
 * pages, feedback, about us and the recommendation switch, the review entries and the feed ad.
 * Views and clicks are bound by MainActivity_ViewBinding; Back and the exit ad come from
 * BaseHomeActivity.
 */
public class MainActivity extends BaseHomeActivity {

    /**
     * These must stay non-private because the binding class assigns them directly; they are null
     * until binding has run.
     */
    DrawerLayout drawer_layout;
    RecyclerView recycler_view;
    FrameLayout ad_layout;//退出广告容器
    DragMenuView float_menu;//评论悬浮菜单
    ImageView gxhts_iv;//个性化推荐开关
    LinearLayout pjyx_layout;//评价有礼
    FrameLayout xin_xi_liu_ad_layout;//信息流广告容器
    TextView running_count_tv;//打开的遥控器数

    private HomeRemoteAdapter adapter;
    private YesNoDialog yesNoDialog;

    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity alive.
     */
    private static class MyHandler extends Handler {

        WeakReference<MainActivity> weakReference;

        public MyHandler(MainActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = weakReference.get();
            // what 0 carries a toast text in obj; what 1 reports a successful scene save.
            switch (msg.what) {
                case 0:
                    MyToast.show(activity, (String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
            }
        }
    }

    /**
     * Set when the drawer's review entry is tapped; the float menu keeps its flag in SPUtils
     * (MarketCommentFloatJumping) as on the other homes.
     */
    private boolean isJumpMarketComment;

    /**
     * Set when this screen asks for a policy page, so a ProxyEvent asked for by another screen
     * (AboutUsActivity on top) does not open a second page.
     */
    private boolean isProxyRequest;

    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initDialogs() {
        // Only confirming turns the switch off; cancelling leaves it on.
        yesNoDialog = new YesNoDialog(this, new OnYesNoListener() {
            @Override
            public void onConfirm(int type) {
                SPUtils.getInstance(MainActivity.this).setRecommendSwitch(false);
                gxhtsSwitchStatus();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initViews() {
        // The screen reacts to shielding through getShieldCloseAd in onResume and through
        // shieldCloseAdEvent, and both paths call hideAd.
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        //退出广告布局
        setAdLayout(ad_layout);

        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new HomeRemoteAdapter(this);
        recycler_view.setAdapter(adapter);

        gxhtsSwitchStatus();

        //信息流广告
        if (SPUtils.getInstance(this).getXinXiLiuAdShow() && !SPUtils.getInstance(this).getMarketCommented() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getXinXiLiuAdId(), xin_xi_liu_ad_layout);
        }

        //应用轮询广告
        AdAppLooperUtils.getInstance(this).appLooperAd();

        float_menu.setOnClickListener(new DragMenuView.OnClickListener() {
            @Override
            public void onClick(int x, int y) {
                // Set before leaving for the market; marketCommentCallback reads and clears it on
                // return.
                SPUtils.getInstance(MainActivity.this).setMarketCommentFloatJumping(true);
                marketComment();
            }
        });
        // A float scene status of 1 shows the float menu; any other value hides it.
        float_menu.setVisibility(SPUtils.getInstance(this).getAdSceneFloatStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, in addition to shieldCloseAdEvent.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            hideAd();
        }

        // Example: not yet reviewed with fixed scene status 1 shows the entry; after a review, or
        // with any other status, it is hidden.
        pjyx_layout.setVisibility(!SPUtils.getInstance(this).getMarketCommented() && SPUtils.getInstance(this).getAdSceneFixedStatus() == 1 ? View.VISIBLE : View.GONE);
        // Called here as well as from onActivityResult, so a return from the market is handled
        // even when no result arrives; the flags it clears stop a second reward.
        marketCommentCallback();
        if (SPUtils.getInstance(this).getMarketCommented()) {
            hideSceneAd();
        }

        //遥控器列表，其他页面可能已新增或修改
        adapter.setList(DBUtils.getInstance().remoteList());
        // The count is taken from a fresh database query, not from the adapter.
        remoteOpenClose();
    }

    //打开的遥控器数量
    private void remoteOpenClose() {
        // Counts remotes whose open status is exactly 1, and a null list shows 0; statuses 1, 0, 1
        // give "2".
        List<Remote> list = DBUtils.getInstance().remoteList();
        int open_count = 0;
        if (list != null) {
            for (Remote remote : list) {
                if (remote.getOpen_status() == 1) {
                    open_count++;
                }
            }
        }
        running_count_tv.setText(String.valueOf(open_count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remoteOpenCloseEvent(RemoteOpenCloseEvent remoteOpenCloseEvent) {
        remoteOpenClose();
    }

    public void menuLeftClick() {
        drawer_layout.openDrawer(GravityCompat.START);
    }

    public void menuRightClick() {
        startActivity(AddRemoteTypeActivity.class);
    }

    public void yszcClick() {
        proxyConfig(1);
    }

    public void yhxyClick() {
        proxyConfig(2);
    }

    public void sdkClick() {
        proxyConfig(5);
    }

    public void xxqdClick() {
        proxyConfig(4);
    }

    private void proxyConfig(int type) {
        // The flag ties the next ProxyEvent to this request.
        isProxyRequest = true;
        HttpUtils.getInstance().proxyConfig(this, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        if (!isProxyRequest) {
            return;
        }
        // Cleared on failure as well, so the next tap starts a fresh request.
        isProxyRequest = false;
        if (proxyEvent.isSuccess()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", proxyEvent.getTitle());
            intent.putExtra("url", proxyEvent.getUrl());
            startActivity(intent);
        } else {
            MyToast.show(this, proxyEvent.getMessage());
        }
    }

    public void yjfkClick() {
        startActivity(FeedbackActivity.class);
    }

    public void gywmClick() {
        startActivity(AboutUsActivity.class);
    }

    public void gxhtsClick() {
        //关闭个性化推荐前先确认，打开直接生效
        if (SPUtils.getInstance(this).getRecommendSwitch()) {
            yesNoDialog.show();
            yesNoDialog.setTitle("当你关闭个性化推荐后，应用将不再根据你的兴趣和行为来推荐相关内容。");
        } else {
            SPUtils.getInstance(this).setRecommendSwitch(true);
            gxhtsSwitchStatus();
        }
    }

    private void gxhtsSwitchStatus() {
        gxhts_iv.setImageDrawable(getResources().getDrawable(SPUtils.getInstance(this).getRecommendSwitch() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close));
    }

    public void pjyxClick() {
        isJumpMarketComment = true;
        marketComment();
    }

    //复制好评语并打开应用市场，返回时在 marketCommentCallback 中处理
    private void marketComment() {
        // Praise text is copied only when the config provides one; the market opens either way.
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
            MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
        }
        MarketCommentUtils.getInstance().marketComment(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("main_aty", "onActivityResult requestCode " + requestCode);
        // Either request code leads to the same callback, whose flags decide whether anything
        // happens.
        if (requestCode == MarketCommentUtils.REQUEST_CODE_MARKET || requestCode == 1002) {
            marketCommentCallback();
        }
    }

    //从应用市场返回：评价入口看固定场景状态，悬浮菜单看悬浮场景状态
    private void marketCommentCallback() {
        // Example: after a drawer tap with fixed status 1, fixedJumping is true and the reward
        // runs even with the float flag off; with a fixed status of 0 the drawer tap is ignored.
        boolean fixedJumping = isJumpMarketComment && SPUtils.getInstance(this).getAdSceneFixedStatus() == 1;
        boolean floatJumping = SPUtils.getInstance(this).getMarketCommentFloatJumping() && SPUtils.getInstance(this).getAdSceneFloatStatus() == 1;
        if (!fixedJumping && !floatJumping) {
            return;
        }
        // Both flags are cleared before the reward call, so a later resume or result cannot start
        // it again.
        isJumpMarketComment = false;
        SPUtils.getInstance(this).setMarketCommentFloatJumping(false);
        // Passes myHandler, whose message 0 shows a toast and message 1 runs sceneSaveSuccess.
        MarketCommentUtils.getInstance().marketCommentReward(this, SPUtils.getInstance(this).getAdSceneFixedId(), myHandler);
    }

    //场景上报成功：去除广告
    private void sceneSaveSuccess() {
        // Besides the page's ad views, this also closes the interstitial and any open ad activity.
        AdChaPingUtils.getInstance().destoryAd();
        App.app.finishAdActivity();
        hideSceneAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // Passes the config result on as MarketCommentRemoveAdEvent for other subscribers and
        // marks the review flow as no longer showing.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        hideAd();
    }

    //设备屏蔽：关闭所有广告
    private void hideAd() {
        // Unlike hideSceneAd, this keeps the review entries visible and also closes the
        // interstitial and the ad activity.
        App.app.finishAdActivity();
        xin_xi_liu_ad_layout.setVisibility(View.GONE);
        ad_layout.setVisibility(View.GONE);
        AdChaPingUtils.getInstance().destoryAd();
    }

    //已评论：隐藏广告与评论入口
    public void hideSceneAd() {
        // Only hides views; sceneSaveSuccess pairs it with closing the interstitial and the ad
        // activity.
        xin_xi_liu_ad_layout.setVisibility(View.GONE);
        ad_layout.setVisibility(View.GONE);
        pjyx_layout.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
    }
}
