package com.rk.android.qingxu.http;

/**
 * 请求结果回调接口
 *
 */
public interface QuotaResponseCallBack {


    /**
     * 请求成功回调
     *
     * @param data
     */
    void success(RKResponse data);


    /**
     * 失败回调
     *
     * @param msg
     */
    void failed(String code, String msg);
}
