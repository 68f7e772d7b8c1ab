package com.rk.android.qingxu.entity;

import android.text.TextUtils;

/**
 * Envelope with one result object; success when msg is "success" (as MsgListResult).
 */
public class MsgResult<T> {
    private String msg;
    private T result;

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return !TextUtils.isEmpty(msg) && msg.equals("success");
    }
}
