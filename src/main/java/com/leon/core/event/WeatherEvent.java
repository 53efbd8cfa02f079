/*
 * Passes one weather lookup to subscribers: a success flag, a message and the parsed
 * WeathResult.Result with city, current conditions and forecast days. All three are set once in
 * the constructor.
 */
package com.leon.core.event;

import com.leon.core.result.WeathResult;

public class WeatherEvent {

    private boolean success;
    private String message;
    private WeathResult.Result weather;

    public WeatherEvent(boolean success, String message, WeathResult.Result weather) {
        this.success = success;
        this.message = message;
        this.weather = weather;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public WeathResult.Result getWeather() {
        return weather;
    }
}
