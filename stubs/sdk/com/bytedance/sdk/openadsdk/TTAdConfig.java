// Stand-in for the ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk), written from the call of
// GromoreUtils: it carries the app id that the SDK is initialised with.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String appId;

    private TTAdConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
