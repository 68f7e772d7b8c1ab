package com.rk.android.library.entity;

import java.util.List;

/**
 * Envelope of the portal services: success when message is "1" or msg is "success"; a list in
 * data or one object in result.
 */
public class BaseResponse<T> {
    private String message;
    private String msgNm;
    private String msg;
    private List<T> data;
    private T result;

    public String getMessage() {
        return message;
    }

    public String getMsgNm() {
        return msgNm;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    public T getResult() {
        return result;
    }
}
