/*
 * Single callback that hands the caller one String through onRemoteNameSave.
 */
package com.ralverel.lxhmykq.listener;

public interface OnRemoteNameListener {
    public void onRemoteNameSave(String name);
}
