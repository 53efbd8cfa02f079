/*
 * Wraps the list of membership packages returned by the backend.
 */
package com.leon.core.result;

import com.leon.core.model.Vip;

import java.util.List;

public class VipResult extends BaseResult {

    private List<Vip> data;

    public List<Vip> getData() {
        return data;
    }
}
