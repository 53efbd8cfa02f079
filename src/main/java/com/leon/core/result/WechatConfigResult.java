/*
 * Backend answer whose WechatConfig holds this app's WeChat app id, app secret and product id as
 * strings, under the common code and msg.
 */
package com.leon.core.result;

public class WechatConfigResult extends BaseResult {

    private WechatConfig data;

    public WechatConfig getData() {
        return data;
    }

    public static class WechatConfig {

        private String appId;
        private String appSecret;
        private String productId;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getProductId() {
            return productId;
        }
    }
}
