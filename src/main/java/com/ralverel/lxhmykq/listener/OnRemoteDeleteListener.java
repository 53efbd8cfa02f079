/*
 * Single no-argument callback, onRemoteDelete, with no data passed back.
 */
package com.ralverel.lxhmykq.listener;

public interface OnRemoteDeleteListener {
    public void onRemoteDelete();
}
