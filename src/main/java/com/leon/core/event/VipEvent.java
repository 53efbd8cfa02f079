/*
 * Delivers the membership packages and whether loading them succeeded. The list is kept by
 * reference, so Vip.setSelected changes are shared with the sender.
 */
package com.leon.core.event;

import com.leon.core.model.Vip;

import java.util.List;

public class VipEvent {

    private List<Vip> list;
    private boolean success;

    public VipEvent(List<Vip> list, boolean success) {
        this.list = list;
        this.success = success;
    }

    public List<Vip> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }
}
