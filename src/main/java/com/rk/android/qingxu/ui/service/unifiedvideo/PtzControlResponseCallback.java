/*
 * Handles the reply to a pan-tilt-zoom control request. The reply is logged and parsed as JSON,
 * and a short toast tells the user when the control did not succeed.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.listener.MessageCallback;

/**
 * 云台控制响应
 */
 final class PtzControlResponseCallback implements MessageCallback {

    final VideoPlayActivity activity;
    PtzControlResponseCallback(VideoPlayActivity fuck) {
        this.activity=fuck;
    }

    @Override
    public void onError(String responseData) {//返回的数据
        Log.e("TAG", "responseData = " + responseData);
        DataResult_ dataResult = new Gson().fromJson(responseData, DataResult_.class);
        // Any reply that cannot be parsed to an object, or whose msg is not exactly "success",
        // counts as a failure.
        if (dataResult == null || !"success".equals(dataResult.getMsg())) {
            ToastUtils.showShort("控制摄像头失败");
        }
    }

    @Override
    public void onMessage(String msg) {//请求出现问题

    }
}
