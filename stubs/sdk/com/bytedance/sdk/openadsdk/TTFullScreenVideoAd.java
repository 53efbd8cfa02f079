// Stand-in for the ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), written from the
// app's calls (AdChaPingUtils, AdChaPingAppLooperUtils). No video is served: showing the ad adds a
// plain coloured view with the word "AD" over the activity's content and calls onAdShow; a tap
// dismisses it and calls onAdClose. Every show call puts up a view of its own; destroy() takes the
// latest one off silently.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener interactionListener;
    private View adView;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        adView = PlaceholderAdView.create(activity, Color.rgb(0xfe, 0x3b, 0x52));
        adView.setElevation(1000f);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).removeView(v);
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }
        });

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public MediationManager getMediationManager() {
        return new MediationManager(new Runnable() {
            @Override
            public void run() {
                removeAdView();
            }
        });
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
