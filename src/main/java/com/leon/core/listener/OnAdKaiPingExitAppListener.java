/*
 * Single callback fired when the exit-app ad closes; BaseHomeActivity goes to the launcher from
 * it.
 */
package com.leon.core.listener;

/**
 * 退出应用开屏广告关闭回调
 */
public interface OnAdKaiPingExitAppListener {

    void onAdClose();
}
