package com.rk.android.qingxu.entity.ecological;

/**
 * Envelope of the quota (report form) service: message "1" success, "0" failure, and the data.
 */
public class QuotaLoginResult {
    private String message;
    private Object data;

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
