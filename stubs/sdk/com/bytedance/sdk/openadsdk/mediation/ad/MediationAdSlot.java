// Stand-in for the ad SDK's MediationAdSlot (com.bytedance.sdk.openadsdk.mediation.ad), written
// from the app's calls (AdKaiPingExitAppUtils and the splash wrappers): it keeps the preload flag.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    private boolean splashPreLoad;

    private MediationAdSlot() {
    }

    public boolean isSplashPreLoad() {
        return splashPreLoad;
    }

    public static class Builder {

        private final MediationAdSlot mediationAdSlot = new MediationAdSlot();

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            mediationAdSlot.splashPreLoad = splashPreLoad;
            return this;
        }

        public MediationAdSlot build() {
            return mediationAdSlot;
        }
    }
}
