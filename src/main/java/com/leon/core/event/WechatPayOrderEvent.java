/*
 * Delivers the outcome of creating a WeChat pay order: a success flag, a message and the WxPayInfo
 * payload from the backend. All three values are fixed in the constructor.
 */
package com.leon.core.event;

import com.leon.core.result.WxPayInfoResult;

public class WechatPayOrderEvent {

    private boolean success;
    private String message;
    private WxPayInfoResult.WxPayInfo data;

    public WechatPayOrderEvent(boolean success, String message, WxPayInfoResult.WxPayInfo data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public WxPayInfoResult.WxPayInfo getData() {
        return data;
    }
}
