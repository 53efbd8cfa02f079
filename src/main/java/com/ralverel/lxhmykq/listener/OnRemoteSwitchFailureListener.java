/*
 * Callback pair without arguments, onReAdd and onCancel, for implementers to handle.
 */
package com.ralverel.lxhmykq.listener;

public interface OnRemoteSwitchFailureListener {
    public void onReAdd();

    public void onCancel();
}
