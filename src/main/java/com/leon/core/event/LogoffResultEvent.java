/*
 * Result of an account logoff request: success flag and message, fixed in the constructor with no
 * setters.
 */
package com.leon.core.event;

public class LogoffResultEvent {

    private boolean success;
    private String message;

    public LogoffResultEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
