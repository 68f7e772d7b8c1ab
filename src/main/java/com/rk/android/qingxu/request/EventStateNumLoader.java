/*
 * Requests the counts of event states for one event and user, and reports the result on the
 * default EventBus instead of returning it. loadEventStateNum hands this object to RetrofitUtil as
 * its ResponseCallback, so onSuccess or onFailure runs later. onSuccess parses the raw JSON with
 * Gson and posts code 7018 with the parsed EventStateNum, while onFailure posts a bare 7019.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EventStateNum;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取事件状态的数量
 *
 */

public class EventStateNumLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;

    private String eventId;
    private String userId;

    /**
     * eventId and userId go unchanged into getEventStateNum; activity and showDialog are only
     * handed to RetrofitUtil.
     */
    public EventStateNumLoader(Activity activity, boolean showDialog, String eventId, String userId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.eventId = eventId;
        this.userId = userId;
    }

    /**
     * 开始加载事件状态数量
     */
    public void loadEventStateNum() {
        try {

            // A fresh RequestService proxy is created on each call, and this object receives the
            // outcome.
            new RetrofitUtil<>(this.activity, this.showDialog)
                    .sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestService.class)
                            .getEventStateNum(eventId, userId), this, true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        Gson gson = new Gson();
        EventStateNum eventStateNum = gson.fromJson(response.getJson(), EventStateNum.class);

        // Only an exact, case-sensitive "success" message counts as success. Any other message
        // goes through onFailure.
        if (eventStateNum.getMessage().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<Object>(7018, eventStateNum));
        } else {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String message) {
        // The message argument is ignored, so 7019 carries neither payload nor reason; onSuccess
        // relies on this when it passes an empty string.
        EventBus.getDefault().post(new MessageEvent<Object>(7019));
    }


}
