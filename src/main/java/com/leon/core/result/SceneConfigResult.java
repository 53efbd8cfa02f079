/*
 * Wraps the list of SceneConfig entries, each giving one scene's display type and limits.
 */
package com.leon.core.result;

import com.leon.core.model.SceneConfig;

import java.util.List;

public class SceneConfigResult extends BaseResult {

    private List<SceneConfig> data;

    public List<SceneConfig> getData() {
        return data;
    }
}
