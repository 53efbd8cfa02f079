package com.leon.core.ad;

import android.content.Context;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.core.event.SplashOaidEvent;
import com.leon.core.utils.AppUtils;
import com.leon.core.utils.HttpUtils;
import com.leon.core.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton reached when the OAID config answers with a link. It reads the device's OAID and then
 * finishes like HttpUtils.oaidConfig's other branches: store it, save the app info, report the
 * shielded apps and post SplashOaidEvent so the splash chain goes on.
 */
public class OaidUtils {

    private static OaidUtils utils;

    public static OaidUtils getInstance() {
        if (utils == null) {
            synchronized (OaidUtils.class) {
                utils = new OaidUtils();
            }
        }

        return utils;
    }

    /**
     * link is the OAID config's address; the device's OAID service, not the link, gives the id.
     */
    public void initOaid(Context context, String link) {
        Log.d("oaid_config", "link " + link);

        String oaid = DeviceIdentifier.getOAID(context);
        Log.d("oaid_config", "0 " + oaid);
        SPUtils.getInstance(context).setOaid(oaid);
        HttpUtils.getInstance().saveAppInfo(context);
        AppUtils.getInstance().appShield(context);
        EventBus.getDefault().post(new SplashOaidEvent());
    }

}
