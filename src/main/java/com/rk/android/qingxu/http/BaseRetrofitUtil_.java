package com.rk.android.qingxu.http;

import com.rk.android.library.entity.DataResult_;

/**
 * Retrofit使用的工具类(自用，仅是成功与失败回调函数，可以根据实际情况自行添加手动回调方法）
 */
public abstract class BaseRetrofitUtil_<T> {

    /**
     * 请求成功回调方法
     *
     * @param data 返回的数据实体
     */
    public abstract void success(DataResult_<T> data);

    /**
     * 请求失败回调方法
     *
     * @param msg 错误信息
     */
    public abstract void failed(String msg);
}
