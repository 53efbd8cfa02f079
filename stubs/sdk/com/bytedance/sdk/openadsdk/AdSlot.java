// Stand-in for the ad SDK's AdSlot (com.bytedance.sdk.openadsdk), written from the app's calls
// (AdChaPingUtils, AdChaPingAppLooperUtils, AdKaiPingExitAppUtils and the com.leon.core.ad
// wrappers). No ad service is rebuilt: the slot carries the ad id; the sizes and orientation that
// the callers set change nothing in the placeholder ad.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {

    private String codeId;

    private AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {

        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
