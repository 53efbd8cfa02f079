package com.leon.core.result;

/**
 * data is the address of the agreement page.
 */
public class ProxyConfigResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
