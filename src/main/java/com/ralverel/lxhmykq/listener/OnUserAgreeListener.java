/*
 * Callback pair without arguments, onAgreen and onRefuse, for implementers to handle.
 */
package com.ralverel.lxhmykq.listener;

public interface OnUserAgreeListener {
    public void onAgreen();

    public void onRefuse();
}
