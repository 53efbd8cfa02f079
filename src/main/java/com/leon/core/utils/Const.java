package com.leon.core.utils;

/******************************************************************
 * 类描述:  服务地址
 * The hosts are settings (Java system properties); by default they point at the stand-in on this
 * machine (stubs/backend/BackendStub.java). Each caller appends its own path.
 ******************************************************************/
public class Const {

    /**
     * The app's backend.
     */
    public static final String BASE_URL = System.getProperty("lxhmykq.base_url", "http://127.0.0.1:18765");

    /**
     * The weather service (HttpUtils.weatherQuery appends /simpleWeather/query).
     */
    public static final String WEATHER_URL = System.getProperty("lxhmykq.weather_url", "http://127.0.0.1:18765");

    /**
     * The upload service (UploadUtils appends /renren-admin/sys/oss/uploadApp).
     */
    public static final String UPLOAD_URL = System.getProperty("lxhmykq.upload_url", "http://127.0.0.1:18765");

    /**
     * Path of the WeChat config (HttpUtils.wechatConfig).
     */
    public static final String WECHAT_CONFIG = "/renren-api/api/getWechatConfig";
}
