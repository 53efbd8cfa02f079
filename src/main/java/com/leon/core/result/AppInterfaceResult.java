/*
 * Nests two plain holders under the common BaseResult code and msg. AppInterface carries the app's
 * identifiers and contact values as strings plus one AppShieldEntity, and AppShieldEntity holds
 * one list of package names per store channel. Every field is read through getters only and
 * nothing here assigns them, so each value is exactly what the parser filled in, or null when it
 * did not.
 */
package com.leon.core.result;

import java.util.List;

/**
 * Answer of getAppInteface: the ids of this app at the backend and the SDKs, and the apps to
 * shield by channel.
 */
public class AppInterfaceResult extends BaseResult {

    private AppInterface data;

    public AppInterface getData() {
        return data;
    }

    public static class AppInterface {

        private String productId;
        private String appId;
        private String adSparkId;
        private String umAppId;
        private String vivoAppId;
        private String wxAppID;
        private String wxAppSecret;
        private String registerCode;
        private String mailbox;
        /**
         * One object holds the lists for all channels; a caller picks the getter that matches its
         * own channel.
         */
        private AppShieldEntity appShieldEntity;

        public String getProductId() {
            return productId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdSparkId() {
            return adSparkId;
        }

        public String getUmAppId() {
            return umAppId;
        }

        public String getVivoAppId() {
            return vivoAppId;
        }

        public String getWxAppID() {
            return wxAppID;
        }

        public String getWxAppSecret() {
            return wxAppSecret;
        }

        public String getRegisterCode() {
            return registerCode;
        }

        public String getMailbox() {
            return mailbox;
        }

        public AppShieldEntity getAppShieldEntity() {
            return appShieldEntity;
        }
    }

    /**
     * Package names of the apps to shield, one list per channel.
     */
    public static class AppShieldEntity {

        /**
         * Each channel's list is independent of the others. A channel that the answer leaves out
         * stays null, because nothing else in this class assigns these fields.
         */
        private List<String> huawei;
        private List<String> vivo;
        private List<String> oppo;
        private List<String> xiaomi;
        private List<String> rongyao;
        private List<String> qq;

        public List<String> getHuawei() {
            return huawei;
        }

        public List<String> getVivo() {
            return vivo;
        }

        public List<String> getOppo() {
            return oppo;
        }

        public List<String> getXiaomi() {
            return xiaomi;
        }

        public List<String> getRongyao() {
            return rongyao;
        }

        public List<String> getQq() {
            return qq;
        }
    }
}
