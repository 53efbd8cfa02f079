package com.leon.core.result;

/**
 * Common part of every backend answer: code 0 is success, msg says why not.
 */
public class BaseResult {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
