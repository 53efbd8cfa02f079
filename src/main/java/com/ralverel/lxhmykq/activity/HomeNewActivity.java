/*
 * Home screen that holds two fragment pages in a ViewPager, recolors a bottom tab bar when the
 * page changes, and controls whether ads are visible. During setup it starts several ShieldUtils
 * checks. A ShieldCloseAdEvent, or the shield close flag seen in onResume, hides the fragments'
 * ads, the ad layout and the interstitial. The draggable float menu starts a market comment trip:
 * marketComment sets a jumping flag in SPUtils, and on return onActivityResult or onResume runs
 * marketCommentCallback, which clears the flag and may call sceneSave. sceneSave's HTTP results go
 * to MyHandler, which then runs sceneSaveSuccess or sceneSaveError.
 */
package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.fragment.MineFragment;
import com.ralverel.lxhmykq.fragment.RemoteFragment;
import com.leon.core.ad.AdAppLooperUtils;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.activity.MarketCommentActivity;
import com.leon.core.adapter.ViewPagerAdapter;
import com.leon.core.base.BaseHomeActivity;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.listener.OnHttpListener;
import com.leon.core.result.BaseResult;
import com.leon.core.shield.ShieldCloseAdEvent;
import com.leon.core.shield.ShieldUtils;
import com.leon.core.utils.GsonUtil;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.MarketCommentUtils;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.leon.core.widget.DragMenuView;
import com.leon.core.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewActivity extends BaseHomeActivity {

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    @BindView(R.id.float_menu)
    DragMenuView float_menu;

    @BindView(R.id.home_iv)
    ImageView home_iv;
    @BindView(R.id.home_tv)
    TextView home_tv;
    @BindView(R.id.mine_iv)
    ImageView mine_iv;
    @BindView(R.id.mine_tv)
    TextView mine_tv;

    private ViewPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private RemoteFragment remoteFragment;
    private MineFragment mineFragment;

    /**
     * Created while the activity is being built, so its messages are handled on the activity's
     * thread; sceneSave routes its HTTP results through it before any view is touched.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Static and holding only a WeakReference, so a queued message does not keep a destroyed
     * activity reachable.
     */
    private static class MyHandler extends Handler {

        WeakReference<HomeNewActivity> weakReference;

        public MyHandler(HomeNewActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeNewActivity activity = weakReference.get();
            // A what of 0 carries error text in obj, which is shown as a toast; a what of 1 means
            // the scene report succeeded.
            switch (msg.what) {
                case 0:
                    activity.sceneSaveError((String) msg.obj);
                    break;
                case 1:
                    activity.sceneSaveSuccess();
                    break;
            }
        }

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_home_new;
    }

    @Override
    protected void initViews() {
        // Must run before any bound field is used below: it fills view_pager, ad_layout,
        // float_menu and the tab views, and wires the two tab click handlers.
        ButterKnife.bind(this);

        //屏幕录制监听
        ShieldUtils.getInstance().screenRecord(this);

        //应用运行检测
        ShieldUtils.getInstance().appRunningRecordDetect(this);

        //检测SIM卡存在
        ShieldUtils.getInstance().simCard(this);

        //检测开发者模式打开
        ShieldUtils.getInstance().developerMode(this);

        //检测ADB调试打开
        ShieldUtils.getInstance().adbMode(this);

        //截屏监听
        ShieldUtils.getInstance().screenShotDetect(this);

        //广告布局
        setAdLayout(ad_layout);

        // The order of adding fixes the page indexes: the remote page is 0 and the mine page is 1,
        // which homeClick, mineClick and pageChange all depend on.
        remoteFragment = new RemoteFragment();
        fragmentList.add(remoteFragment);

        mineFragment = new MineFragment();
        fragmentList.add(mineFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        view_pager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so hideAd can be called on
        // either one at any time.
        view_pager.setOffscreenPageLimit(2);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called for swipes and also for setCurrentItem from tab clicks, so the tab bar
                // follows every page change.
                pageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //应用轮询广告
        AdAppLooperUtils.getInstance(this).appLooperAd();

        //标记评论悬浮点击监听
        float_menu.setOnClickListener(new DragMenuView.OnClickListener() {
            @Override
            public void onClick(int x, int y) {
                marketComment();
            }
        });
        // The float menu is shown only when the stored ad scene float status equals 1; any other
        // value hides it.
        float_menu.setVisibility(SPUtils.getInstance(this).getAdSceneFloatStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    //关闭广告Event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shieldCloseAdEvent(ShieldCloseAdEvent event) {
        // The same ad teardown as the shield branch in onResume. This path acts as soon as the
        // event is posted, and onResume repeats it from the stored shield flag.
        remoteFragment.hideAd();
        mineFragment.hideAd();

        //关闭广告页
        App.app.finishAdActivity();

        ad_layout.setVisibility(View.GONE);
        AdChaPingUtils.getInstance().destoryAd();
    }

    @OnClick(R.id.home_layout)
    public void homeClick() {
        view_pager.setCurrentItem(0);
    }

    @OnClick(R.id.mine_layout)
    public void mineClick() {
        view_pager.setCurrentItem(1);
    }

    private void pageChange(int position) {
        // Both tabs are first reset to the gray normal state, then the switch marks only the
        // selected one in blue; a position other than 0 or 1 leaves both tabs gray.
        home_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_normal));
        home_tv.setTextColor(getResources().getColor(R.color.color_919191));
        mine_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_normal));
        mine_tv.setTextColor(getResources().getColor(R.color.color_919191));
        switch (position) {
            case 0:
                home_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_selected));
                home_tv.setTextColor(getResources().getColor(R.color.color_526aff));
                break;
            case 1:
                mine_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_mine_selected));
                mine_tv.setTextColor(getResources().getColor(R.color.color_526aff));
                break;
        }
    }

    //打开标记评论页面
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentEvent(MarketCommentEvent event) {
        startActivity(MarketCommentActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so ads hidden because of the shield flag stay hidden each time
        // the screen comes back.
        if (ShieldUtils.getInstance().getShieldCloseAd()) {
            remoteFragment.hideAd();
            mineFragment.hideAd();

            //关闭广告页
            App.app.finishAdActivity();

            ad_layout.setVisibility(View.GONE);
            AdChaPingUtils.getInstance().destoryAd();
        }

        //标记评论悬浮回调
        if (SPUtils.getInstance(this).getAdSceneFloatStatus() == 1) {
            // marketComment sets the jumping flag before leaving, so seeing it here means the user
            // is returning from that trip. marketCommentCallback checks the flag again and clears
            // it, so only one of onActivityResult and onResume acts on any given trip.
            if (SPUtils.getInstance(this).getMarketCommentFloatJumping()) {
                marketCommentCallback();
            }
        }

        //已评论过就隐藏场景广告
        if (SPUtils.getInstance(this).getMarketCommented()) {
            hideSceneAd();
        }
    }

    //标记评论悬浮点击
    private void marketComment() {
        //复制评论内容（默赞语）
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(), this);
            MyToast.show(this, "已为您复制简便评论，粘贴即可使用");
        }

        // Set before launching so the return path can tell this trip apart from an ordinary
        // resume.
        SPUtils.getInstance(this).setMarketCommentFloatJumping(true);
        MarketCommentUtils.getInstance().marketComment(this);
    }

    //评论去广告成功，再次请求广告配置成功，关闭评论页面（标记评论页）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("market_comment_aty", "评论去广告成功，再次请求广告配置成功，关闭页面");
        // Rebroadcasts the result as a MarketCommentRemoveAdEvent for other subscribers and clears
        // the stored showing flag.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("home_new_aty", "onActivityResult requestCode " + requestCode + " , float status " + SPUtils.getInstance(this).getAdSceneFloatStatus());

        //标记评论悬浮回调
        if (requestCode == MarketCommentUtils.REQUEST_CODE_MARKET || requestCode == 1002) {
            if (SPUtils.getInstance(this).getAdSceneFloatStatus() == 1) {
                marketCommentCallback();
            }
        }
    }

    //标记评论悬浮回调
    private void marketCommentCallback() {
        // The flag is cleared before any other check, so a trip that fails the review check is not
        // retried on the next resume.
        if (SPUtils.getInstance(this).getMarketCommentFloatJumping()) {
            SPUtils.getInstance(this).setMarketCommentFloatJumping(false);

            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty", "lowerCase " + lowerCase);
            // For these four brand names, the reward also requires getMarketCommentTime to be
            // true; otherwise a toast reports that no review was given and nothing is sent. Every
            // other brand reports straight away. For example, a Build.BRAND of "Redmi" lowercases
            // with Locale.ROOT to "redmi" and takes this branch.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("market_comment_aty", "time " + SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()) {
                    MyToast.show(this, "领取成功，已为您去除广告" + SPUtils.getInstance(this).getMarketCommentBenefit() + "小时~");

                    sceneSave();
                } else {
                    MyToast.show(this, "还没有给好评哦!");
                }
            } else {
                sceneSave();
            }
        }
    }

    //场景上报
    private void sceneSave() {
        // Reports the stored fixed scene id. The callback only updates prefs, starts adConfig and
        // posts messages, and leaves all view work to myHandler.
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult baseResult = GsonUtil.stringToObject(result, BaseResult.class);
                if (baseResult != null) {
                    // A code of 0 means success: the commented flag is saved, the ad config is
                    // requested again, and message 1 is sent. Any other code sends message 0 with
                    // the server's message.
                    if (baseResult.getCode() == 0) {
                        //接口请求成功并隐藏广告
                        SPUtils.getInstance(HomeNewActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(HomeNewActivity.this);
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        myHandler.obtainMessage(0, baseResult.getMsg()).sendToTarget();
                    }
                } else {
                    // A response that cannot be parsed (a null result) is reported as a fixed
                    // server error text.
                    myHandler.obtainMessage(0, "服务器错误").sendToTarget();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // On a network failure, the throwable's toString is shown as the toast text.
                myHandler.obtainMessage(0, ex.toString()).sendToTarget();
            }
        });
    }

    //场景上报成功
    private void sceneSaveSuccess() {
        // On success, the interstitial is torn down first, then the ad page is closed, and finally
        // the remaining ad views and the float menu are hidden.
        AdChaPingUtils.getInstance().destoryAd();

        //关闭广告页
        App.app.finishAdActivity();

        hideSceneAd();
    }

    //场景上报失败
    private void sceneSaveError(String msg) {
        MyToast.show(this, msg);
    }

    /**
     * Shared by onResume and sceneSaveSuccess. Unlike the shield path, it also hides the float
     * menu but does not touch the interstitial.
     */
    public void hideSceneAd() {
        remoteFragment.hideAd();
        mineFragment.hideAd();
        ad_layout.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
    }

}
