// Stand-in for the GDT ad SDK's GlobalSetting (com.qq.e.comm.managers.setting), written from the
// call in App: it keeps the install-status collection flag; with no SDK there is nothing to collect.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private static boolean enableCollectAppInstallStatus = true;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
