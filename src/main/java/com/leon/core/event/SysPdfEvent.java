/*
 * Delivers the result of the PDF list request: a success flag, a message and the list of SysPdf
 * entries. The list reference is stored as given, not copied, so later changes by the sender are
 * seen by subscribers.
 */
package com.leon.core.event;

import com.leon.core.result.SysPdfResult;

import java.util.List;

public class SysPdfEvent {

    private boolean success;
    private String message;
    private List<SysPdfResult.SysPdf> data;

    public SysPdfEvent(boolean success, String message, List<SysPdfResult.SysPdf> data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<SysPdfResult.SysPdf> getData() {
        return data;
    }
}
