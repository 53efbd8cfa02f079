// Stand-in for the ad SDK's TTAdManager (com.bytedance.sdk.openadsdk), what TTAdSdk.getAdManager()
// returns, written from the app's calls: it creates the loader for a context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
