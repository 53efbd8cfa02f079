package com.leon.core.result;

/**
 * data is the praise text that is copied for the store review.
 */
public class ScenePraiseResult extends BaseResult {

    private String data;

    public String getData() {
        return data;
    }
}
