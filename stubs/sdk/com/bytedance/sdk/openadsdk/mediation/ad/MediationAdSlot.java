// Stand-in for the ad SDK's MediationAdSlot (com.bytedance.sdk.openadsdk.mediation.ad), written
// from the app's calls (AdKaiPingExitAppUtils and the splash wrappers): the placeholder ad has
// nothing to preload, so the flag is taken and not kept.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
