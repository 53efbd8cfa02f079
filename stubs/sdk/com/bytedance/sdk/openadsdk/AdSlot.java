// Stand-in for the ad SDK's AdSlot (com.bytedance.sdk.openadsdk), written from the app's calls
// (AdChaPingUtils, AdChaPingAppLooperUtils, AdKaiPingExitAppUtils and the com.leon.core.ad
// wrappers). No ad service is rebuilt: the slot only carries what the callers set.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {

    private String codeId;
    private int orientation;
    private MediationAdSlot mediationAdSlot;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public int getOrientation() {
        return orientation;
    }

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public static class Builder {

        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adSlot.orientation = orientation;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            adSlot.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            adSlot.imgAcceptedWidth = width;
            adSlot.imgAcceptedHeight = height;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
