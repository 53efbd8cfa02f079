/*
 * Answer of the membership status query. VipInfo pairs the member flag with the end time, which is
 * kept as an unparsed string.
 */
package com.leon.core.result;

public class VipInfoResult extends BaseResult {

    private VipInfo data;

    public VipInfo getData() {
        return data;
    }

    public static class VipInfo {

        private boolean member;
        /**
         * End of the membership.
         */
        private String time;

        public boolean isMember() {
            return member;
        }

        public String getTime() {
            return time;
        }
    }
}
