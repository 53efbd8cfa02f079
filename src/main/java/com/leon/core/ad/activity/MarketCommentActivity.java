package com.leon.core.ad.activity;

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

/**
 * The review offer that MarketCommentEvent opens: review the app in the market to have the ads
 * removed. While open it is marked showing (the looper ad and the reminder wait for it); it closes
 * on MarketCommentRemoveAdEvent.
 */
public class MarketCommentActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_market_comment;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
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
        // The home that opened this offer gives the reward when the user comes back from the store.
        SPUtils.getInstance(this).setMarketCommentFloatJumping(true);
        MarketCommentUtils.getInstance().marketComment(this);
        finish();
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
