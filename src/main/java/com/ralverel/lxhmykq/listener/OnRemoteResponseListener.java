/*
 * Callback pair without arguments: onRemoteResponsed and onRemoteUnResponse, for implementers to
 * handle.
 */
package com.ralverel.lxhmykq.listener;

public interface OnRemoteResponseListener {
    public void onRemoteResponsed();

    public void onRemoteUnResponse();
}
