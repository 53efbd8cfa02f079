package com.leon.core.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.leon.core.utils.SPUtils;

/**
 * Singleton for the AdSpark attribution start-up. No attribution SDK is served, so the start-up is
 * the app's own: with a stored AdSpark id it takes the device id that the app reports everywhere
 * else (DeviceUtils.getUniqueDeviceId) and stores it as the attribution device id (bdDid), which
 * HttpUtils sends with its requests.
 */
public class AdSparkUtils {

    private final String TAG = "ad_spark";

    private static AdSparkUtils utils;

    public static AdSparkUtils getInstance() {
        if (utils == null) {
            synchronized (AdSparkUtils.class) {
                utils = new AdSparkUtils();
            }
        }

        return utils;
    }

    public void initAdSpark(Context context) {
        String adSparkId = SPUtils.getInstance(context).getAdsparkId();
        Log.d(TAG, "adSparkId " + adSparkId);

        // Without an AdSpark id there is no attribution to start.
        if (TextUtils.isEmpty(adSparkId)) {
            return;
        }

        String bdDid = DeviceUtils.getUniqueDeviceId();
        Log.d(TAG, "bdDid " + bdDid);
        SPUtils.getInstance(context).setAdSparkBdDid(bdDid);
    }

}
