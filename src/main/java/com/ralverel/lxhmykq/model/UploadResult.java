/*
 * Upload response: BaseResult's code and message, plus a data payload that carries src.
 */
package com.ralverel.lxhmykq.model;

import com.leon.core.result.BaseResult;

public class UploadResult extends BaseResult {

    private UploadData data;

    public UploadData getData() {
        return data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }
}
