package com.leon.core.result;

public class OaidConfigResult extends BaseResult {

    private OaidConfig data;

    public OaidConfig getData() {
        return data;
    }

    public static class OaidConfig {

        /**
         * Address of the OAID certificate that OaidUtils.initOaid loads.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
