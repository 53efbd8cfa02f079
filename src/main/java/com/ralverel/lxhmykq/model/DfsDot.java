package com.ralverel.lxhmykq.model;

/**
 * One dot under the fan speed bar. The type is the adapter's view type: 1 draws a big dot (the two
 * ends), 2 a small one.
 */
public class DfsDot {

    private int type;

    public DfsDot(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
