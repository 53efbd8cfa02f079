/*
 * Shows the offer text with the benefit hours from SPUtils. The button copies the stored praise
 * text when there is any, then hands off to MarketCommentUtils.marketComment. When a result comes
 * back under either request code, marketCommentReward runs with the stored scene config id and
 * this screen's handler. A failure comes back as a what == 0 message and is shown as a toast,
 * while success closes the screen through MarketCommentRemoveAdEvent. The EventBus registration
 * and the showing flag are set in initViews and undone in onDestroy, so both last exactly as long
 * as this screen.
 */
package com.leon.core.ad.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.leon.core.base.BaseActivity;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.MyToast;
import com.ralverel.lxhmykq.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * The review offer that MarketCommentEvent opens: review the app in the market to have the ads
 * removed. While open it is marked showing (the looper ad and the reminder wait for it). It stays
 * open while the store is open and takes the store's result itself, reporting the pop-up scene; it
 * closes on MarketCommentRemoveAdEvent, which follows the reward.
 */
public class MarketCommentActivity extends BaseActivity {

    /**
     * The handler holds the screen only weakly, so a late reply does not keep a destroyed activity
     * in memory.
     */
    private MyHandler myHandler = new MyHandler(this);

    private static class MyHandler extends Handler {

        WeakReference<MarketCommentActivity> weakReference;

        public MyHandler(MarketCommentActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketCommentActivity activity = weakReference.get();
            //场景上报失败提示；成功后由 MarketCommentRemoveAdEvent 关闭页面
            if (msg.what == 0) {
                // msg.obj is cast to String, so whoever sends a what == 0 message must put the
                // failure text there.
                MyToast.show(activity, (String) msg.obj);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        // Cleared again in onDestroy, so the flag covers this screen's whole life, including the
        // time the market is in front of it.
        SPUtils.getInstance(this).setMarketCommentShowing(true);

        TextView market_comment_tv = findViewById(R.id.market_comment_tv);
        market_comment_tv.setText("去应用市场给个好评，即可免除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时");

        Button market_comment_btn = findViewById(R.id.market_comment_btn);
        market_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marketComment();
            }
        });
    }

    private void marketComment() {
        // 复制一段好评语
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
            MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
        }
        MarketCommentUtils.getInstance().marketComment(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从应用市场返回，以弹窗场景领取奖励
        if (requestCode == MarketCommentUtils.REQUEST_CODE_MARKET || requestCode == 1002) {
            MarketCommentUtils.getInstance().marketCommentReward(this, SPUtils.getInstance(this).getAdSceneConfigId(), myHandler);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentRemoveAdEvent(MarketCommentRemoveAdEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }
}
