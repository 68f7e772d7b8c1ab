package com.rk.android.library.entity;

/**
 * Envelope of the data services: code, message/msg, errorMsg and the data.
 */
public class DataResult_<T> {
    private String code;
    private String message;
    private String msg;
    private String errorMsg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }
}
