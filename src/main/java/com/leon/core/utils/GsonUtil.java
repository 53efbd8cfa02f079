/*
 * Converts between objects and JSON through one shared Gson instance. The two parse overloads
 * differ only in taking a Class or a reflected Type, and both turn any parse failure into null, so
 * callers must check for null.
 */
package com.leon.core.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/******************************************************************
 * 类描述:  Gson 转换工具类，解析失败返回 null
 ******************************************************************/
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T stringToObject(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
