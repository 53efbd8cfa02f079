/*
 * Backend answer holding the app info object, whose only field here is the filing number. The
 * outer code and msg come from BaseResult.
 */
package com.leon.core.result;

public class AppInfoResult extends BaseResult {

    private AppInfo data;

    public AppInfo getData() {
        return data;
    }

    public static class AppInfo {

        /**
         * Filing number shown on the about page.
         */
        private String registerCode;

        public String getRegisterCode() {
            return registerCode;
        }
    }
}
