/*
 * Carries the outcome of an Alipay order request to subscribers: a success flag, a message and the
 * order string. All three are set once in the constructor and have no setters.
 */
package com.leon.core.event;

public class AliPayOrderEvent {

    private boolean success;
    private String message;
    private String data;

    public AliPayOrderEvent(boolean success, String message, String data) {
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

    public String getData() {
        return data;
    }
}
