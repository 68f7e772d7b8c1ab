/*
 * Fetches the number of events or work orders shown in a statistics list for one event and user,
 * and announces the outcome through the default EventBus. loadStatisticsEventNum registers this
 * object as the ResponseCallback of a RetrofitUtil request, so the answer arrives later in
 * onSuccess or onFailure. A JSON body is turned into an EventStatisticsNum with Gson and posted
 * with code 7016, and onFailure posts code 7017 without data.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EventStatisticsNum;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取统计列表中事件或工单的数量
 *
 */

public class EventStatisticsNumLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;

    private String eventId;
    private String userId;

    /**
     * The two ids are forwarded unchanged to getStatisticsEventNum; nothing is validated here.
     */
    public EventStatisticsNumLoader(Activity activity, boolean showDialog, String eventId, String userId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.eventId = eventId;
        this.userId = userId;
    }

    /**
     * 开始加载统计数量
     */
    public void loadStatisticsEventNum() {
        try {

            // Each call builds a new service proxy and sends one request whose callback is this
            // loader.
            new RetrofitUtil<>(this.activity, this.showDialog)
                    .sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestService.class)
                            .getStatisticsEventNum(eventId, userId), this, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        Gson gson = new Gson();
        EventStatisticsNum eventStatisticsNum = gson.fromJson(response.getJson(), EventStatisticsNum.class);

        // Only an exact, case-sensitive "success" message counts as success. Any other message
        // goes through onFailure.
        if (eventStatisticsNum.getMessage().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<Object>(7016, eventStatisticsNum));
        } else {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String message) {
        // Any reason text is dropped, so subscribers only learn that 7017 happened, whether the
        // server failed or the message differed from "success".
        EventBus.getDefault().post(new MessageEvent<Object>(7017));
    }


}
