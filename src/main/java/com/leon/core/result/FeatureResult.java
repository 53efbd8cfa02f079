/*
 * Wraps the feature switch list; each Feature pairs a scene number with its show flag.
 */
package com.leon.core.result;

import com.leon.core.model.Feature;

import java.util.List;

public class FeatureResult extends BaseResult {

    private List<Feature> data;

    public List<Feature> getData() {
        return data;
    }
}
