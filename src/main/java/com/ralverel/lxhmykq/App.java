package com.ralverel.lxhmykq;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.core.ad.GromoreUtils;
import com.leon.core.ad.activity.AppLooperAdActivity;
import com.leon.core.ad.activity.ForegroundAdWatcher;
import com.leon.core.ad.activity.MediationForegroundActivity;
import com.leon.core.utils.NetworkChangeReceiver;
import com.leon.core.utils.SPUtils;
import com.leon.core.utils.Utils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class App extends Application {

    public static App app;
    private boolean isUnShowBackAd;
    private AppLooperAdActivity appLooperAdActivity;
    private MediationForegroundActivity mediationForegroundActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published first so that code reaching App.app during the SDK setup below
        // finds it set.
        app = this;
        registerActivityLifecycleCallbacks(new ForegroundAdWatcher());
        MultiDex.install(this);
        x.Ext.init(this);
        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // 预初始化SDK
        UMConfigure.preInit(this, SPUtils.getInstance(this).getUmengAppId(), Utils.getInstance().getChannelName(this));

        // 在适合的场景下调用正式初始化SDK（这里请务必保证在用户同意隐私政策之后）
        if (SPUtils.getInstance(this).getUserAgree()) {
            // Full Umeng init runs at startup only once the stored agreement flag is true.
            // initGromore calls it again whenever it is invoked.
            UMConfigure.init(this, SPUtils.getInstance(this).getUmengAppId(), Utils.getInstance().getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    //初始化gromore相关SDK
    public void initGromore() {
        GromoreUtils.getInstance().initGromore(this);
        UMConfigure.init(this, SPUtils.getInstance(this).getUmengAppId(), Utils.getInstance().getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 初始化oaid
     */
    public void initOAID() {
        Log.e("splash_aty", "App initOAID");
        DeviceIdentifier.register(this);
    }

    public void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        // Each call registers another receiver instance, and no reference to it is kept here.
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    public void setUnShowBackAd(boolean unShowBackAd) {
        isUnShowBackAd = unShowBackAd;
    }

    public boolean getUnShowBackAd() {
        return isUnShowBackAd;
    }

    /**
     * Only one activity of each kind is held at a time, and a later add replaces the earlier one.
     */
    public void addAppLooperAdActivity(AppLooperAdActivity appLooperAdActivity) {
        this.appLooperAdActivity = appLooperAdActivity;
    }

    public void removeAppLooperAdActivity() {
        appLooperAdActivity = null;
    }

    public void addMediationForegroundActivity(MediationForegroundActivity mediationForegroundActivity) {
        this.mediationForegroundActivity = mediationForegroundActivity;
    }

    public void removeMediationForegroundActivity() {
        mediationForegroundActivity = null;
    }

    /**
     * Only the looper ad activity is finished here, and a null reference makes this a no-op.
     */
    public void finishAdActivity() {
        if (this.appLooperAdActivity != null) {
            this.appLooperAdActivity.finish();
        }
    }

}
