package com.leon.core.result;

/**
 * data is the signed Alipay order string.
 */
public class AliPayResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
