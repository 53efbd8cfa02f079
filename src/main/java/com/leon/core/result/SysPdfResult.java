package com.leon.core.result;

import java.util.List;

public class SysPdfResult extends BaseResult {

    private List<SysPdf> data;

    public List<SysPdf> getData() {
        return data;
    }

    public static class SysPdf {

        /**
         * Address of the file (HttpUtils.apkUrl stores the first one).
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
