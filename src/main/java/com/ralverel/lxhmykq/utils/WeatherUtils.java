/*
 * Maps a weather code string to a mipmap icon id through one switch and offers a shared, lazily
 * created instance. Codes "01" to "31" each pick an icon, "18" and "53" share one, and every other
 * non-null code falls back to icon_weather_1.
 */
package com.ralverel.lxhmykq.utils;

import com.ralverel.lxhmykq.R;

public class WeatherUtils {
    private static WeatherUtils utils;

    /**
     * The class holds no state, so getWeatherIcon behaves the same on any instance; the shared one
     * only avoids new allocations.
     */
    public static WeatherUtils getInstance() {
        if (utils == null) {
            synchronized (WeatherUtils.class) {
                utils = new WeatherUtils();
            }
        }
        return utils;
    }

    /**
     * Codes must be zero-padded two-digit strings: "1" does not match "01" and falls to the
     * default. A null code throws NullPointerException in a String switch.
     */
    public int getWeatherIcon(String weatherCode) {
        int res;
        // Icon numbers do not follow code numbers below "10": "01" maps to icon_weather_2, "07" to
        // icon_weather_4 and "08" to icon_weather_3, so each case must be read on its own.
        switch (weatherCode) {
            case "01":
                res = R.mipmap.icon_weather_2;
                break;
            case "02":
                res = R.mipmap.icon_weather_6;
                break;
            case "03":
                res = R.mipmap.icon_weather_7;
                break;
            case "04":
                res = R.mipmap.icon_weather_8;
                break;
            case "05":
                res = R.mipmap.icon_weather_9;
                break;
            case "06":
                res = R.mipmap.icon_weather_10;
                break;
            case "07":
                res = R.mipmap.icon_weather_4;
                break;
            case "08":
                res = R.mipmap.icon_weather_3;
                break;
            case "09":
                res = R.mipmap.icon_weather_5;
                break;
            // From "10" through "31" the icon number is always the code plus one: "20" gives
            // icon_weather_21 and "31" gives icon_weather_32.
            case "10":
                res = R.mipmap.icon_weather_11;
                break;
            case "11":
                res = R.mipmap.icon_weather_12;
                break;
            case "12":
                res = R.mipmap.icon_weather_13;
                break;
            case "13":
                res = R.mipmap.icon_weather_14;
                break;
            case "14":
                res = R.mipmap.icon_weather_15;
                break;
            case "15":
                res = R.mipmap.icon_weather_16;
                break;
            case "16":
                res = R.mipmap.icon_weather_17;
                break;
            case "17":
                res = R.mipmap.icon_weather_18;
                break;
            case "18":
            // "53" is the only code outside "01" to "31" with its own case, and it reuses the icon
            // for "18".
            case "53":
                res = R.mipmap.icon_weather_19;
                break;
            case "19":
                res = R.mipmap.icon_weather_20;
                break;
            case "20":
                res = R.mipmap.icon_weather_21;
                break;
            case "21":
                res = R.mipmap.icon_weather_22;
                break;
            case "22":
                res = R.mipmap.icon_weather_23;
                break;
            case "23":
                res = R.mipmap.icon_weather_24;
                break;
            case "24":
                res = R.mipmap.icon_weather_25;
                break;
            case "25":
                res = R.mipmap.icon_weather_26;
                break;
            case "26":
                res = R.mipmap.icon_weather_27;
                break;
            case "27":
                res = R.mipmap.icon_weather_28;
                break;
            case "28":
                res = R.mipmap.icon_weather_29;
                break;
            case "29":
                res = R.mipmap.icon_weather_30;
                break;
            case "30":
                res = R.mipmap.icon_weather_31;
                break;
            case "31":
                res = R.mipmap.icon_weather_32;
                break;
            default:
                // Also taken by an empty string and by codes such as "00" or "32".
                res = R.mipmap.icon_weather_1;
                break;
        }
        return res;
    }
}
