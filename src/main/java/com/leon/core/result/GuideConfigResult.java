package com.leon.core.result;

/**
 * data is the address of the boot page.
 */
public class GuideConfigResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
