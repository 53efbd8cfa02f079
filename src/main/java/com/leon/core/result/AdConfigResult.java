/*
 * Wraps the list of AdConfig entries, one per ad position, under the common code and msg.
 */
package com.leon.core.result;

import com.leon.core.model.AdConfig;

import java.util.List;

public class AdConfigResult extends BaseResult {

    private List<AdConfig> data;

    public List<AdConfig> getData() {
        return data;
    }
}
