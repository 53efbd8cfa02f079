/*
 * Result of the boot-page lookup: a success flag and the page address, set once and read-only
 * afterwards.
 */
package com.leon.core.event;

public class GuideEvent {

    private boolean success;
    private String url;

    public GuideEvent(boolean success, String url) {
        this.success = success;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
