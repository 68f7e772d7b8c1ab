/*
 * Loads the detail of one station and passes it to the caller's Handler. requestDetail sends the
 * call with this object as the ResponseCallback. onSuccess parses the JSON into a ZhanDianDetail
 * and sends what 6001 with it in obj; a failed request or a null parse result sends 6002 with no
 * payload.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

public class StationDetailCallback implements ResponseCallback {

    /**
     * 调用请求的Activity
     */
    private Activity activity;
    /**
     * 是否展示等待框
     */
    private boolean showDialog;
    /**
     * 结果回调
     */
    private Handler handler;
    /**
     * Sent unchanged as the only argument of detail.
     */
    private String stationId;

    /**
     * 站点详情接口
     *
     * @param activity   调用请求的Activity
     * @param showDialog 是否展示等待框
     * @param handler    结果回调
     * @param stationId  站点标识
     */
    public StationDetailCallback(Activity activity, boolean showDialog, Handler handler, String stationId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationId = stationId;
    }

    /**
     * 获取站点详情
     */
    public void requestDetail() {
        try {
            new RetrofitUtil<>(activity, showDialog).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class)
                    .detail(stationId), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the call also ends as a 6002 message.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response_new) {
        if (handler == null) {
            return;
        }
        // Gson returns null for a null or empty body.
        ZhanDianDetail zhanDianDetail = new Gson().fromJson(response_new.getJson(), ZhanDianDetail.class);
        if (zhanDianDetail == null) {
            // A missing detail is reported exactly like a network failure, so the handler cannot
            // tell the two apart.
            onFailure(null);
        } else {
            Message message = new Message();
            message.what = 6001;
            message.obj = zhanDianDetail;
            // handleMessage is called directly, so it runs on the current thread instead of
            // through the Handler's queue.
            handler.handleMessage(message);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
