package com.ralverel.lxhmykq.event;

/**
 * Posted by UploadUtils after each upload. On success url is the stored file's address; on
 * failure it is null and message tells why.
 */
public class UploadResultEvent {

    private boolean success;
    private String message;
    private String url;

    public UploadResultEvent(boolean success, String message, String url) {
        this.success = success;
        this.message = message;
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
