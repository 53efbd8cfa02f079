/*
 * All four values are fixed by the constructor and have no setters. They combine the request
 * outcome (success and message) with the page it names (title and url), so a subscriber gets both
 * in one event.
 */
package com.leon.core.event;

/**
 * Answer of HttpUtils.proxyConfig: the page title (agreement type name) and its address.
 */
public class ProxyEvent {

    private String title;
    private String url;
    private boolean success;
    private String message;

    public ProxyEvent(String title, String url, boolean success, String message) {
        this.title = title;
        this.url = url;
        this.success = success;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
