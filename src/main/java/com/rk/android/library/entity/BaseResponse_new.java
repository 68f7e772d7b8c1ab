package com.rk.android.library.entity;

/**
 * Envelope with a success flag and the data.
 */
public class BaseResponse_new<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
