package com.leon.core.model;

/**
 * One scene of scene/info. type 1 is the review-to-remove-ads scene; sceneType 1 pop-up,
 * 2 floating button, 3 fixed menu entry, 4 none.
 */
public class SceneConfig {

    private String id;
    private int type;
    private int sceneType;
    private int status;
    /**
     * Hours without ads that a review earns.
     */
    private int benefit;
    /**
     * How many times the pop-up shows at most.
     */
    private int frequency;
    /**
     * Seconds between two pop-ups.
     */
    private int intervalTime;
    /**
     * Seconds the user must stay in the store for the review to count.
     */
    private int remainTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getStatus() {
        return status;
    }

    public int getBenefit() {
        return benefit;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getRemainTime() {
        return remainTime;
    }
}
