/*
 * Plain holders whose field names, such as error_code, match the service's keys as they stand.
 * Unlike the backend answers, WeathResult does not extend BaseResult, so success is read from
 * error_code and the failure text from reason. Result nests one Realtime snapshot and a list of
 * Future days.
 */
package com.leon.core.result;

import java.util.List;

/**
 * Answer of the weather service (simpleWeather/query): error_code 0 is success, reason says why
 * not, result holds the city, the weather now and the coming days.
 */
public class WeathResult {

    private String reason;
    private Result result;
    private int error_code;

    public String getReason() {
        return reason;
    }

    public Result getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }

    public static class Result {

        private String city;
        private Realtime realtime;
        private List<Future> future;

        public String getCity() {
            return city;
        }

        public Realtime getRealtime() {
            return realtime;
        }

        public List<Future> getFuture() {
            return future;
        }
    }

    public static class Realtime {

        /**
         * Every realtime value is a string, so temperature and humidity must be parsed before any
         * arithmetic.
         */
        private String temperature;
        private String humidity;
        private String info;
        /**
         * Two-digit weather code, e.g. "01" (WeatherUtils maps it to an icon).
         */
        private String wid;
        /**
         * The air quality index also arrives as text rather than a number.
         */
        private String aqi;

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getInfo() {
            return info;
        }

        public String getWid() {
            return wid;
        }

        public String getAqi() {
            return aqi;
        }
    }

    public static class Future {

        /**
         * Each Future entry is one forecast day, with its date, temperature range and weather kept
         * as text.
         */
        private String date;
        private String temperature;
        private String weather;

        public String getDate() {
            return date;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }
    }
}
