/*
 * Runs the account page: static links, a feedback entry, a recommendation switch stored in
 * SPUtils, an ad slot, and a flow that rewards a market review with ad removal. Tapping
 * pjyx_layout sets isJumpMarketComment and opens the market. On return, onResume or
 * onActivityResult calls marketCommentCallback, which consumes the flag once and, after an
 * optional check of the stored comment time, calls sceneSave. The sceneSave HTTP callback passes
 * its outcome to MyHandler as message 1 (success) or 0 (error text), so the UI reaction runs on
 * the handler's thread. On success the fragment marks the user as commented, re-requests the ad
 * config, posts HideRemoteFrgAdEvent and hides its own ads.
 */
package com.ralverel.lxhmykq.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.activity.FeedbackActivity;
import com.ralverel.lxhmykq.activity.WebActivity;
import com.ralverel.lxhmykq.dialog.YesNoDialog;
import com.ralverel.lxhmykq.event.HideRemoteFrgAdEvent;
import com.ralverel.lxhmykq.listener.OnYesNoListener;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdXinXiLiuUtils;
import com.leon.core.base.BaseFragment;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.event.ProxyEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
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

public class MineFragment extends BaseFragment {

    @BindView(R.id.switch_iv)
    ImageView switch_iv;
    @BindView(R.id.pjyx_layout)
    LinearLayout pjyx_layout;
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    /**
     * Shown only when turning the recommendation switch off; turning it on needs no confirmation.
     */
    private YesNoDialog yesNoDialog;

