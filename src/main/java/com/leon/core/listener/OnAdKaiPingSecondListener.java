/*
 * Single callback fired once the second splash ad has been closed.
 */
package com.leon.core.listener;

/**
 * 第二个开屏广告关闭回调
 */
public interface OnAdKaiPingSecondListener {

    void onAdClose();
}
