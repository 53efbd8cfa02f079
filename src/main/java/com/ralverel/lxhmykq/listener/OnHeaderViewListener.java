/*
 * Single-method callback; implementers react to onBack, which takes no arguments.
 */
package com.ralverel.lxhmykq.listener;

public interface OnHeaderViewListener {
    public void onBack();
}
