package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.dialog.AdConfigDialog;
import com.ralverel.lxhmykq.dialog.LoadingDialog;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This is the about/settings screen. It is subscribed to EventBus from initViews until onDestroy,
 * and its handlers run on the main thread.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.vertion_tv)
    TextView vertion_tv;
    @BindView(R.id.switch_iv)
    ImageView switch_iv;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.pjyx_layout)
    LinearLayout pjyx_layout;
    @BindView(R.id.bah_tv)
    TextView bah_tv;
    private LoadingDialog loadingDialog;
    private MyHandler myHandler = new MyHandler(this);
    private boolean isJumpMarketComment;

    @Override
    protected void initDialogs() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);

        vertion_tv.setText("版本：" + "V " + Utils.getInstance().getVersion(this));
        // A long press on the version shows the ad config (AdConfigDialog).
        vertion_tv.setOnLongClickListener(v -> {
            new AdConfigDialog(this).show();
            return true;
        });
        switch_iv.setImageDrawable(getResources().getDrawable(SPUtils.getInstance(this).getRecommendSwitch() ? R.mipmap.switch_open : R.mipmap.switch_close));
        String beiAnHao = SPUtils.getInstance(this).getBeiAnHao();
        if (!TextUtils.isEmpty(beiAnHao)) {
            bah_tv.setVisibility(View.VISIBLE);
            bah_tv.setText(beiAnHao);
        }

        // The feed ad is shown only when stored settings enable it and the shield has not closed
        // ads.
        if (SPUtils.getInstance(this).getXinXiLiuAdShow() && !ShieldUtils.getInstance().getShieldCloseAd()) {
            AdXinXiLiuUtils.getInstance().showAd(this, SPUtils.getInstance(this).getXinXiLiuAdId(), ad_layout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent) {
        ad_layout.setVisibility(View.GONE);
        App.app.finishAdActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked again on every resume because the shield state can change while the
        // screen is hidden. shieldCloseAdEvent covers changes while the screen is visible.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            ad_layout.setVisibility(View.GONE);
            App.app.finishAdActivity();
        }

        if (SPUtils.getInstance(this).getMarketCommented())
            ad_layout.setVisibility(View.GONE);

        // The review entry stays hidden once the user has reviewed, when the fixed scene status is
        // 0, or when the shield has closed ads.
        if (SPUtils.getInstance(this).getMarketCommented() || SPUtils.getInstance(this).getAdSceneFixedStatus() == 0 || ShieldUtils.getInstance().getShieldCloseAd()) {
            pjyx_layout.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
        } else {
            pjyx_layout.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
        }

        // With status 1, the return from the store is handled both here and in onActivityResult.
        // The isJumpMarketComment flag lets only the first of these act.
        if (SPUtils.getInstance(this).getAdSceneFixedStatus() == 1)
            marketCommentCallback();
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.yszc_layout)
    public void yszcClick() {
        loadingDialog.show();
        AppUtils.getInstance().yinSiZhengCe(this);
    }

    @OnClick(R.id.yhxy_layout)
    public void yhxyClick() {
        loadingDialog.show();
        AppUtils.getInstance().yongHuXieYi(this);
    }

    @OnClick(R.id.switch_iv)
    public void switchClick() {
        SPUtils.getInstance(this).setRecommendSwitch(!SPUtils.getInstance(this).getRecommendSwitch());
        switch_iv.setImageDrawable(getResources().getDrawable(SPUtils.getInstance(this).getRecommendSwitch() ? R.mipmap.switch_open : R.mipmap.switch_close));
    }

    @OnClick(R.id.yjfk_layout)
    public void yjfkClick() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.pjyx_layout)
    public void pjyxClick() {
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
            MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
        }

        // This is set before leaving so that marketCommentCallback can tell the return came from
        // this click.
        isJumpMarketComment = true;
        MarketCommentUtils.getInstance().marketComment(this);
    }

    @OnClick(R.id.bah_tv)
    public void bahClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        loadingDialog.dismiss();
        if (proxyEvent.isSuccess()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", proxyEvent.getUrl());
            startActivity(intent);
        } else {
            MyToast.show(this, proxyEvent.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Only these two request codes count, and only while the fixed scene status is 1.
        if ((requestCode == MarketCommentUtils.REQUEST_CODE_MARKET || requestCode == 1002) && SPUtils.getInstance(this).getAdSceneFixedStatus() == 1)
            marketCommentCallback();
    }

    private void marketCommentCallback() {
        // Clearing the flag first makes the reward run at most once per click, even though two
        // callers reach this method.
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For the brands listed here, the reward depends on getMarketCommentTime. Every other
            // brand goes straight to sceneSave.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else
                    MyToast.show(this, "还没有给好评哦!");
            } else
                sceneSave();
        }
    }

    private void sceneSave() {
        // The listener may run off the main thread, so its results go through myHandler. That
        // handler is created during construction and posts to the main Looper.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String response) {
                BaseResult baseResult = GsonUtil.stringToObject(response, BaseResult.class);
                if (baseResult != null) {
                    if (baseResult.getCode() == 0) {
                        // The activity is marked as reviewed before the ad config is refetched, so
                        // onResume keeps the entry hidden from then on.
                        SPUtils.getInstance(AboutUsActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(AboutUsActivity.this);
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // A response that fails to parse to a BaseResult is reported to the user as a
                    // server error.
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Message message = myHandler.obtainMessage(0);
                message.obj = throwable.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        AdChaPingUtils.getInstance().destoryAd();

        App.app.finishAdActivity();

        pjyx_layout.setVisibility(View.GONE);
        line_view.setVisibility(View.GONE);
    }

    private void sceneSaveError(String message) {
        MyToast.show(this, message);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_about_us;
    }

    /**
     * The handler is static and holds only a weak reference, so a late message does not keep a
     * destroyed activity alive.
     */
    private static class MyHandler extends Handler {

        WeakReference<AboutUsActivity> weakReference;

        public MyHandler(AboutUsActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AboutUsActivity activity = weakReference.get();
            // the activity may already be gone when the request finishes
            if (activity == null) {
                return;
            }
            // A message with what 0 carries the error text in obj, and what 1 signals success with
            // no payload.
            switch (msg.what) {
                case 0: {
                    activity.sceneSaveError((String) msg.obj);
                    break;
                }
                case 1: {
                    activity.sceneSaveSuccess();
                    break;
                }
                default:
                    break;
            }

        }
    }

}
