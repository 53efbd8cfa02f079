// Stand-in for the ad SDK's entry point TTAdSdk (com.bytedance.sdk.openadsdk), written from the
// app's calls (the com.leon.core.ad classes). Init needs no service: with an app id it succeeds and
// reports success() through its callback on the main thread; without one it reports fail(). Ads
// load only after a successful init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();

    private static volatile boolean initSuccess;

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, final TTAdConfig config, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(config.getAppId())) {
                    callback.fail(4000, "app id is empty");
                    return;
                }
                initSuccess = true;
                callback.success();
            }
        });
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
