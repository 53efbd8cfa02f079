package com.leon.core.model;

/**
 * One switch of getfeatureList. scene 5 turns the ad SDK init on, 11 allows screenshots and
 * screen recording, 0 shows the VIP guide.
 */
public class Feature {

    private int scene;
    private boolean show;

    public int getScene() {
        return scene;
    }

    public boolean isShow() {
        return show;
    }
}
