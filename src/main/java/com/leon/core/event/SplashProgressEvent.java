package com.leon.core.event;

/**
 * Progress of the splash bar; SplashActivity reuses one instance and updates it on each tick.
 */
public class SplashProgressEvent {

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
