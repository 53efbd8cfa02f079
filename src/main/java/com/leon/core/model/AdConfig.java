package com.leon.core.model;

/**
 * One ad position of getAdLocationConfigurationInformation. position says which ad it is
 * (1 splash, 15 second splash, 10 background flash, 3/19 back-to-foreground, 4 tab change,
 * 5 control screens, 6/7 feeds, 12 home flash, 16 exit app, 17 app looper).
 */
public class AdConfig {

    private int position;
    private String des;
    private String adSpaceId;
    private boolean adShow;
    private int adOpenTimeSeconds;
    private int showTime;

    public int getPosition() {
        return position;
    }

    public String getDes() {
        return des;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public int getAdOpenTimeSeconds() {
        return adOpenTimeSeconds;
    }

    public int getShowTime() {
        return showTime;
    }
}
