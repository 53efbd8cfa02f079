// Stand-in for the ad SDK's mediation manager of a loaded ad (what getMediationManager() returns in
// com.bytedance.sdk.openadsdk), written from the app's calls: destroy() releases the ad, taking its
// placeholder view off the screen without any callback.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationManager {

    private final Runnable onDestroy;

    public MediationManager(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public void destroy() {
        onDestroy.run();
    }
}