    /**
     * Set when the user leaves for the market review and cleared by the first
     * marketCommentCallback, so the reward check runs once per trip even though onResume and
     * onActivityResult can both call it.
     */
    private boolean isJumpMarketComment;

    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread;
     * sceneSave results go through it instead of touching views from the HTTP callback.
     */
    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initDialogs() {
        yesNoDialog = new YesNoDialog(getContext(), new OnYesNoListener() {
            @Override
            public void onConfirm(int type) {
                // The dialog is only shown while the switch is on, so this flip turns it off; the
                // icon is then redrawn from the stored value.
                SPUtils.getInstance(getContext()).setRecommendSwitch(!SPUtils.getInstance(getContext()).getRecommendSwitch());
                gxhtsSwitchStatus();
            }

            // Cancelling leaves the stored setting and the icon unchanged.
            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initViews() {
        // Views must be bound before gxhtsSwitchStatus, which reads switch_iv.
        ButterKnife.bind(this, getFragmentView());
        // Balanced by unregister in onDestroy; this enables proxyEvent and
        // marketCommentAdConfigEvent.
        EventBus.getDefault().register(this);
        //个性化推荐开关状态
        gxhtsSwitchStatus();
        //信息流广告
        if (!SPUtils.getInstance(getContext()).getMarketCommented() && SPUtils.getInstance(getContext()).getXinXiLiuAdShow()) {
            // The feed ad loads only when no market comment is recorded and the stored show flag
            // is on.
            AdXinXiLiuUtils.getInstance().showAd(getActivity(), SPUtils.getInstance(getContext()).getXinXiLiuAdId(), ad_layout);
        }
    }

    @OnClick(R.id.yszc_layout)
    public void yszcClick() {
        AppUtils.getInstance().yinSiZhengCe(getContext());
    }

    @OnClick(R.id.yhxy_layout)
    public void yhxyClick() {
        AppUtils.getInstance().yongHuXieYi(getContext());
    }

    @OnClick(R.id.switch_iv)
    public void switchClick() {
        //是否开启个性化推荐
        if (SPUtils.getInstance(getContext()).getRecommendSwitch()) {
            // Switch currently on: ask for confirmation first; the dialog's onConfirm does the
            // actual flip.
            yesNoDialog.show();
            yesNoDialog.setTitle("当你关闭个性化推荐后，应用将不再根据你的兴趣和行为来推荐相关内容。");
        } else {
            // Switch currently off: turn it on at once and redraw the icon.
            SPUtils.getInstance(getContext()).setRecommendSwitch(!SPUtils.getInstance(getContext()).getRecommendSwitch());
            gxhtsSwitchStatus();
        }
    }

    @OnClick(R.id.yjfk_layout)
    public void yjfkClick() {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.pjyx_layout)
    public void pjyxClick() {
        //复制评论
        if (!TextUtils.isEmpty(SPUtils.getInstance(getContext()).getMarketCommentPraise())) {
            // A non-empty stored praise text is put on the clipboard so the user can paste it into
            // the review.
            Utils.getInstance().copy(SPUtils.getInstance(getContext()).getMarketCommentPraise(),getContext());
            MyToast.show(getContext(),"已为您复制简便评论，粘贴即可使用");
        }
        // Set before leaving so the return path through onResume or onActivityResult knows this
        // trip started here.
        isJumpMarketComment = true;
        MarketCommentUtils.getInstance().marketComment(getActivity());
    }

    private void gxhtsSwitchStatus() {

        // The icon follows the stored preference, not the previous icon, so repeated calls stay
        // consistent.
        switch_iv.setImageDrawable(getResources().getDrawable(SPUtils.getInstance(getContext()).getRecommendSwitch() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        // Opens WebActivity with the event's title and url as extras.
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("title", proxyEvent.getTitle());
        intent.putExtra("url", proxyEvent.getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // A fresh ad config arrived after the reward; posting MarketCommentRemoveAdEvent lets
        // other subscribers drop their ads, and the showing flag is cleared.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(getContext()).setMarketCommentShowing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The review entry appears only while no comment is recorded and the fixed ad scene status
        // is 1; with any other status it stays hidden.
        pjyx_layout.setVisibility(!SPUtils.getInstance(getContext()).getMarketCommented() && SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1 ? View.VISIBLE : View.GONE);
        if (SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
            // Resume is one of two return paths from the market; the isJumpMarketComment flag
            // stops the second path from repeating the check.
            marketCommentCallback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty", "onActivityResult requestCode " + requestCode);
        // Only the market request code or 1002 lead to the reward check, and only when the fixed
        // scene status is 1.
        if (requestCode == MarketCommentUtils.REQUEST_CODE_MARKET || requestCode == 1002) {
            if (SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
                marketCommentCallback();
            }
        }
    }

    //评论回调
    private void marketCommentCallback() {
        // Without a pending trip to the market nothing happens, so ordinary resumes skip the
        // check.
        if (isJumpMarketComment) {
            // Cleared before any branch, so a later onResume or onActivityResult cannot reward the
            // same trip twice.
            isJumpMarketComment = false;
            //判断手机品牌
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // The brand is lowercased with Locale.ROOT so the device locale cannot change the
            // letters compared; a brand of "Redmi" becomes "redmi" and takes the verified branch.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                //查询是否已评论
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(getContext()).getMarketCommentTime());
                // For the four listed brands the reward needs getMarketCommentTime to be true;
                // otherwise only a toast is shown, and the flag is already consumed.
                if (SPUtils.getInstance(getContext()).getMarketCommentTime()) {
                    MyToast.show(getContext(), "领取成功，已为您去除广告" + SPUtils.getInstance(getContext()).getMarketCommentBenefit() + "小时~");
                    sceneSave();
                } else {
                    MyToast.show(getContext(), "还没有给好评哦!");
                }
            } else {
                // Any other brand is rewarded without that check.
                sceneSave();
            }
        }
    }

    //场景保存
    private void sceneSave() {
        // Saves the stored fixed scene id on the server; each outcome ends in one message to
        // myHandler: 1 on success, 0 with text on failure.
        HttpUtils.getInstance().sceneSave(getContext(), SPUtils.getInstance(getContext()).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                // A null parse result counts as a server error with fixed text.
                if (baseResult != null) {
                    // Code 0 means success: the commented flag is stored and the ad config
                    // re-requested before the UI update is queued.
                    if (baseResult.getCode() == 0) {
                        SPUtils.getInstance(getContext()).setMarketCommented(true);//用户已评论
                        HttpUtils.getInstance().adConfig(getContext());//重新请求广告配置
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        // Non-zero code: the server's msg becomes the toast text.
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Request failure: the throwable's string form is shown.
                Message message = myHandler.obtainMessage(0);
                message.obj = throwable.toString();
                message.sendToTarget();
            }
        });
    }

    private static class MyHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep a destroyed fragment alive.
         */
        WeakReference<MineFragment> weakReference;

        public MyHandler(MineFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MineFragment fragment = weakReference.get();
            // The fragment is already collected, so the message is dropped.
            if (fragment == null) {
                return;
            }
            // what 0 carries an error string in obj and what 1 has no payload; other values are
            // ignored.
            switch (msg.what) {
                case 0:
                    fragment.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    fragment.sceneSaveSuccess();
                    break;
            }
        }
    }

    //场景保存成功
    private void sceneSaveSuccess() {
        // RemoteFragment hides its ad on this event; this fragment then hides its own, calls
        // AdChaPingUtils.destoryAd and asks App to finish the ad activity.
        EventBus.getDefault().post(new HideRemoteFrgAdEvent());
        hideAd();
        AdChaPingUtils.getInstance().destoryAd();
        App.app.finishAdActivity();
    }

    //场景保存失败
    private void sceneSaveError(String msg) {
        MyToast.show(getContext(), msg);
    }

    //隐藏广告
    public void hideAd() {
        // Views may already be null here, hence the checks; the review entry hides once the
        // commented flag is set and shows otherwise.
        if (pjyx_layout != null) {
            pjyx_layout.setVisibility(SPUtils.getInstance(getContext()).getMarketCommented() ? View.GONE : View.VISIBLE);
        }
        // ad_layout is only hidden here, never shown again.
        if (SPUtils.getInstance(getContext()).getMarketCommented()) {
            if (ad_layout != null) {
                ad_layout.setVisibility(View.GONE);
            }
        }
    }
}
