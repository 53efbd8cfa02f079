package com.leon.core.result;

/**
 * Answer of wx/pay/createOrderByConfig; WechatPayOrderEvent carries its data on.
 */
public class WxPayInfoResult extends BaseResult {

    private WxPayInfo data;

    public WxPayInfo getData() {
        return data;
    }

    /**
     * The order that WeChat pay is started with; no caller reads its fields yet.
     */
    public static class WxPayInfo {
    }
}
