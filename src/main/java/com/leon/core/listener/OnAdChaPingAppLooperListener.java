/*
 * Single callback an ad helper calls once the looping interstitial ad is closed.
 */
package com.leon.core.listener;

/**
 * 插屏轮播广告关闭回调
 */
public interface OnAdChaPingAppLooperListener {

    void onAdClose();
}
