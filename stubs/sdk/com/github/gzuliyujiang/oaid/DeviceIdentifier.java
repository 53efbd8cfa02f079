// Stand-in for the OAID library's DeviceIdentifier (com.github.gzuliyujiang.oaid), written from the
// calls in App, HttpUtils and OaidUtils. It answers what the device offers; with no OAID service
// here (as on a device without one) getOAID returns an empty string.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public class DeviceIdentifier {

    /**
     * Would bind the device's OAID service; none is present, so there is nothing to bind.
     */
    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
