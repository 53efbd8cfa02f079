// Stand-in for the ad SDK's CSJSplashAd (com.bytedance.sdk.openadsdk), written from the app's calls
// (AdKaiPingExitAppUtils, AdKaiPingUtils, AdKaiPingSecondUtils). No ad is served: the splash view is
// a plain coloured view with the word "AD". It reports onSplashAdShow when it reaches the window and
// onSplashAdClose when tapped or when its three seconds are over, as a splash ad's countdown does;
// removing it from its parent is left to the app, as with a real ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public class CSJSplashAd {

    /**
     * closeType passed to onSplashAdClose when the user taps the ad away.
     */
    public static final int CLOSE_TYPE_CLICK_SKIP = 1;
    /**
     * closeType passed to onSplashAdClose when the countdown is over.
     */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    private static final long SHOW_MILLIS = 3000;

    private final View splashView;
    private SplashAdListener splashAdListener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(Context context) {
        splashView = PlaceholderAdView.create(context, Color.rgb(0x52, 0x6a, 0xff));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && splashAdListener != null) {
                    shown = true;
                    splashAdListener.onSplashAdShow(CSJSplashAd.this);
                    splashView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            close(CLOSE_TYPE_COUNT_DOWN_OVER);
                        }
                    }, SHOW_MILLIS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(CLOSE_TYPE_CLICK_SKIP);
            }
        });
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        if (splashAdListener != null) {
            splashAdListener.onSplashAdClose(this, closeType);
        }
    }

    public void setSplashAdListener(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationManager getMediationManager() {
        return new MediationManager(new Runnable() {
            @Override
            public void run() {
                closed = true;
                if (splashView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
