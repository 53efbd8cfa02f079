package com.ralverel.lxhmykq.model;

/**
 * The data of an upload response: src is the address of the stored file, which the feedback
 * sends with its text.
 */
public class UploadData {

    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
