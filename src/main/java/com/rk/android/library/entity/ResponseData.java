package com.rk.android.library.entity;

/**
 * Result of a PCService call: the success flag and the data text.
 */
public class ResponseData {
    private boolean success;
    private String data;

    public ResponseData(boolean success, String data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
