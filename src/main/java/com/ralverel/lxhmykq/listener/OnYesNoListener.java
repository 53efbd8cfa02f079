/*
 * Callback pair: onConfirm passes an int type back, while onCancel carries nothing.
 */
package com.ralverel.lxhmykq.listener;

public interface OnYesNoListener {
    public void onConfirm(int type);

    public void onCancel();
}
