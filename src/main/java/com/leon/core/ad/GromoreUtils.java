/*
 * Reads the GroMore app id from SPUtils, builds a TTAdConfig from it and hands both to
 * TTAdSdk.init. Success and failure end in the same GromoreInitEvent post, so a subscriber learns
 * only that init has finished, not whether it worked.
 */
package com.leon.core.ad;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.leon.core.event.GromoreInitEvent;
import com.leon.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that initialises the ad SDK with the stored GroMore app id. GromoreInitEvent is posted
 * whether the init succeeds or fails, so the splash chain continues either way.
 */
public class GromoreUtils {

    private final String TAG = "ad_gromore";

    private static GromoreUtils utils;

    public static GromoreUtils getInstance() {
        if (utils == null) {
            synchronized (GromoreUtils.class) {
                utils = new GromoreUtils();
            }
        }

        return utils;
    }

    public void initGromore(Context context) {
        // The stored id is used as it is, with no check, so whatever SPUtils returns goes straight
        // into the config.
        String appId = SPUtils.getInstance(context).getGromoreAppId();
        Log.d(TAG, "gromore appId " + appId);

        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .build();

        // The outcome arrives only through this callback, so code that loads ads should wait for
        // GromoreInitEvent rather than run right after initGromore returns.
        TTAdSdk.init(context, config, new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d(TAG, "gromore 初始化成功");
                EventBus.getDefault().post(new GromoreInitEvent());
            }

            @Override
            public void fail(int code, String msg) {
                Log.e(TAG, "gromore 初始化失败 code " + code + " , msg " + msg);
                EventBus.getDefault().post(new GromoreInitEvent());
            }
        });
    }

}
