/*
 * Small app-wide helpers reached through a lazily created shared instance: copying text to the
 * clipboard, opening a mail composer addressed to the email stored in SPUtils, and reading the
 * channel meta-data and versionName from the app's own package info. Both package lookups log a
 * lookup failure and fall back to an empty string.
 */
package com.leon.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

/******************************************************************
 * 类描述:  通用工具类
 ******************************************************************/
public class Utils {

    private static Utils utils;

    public static Utils getInstance() {
        if (utils == null) {
            synchronized (Utils.class) {
                utils = new Utils();
            }
        }
        return utils;
    }

    /**
     * 复制到剪贴板
     */
    public void copy(String text, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label passed with the clip only describes it; pasting yields the text itself.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 给联系邮箱发邮件
     */
    public void email(Context context) {
        // ACTION_SENDTO with mailto: data targets apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + SPUtils.getInstance(context).getEmail()));
        context.startActivity(intent);
    }

    /**
     * 渠道名，取 AndroidManifest 中 meta-data UMENG_CHANNEL
     */
    public String getChannelName(Context context) {
        String channelName = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data at all the Bundle is null and the empty default stands; a missing
            // key also gives empty through getString's default.
            if (applicationInfo.metaData != null) {
                channelName = applicationInfo.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("utils", "getChannelName " + e.toString());
        }
        return channelName;
    }

    /**
     * 版本名 versionName
     */
    public String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("utils", "getVersion " + e.toString());
            return "";
        }
    }
}
