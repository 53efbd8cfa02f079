package com.leon.core.result;

/**
 * data is true while the review reward of this device is still in force.
 */
public class ExpireStatusResult extends BaseResult {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
