package com.ralverel.lxhmykq.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralverel.lxhmykq.App;
import com.ralverel.lxhmykq.R;
import com.ralverel.lxhmykq.adapter.HomeRemoteAdapter;
import com.ralverel.lxhmykq.model.Remote;
import com.ralverel.lxhmykq.utils.DBUtils;
import com.leon.core.ad.AdAppLooperUtils;
import com.leon.core.ad.AdChaPingUtils;
import com.leon.core.ad.AdKaiPingExitAppUtils;
import com.leon.core.ad.AdSparkUtils;
import com.leon.core.ad.activity.MarketCommentActivity;
import com.leon.core.base.BaseActivity;
import com.leon.core.event.BackAdUnShowEvent;
import com.leon.core.event.MarketCommentAdConfigEvent;
import com.leon.core.event.MarketCommentEvent;
import com.leon.core.event.MarketCommentRemoveAdEvent;
import com.leon.core.event.MediationForegroundCloseEvent;
import com.leon.core.listener.OnAdKaiPingExitAppListener;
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
import com.leon.core.widget.DragMenuView;
import com.leon.core.widget.MyToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;//列表
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;//广告容器
    @BindView(R.id.float_menu)
    DragMenuView float_menu;//浮窗菜单

    private HomeRemoteAdapter adapter;
    private List<Remote> list;

    private MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getViewId() {
        return R.layout.activity_home;
    }

    private static class MyHandler extends Handler{

        WeakReference<HomeActivity> weakReference;

        public MyHandler(HomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeActivity homeActivity = weakReference.get();

            switch (msg.what){
                case 0://error
                    homeActivity.sceneSaveError((String)msg.obj);
                    break;
                case 1://success
                    homeActivity.sceneSaveSuccess();
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        AdSparkUtils.getInstance().initAdSpark(this);
        EventBus.getDefault().register(this);
        ShieldUtils.getInstance().screenRecord(this);
        ShieldUtils.getInstance().appRunningRecordDetect(this);
        ShieldUtils.getInstance().simCard(this);
        ShieldUtils.getInstance().developerMode(this);
        ShieldUtils.getInstance().adbMode(this);
        ShieldUtils.getInstance().screenShotDetect(this);
        MarketCommentUtils.getInstance().marketCommentLooperTask(this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);//表格布局 2 列
        recycler_view.setLayoutManager(gridLayoutManager);//布局管理器
        adapter=new HomeRemoteAdapter(this);//初始化
        recycler_view.setAdapter(adapter);//为列表视图设置适配器

        AdAppLooperUtils.getInstance(this).appLooperAd();

        float_menu.setOnClickListener(new DragMenuView.OnClickListener() {
            @Override
            public void onClick(int x, int y) {
                marketComment();
            }
        });
        float_menu.setVisibility(SPUtils.getInstance(this).getAdSceneFloatStatus()==1?View.VISIBLE:View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void marketCommentEvent(MarketCommentEvent marketCommentEvent){
        //评论去广告
        startActivity(MarketCommentActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void shieldCloseAdEvent(ShieldCloseAdEvent shieldCloseAdEvent){
        App.app.finishAdActivity();
        ad_layout.setVisibility(View.GONE);
        AdChaPingUtils.getInstance().destoryAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ShieldUtils.getInstance().getShieldCloseAd()){
            App.app.finishAdActivity();
            ad_layout.setVisibility(View.GONE);
            AdChaPingUtils.getInstance().destoryAd();
        }

        if (SPUtils.getInstance(this).getAdSceneFloatStatus()==1
                && SPUtils.getInstance(this).getMarketCommentFloatJumping()//是否进入场景应用市场调起马上去评论的状态
        ){
            marketCommentCallback();
        }

        if (SPUtils.getInstance(this).getMarketCommented()){
            hideSceneAd();
        }

        list= DBUtils.getInstance().remoteList();//获取遥控器列表
        if (list==null){
            list=new ArrayList<Remote>();
        }
        Remote remote=new Remote();
        remote.setItem_type(1);
        list.add(remote);
        adapter.setList(list);//给适配器加载新列表
        AppUtils.getInstance().shuangDianVpn(this);
    }

    @OnClick(R.id.about_iv)
    public void aboutUsClick(){
        startActivity(AboutUsActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void mediationForegroundCloseEvent(MediationForegroundCloseEvent mediationForegroundCloseEvent){
        AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void backAdUnShowEvent(BackAdUnShowEvent backAdUnShowEvent){
        //把当前页面重新带回前台
        Intent intent=getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        if (SPUtils.getInstance(this).getBackgroundFlashShow()){
            Log.d("back_ad","HomeActivity 弹出后台开屏关闭广告");
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            exitAppAd();
            return true;
        }
        return false;
    }

    private void exitAppAd(){
        Log.e("exit_app_ad","ad_show "+ SPUtils.getInstance(this).getExitAppAdShow()+" , ad_id "+ SPUtils.getInstance(this).getExitAppAdId());
        if (SPUtils.getInstance(this).getExitAppAdShow()){//显示退出广告，关闭后回到桌面
            AdKaiPingExitAppUtils.getInstance(new OnAdKaiPingExitAppListener() {
                @Override
                public void onAdClose() {
                    backToDesktop();
                }
            }).showAd(this, SPUtils.getInstance(this).getExitAppAdId(),ad_layout);
        }else{
            backToDesktop();
        }
    }

    private void backToDesktop(){
        ad_layout.removeAllViews();
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    private void marketComment(){
        if (!TextUtils.isEmpty(SPUtils.getInstance(this).getMarketCommentPraise())){
            //复制一段好评语
            Utils.getInstance().copy(SPUtils.getInstance(this).getMarketCommentPraise(),this);
            MyToast.show(this,"已为您复制简便评论，粘贴即可使用");
        }
        //在 marketCommentCallback 回调中接收
        SPUtils.getInstance(this).setMarketCommentFloatJumping(true);
        MarketCommentUtils.getInstance().marketComment(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent marketCommentAdConfigEvent){
        Log.d("market_comment_aty","评论去广告成功，再次请求广告配置成功，关闭页面");
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());
        SPUtils.getInstance(this).setMarketCommentShowing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("market_comment_aty","onActivityResult requestCode "+requestCode+" , float status "+SPUtils.getInstance(this).getAdSceneFloatStatus());
        if ((requestCode==MarketCommentUtils.REQUEST_CODE_MARKET || requestCode==1002)
                &&
                SPUtils.getInstance(this).getAdSceneFloatStatus()==1
        ){
            marketCommentCallback();
        }
    }

    private void marketCommentCallback(){
        if (SPUtils.getInstance(this).getMarketCommentFloatJumping()){//是否进入场景应用市场调起马上去评论的状态
            SPUtils.getInstance(this).setMarketCommentFloatJumping(false);
            String lowerCase= Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("market_comment_aty","lowerCase "+lowerCase);
            if (
                    lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")){//需要返回后判断有没有评论
                Log.d("market_comment_aty","time "+SPUtils.getInstance(this).getMarketCommentTime());
                if (SPUtils.getInstance(this).getMarketCommentTime()){//评论成功
                    MyToast.show(this,"领取成功，已为您去除广告"+SPUtils.getInstance(this).getMarketCommentBenefit()+"小时~");
                    sceneSave();
                }else{
                    MyToast.show(this,"还没有给好评哦!");
                }
            }else{//其他品牌不需要返回判断
                sceneSave();
            }
        }
    }

    private void sceneSave(){
        HttpUtils.getInstance().sceneSave(this, SPUtils.getInstance(this).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String json) {
                BaseResult baseResult=GsonUtil.stringToObject(json,BaseResult.class);
                if (baseResult!=null){
                    if (baseResult.getCode()==0){//评论去广告成功
                        SPUtils.getInstance(HomeActivity.this).setMarketCommented(true);
                        HttpUtils.getInstance().adConfig(HomeActivity.this);
                        myHandler.obtainMessage(1).sendToTarget();
                    }else{
                        Message message=myHandler.obtainMessage(0);
                        message.obj=baseResult.getMsg();
                        message.sendToTarget();
                    }
                }else{
                    Message message=myHandler.obtainMessage(0);
                    message.obj="服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Message message=myHandler.obtainMessage(0);
                message.obj=throwable.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess(){
        AdChaPingUtils.getInstance().destoryAd();
        App.app.finishAdActivity();
        hideSceneAd();
    }

    private void sceneSaveError(String message){
        MyToast.show(this,message);
    }

    public void hideSceneAd(){
        ad_layout.setVisibility(View.GONE);
        float_menu.setVisibility(View.GONE);
    }

}
