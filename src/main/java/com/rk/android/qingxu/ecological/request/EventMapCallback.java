/*
 * Fetches the map event list for one event id and reports the outcome to the caller's Handler.
 * requestEventMap builds the call with the current user id, a fixed key and the stored event id.
 * It wraps the call in an anonymous RetrofitUtil_Data whose overrides turn the result into a
 * Message: what 6001 with the non-empty List of EventNew in obj, or 6002 with no payload. The
 * constructor's fields are only read, so the same object can send the request again.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import retrofit2.Call;

/**
 * 获取地图事件列表
 */
public class EventMapCallback {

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
     * Sent as the last argument of getEventMapNewData; the constructor stores it without checking
     * it.
     */
    private String eventId;

    /**
     * 获取地图事件列表
     *
     * @param activity   调用请求的Activity
     * @param showDialog 是否展示等待框
     * @param handler    结果回调
     * @param eventId    事件Id
     */
    public EventMapCallback(Activity activity, boolean showDialog, Handler handler, String eventId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.eventId = eventId;
    }

    /**
     * 请求数据
     */
    public void requestEventMap() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                    .getEventMapNewData(UserPrefs.getUserId(), "6df7ed231c3344bda763389e152c8261", eventId);
            RetrofitUtil_Data<List<EventNew>> retrofitUtil_data = new RetrofitUtil_Data<List<EventNew>>(activity, showDialog) {
                @Override
                public void failed(String message) {
                    // With no handler, failure is silent: the method returns before the toast as
                    // well.
                    if (handler == null) {
                        return;
                    }
                    // handleMessage is called directly rather than sent through the Handler's
                    // queue, so it runs synchronously on whichever thread invokes failed.
                    Message message1 = new Message();
                    message1.what = 6002;
                    handler.handleMessage(message1);
                    // A null or empty server message falls back to the generic server-error
                    // string; the toast appears only after the handler has run.
                    ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_server_error) : message, false);
                }

                @Override
                public void success(DataResult_<List<EventNew>> dataResult) {
                    if (handler == null) {
                        return;
                    }
                    // A null or empty list never reaches the handler, only a toast, so in that
                    // case the caller receives neither 6001 nor 6002.
                    if (dataResult.getData() != null && dataResult.getData().size() > 0) {
                        Message message = new Message();
                        message.what = 6001;
                        message.obj = dataResult.getData();
                        handler.handleMessage(message);
                    } else {
                        ToastUtils2.showToast(activity.getString(R.string.error_no_data));
                    }
                }
            };
            retrofitUtil_data.sendRequest(call);
        } catch (Exception e) {
            // An exception while creating or sending the call is only printed; no message goes to
            // the handler.
            e.printStackTrace();
        }
    }
}
