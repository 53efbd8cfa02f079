// Stand-in for the ad SDK's TTAdNative (com.bytedance.sdk.openadsdk), written from the app's calls
// (AdChaPingUtils, AdChaPingAppLooperUtils, AdKaiPingExitAppUtils and the com.leon.core.ad
// wrappers). No ad service is asked: each load serves one plain placeholder ad, delivered on the
// main thread through the listener calls the callers expect. A load before the SDK's init succeeded,
// or with a missing ad id, goes through the failure callback instead.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    static final int ERROR_NOT_INIT = 40001;
    static final int ERROR_NO_AD_ID = 40002;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is accepted for the callers' sake: the placeholder never waits.
     */
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkSlot(adSlot);
                if (error != null) {
                    listener.onSplashLoadFail(error);
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkSlot(adSlot);
                if (error != null) {
                    listener.onError(error.getCode(), error.getMsg());
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadNativeExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                CSJAdError error = checkSlot(adSlot);
                if (error != null) {
                    listener.onError(error.getCode(), error.getMsg());
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                ads.add(new TTNativeExpressAd(context));
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    private CSJAdError checkSlot(AdSlot adSlot) {
        if (!TTAdSdk.isInitSuccess()) {
            return new CSJAdError(ERROR_NOT_INIT, "ad sdk is not initialised");
        }
        if (TextUtils.isEmpty(adSlot.getCodeId())) {
            return new CSJAdError(ERROR_NO_AD_ID, "ad id is empty");
        }
        return null;
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
