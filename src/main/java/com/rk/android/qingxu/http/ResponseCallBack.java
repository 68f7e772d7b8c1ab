/*
 * Callback pair: success receives an RKResponse<T>, while failed receives code, message and a T.
 */
package com.rk.android.qingxu.http;

public interface ResponseCallBack<T> {
    void success(RKResponse<T> response);

    void failed(String code, String msg, T param);
}
