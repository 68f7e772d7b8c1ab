/*
 * Fetches a count result for the source given by sourceType and sourceId and reports it on
 * EventBus. loadEventSourceNum sends the call through RetrofitUtil with this object as callback.
 * onSuccess decodes the raw JSON into EventSourceNum and posts 7020 with it only when the message
 * field is exactly "success". Any other message is passed to onFailure, which posts 7021 with no
 * payload and ignores the error text.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EventSourceNum;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class EventSourceNumLoader implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private String sourceType, sourceId;

    public EventSourceNumLoader(Activity activity, boolean showLoading, String sourceType, String sourceId) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    public void loadEventSourceNum() {
        try {
            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
            Call<String> resultCall = service.getEventSourceNum(this.sourceType, this.sourceId);
            retrofitUtil.sendRequest(resultCall, this, true);
        } catch (Exception e) {
            // Exceptions here are printed only; unlike a server failure, they do not lead to 7021.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        Gson gson = new Gson();
        EventSourceNum eventSourceNum = gson.fromJson(data.getJson(), EventSourceNum.class);
        // The match is case-sensitive, so a message of "Success" or "ok" goes to onFailure.
        if (eventSourceNum.getMessage().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<>(7020, eventSourceNum));
        } else {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        EventBus.getDefault().post(new MessageEvent<>(7021));
    }
}
