// Stand-in for the ad SDK's feed (native express) ad, TTNativeExpressAd in com.bytedance.sdk.openadsdk,
// written from the calls of AdXinXiLiuUtils. No ad is served: render() produces a plain coloured view
// with the word "AD", which reports onAdShow when it reaches the window and onAdClicked when tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {

    private final View expressAdView;
    private ExpressAdInteractionListener interactionListener;
    private boolean shown;

    TTNativeExpressAd(Context context) {
        expressAdView = PlaceholderAdView.create(context, Color.rgb(0x91, 0x91, 0x91));
        expressAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && interactionListener != null) {
                    shown = true;
                    interactionListener.onAdShow(expressAdView, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(expressAdView, 0);
                }
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Renders on the main thread and reports the view through onRenderSuccess.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(expressAdView, expressAdView.getWidth(), expressAdView.getHeight());
                }
            }
        });
    }

    public void destroy() {
        if (expressAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }
}
