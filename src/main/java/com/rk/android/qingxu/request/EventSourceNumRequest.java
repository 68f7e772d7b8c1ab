/*
 * Fetches event source counts for a user and organisation, parses the raw JSON with Gson into an
 * EventSourceNum and reports the outcome on EventBus instead of returning it. The request passes
 * itself as the callback of the library RetrofitUtil. onSuccess posts code 7020 with the parsed
 * object when its message equals "success"; any other message goes to onFailure, which posts 7021.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.EventSourceNum;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public final class EventSourceNumRequest implements ResponseCallback {
    private Activity activity;
    private String userId,orgId;
    private  boolean loading;

    public EventSourceNumRequest(Activity activity, String userId,String orgId) {
        this.activity = activity;
        this.loading = false;
        this.userId=userId;
        this.orgId=orgId;
    }

    public void loadEventSourceNum() {
        try {
            Call call = RequestUtil.getInstance().requestService().create(RequestService.class).getEventSourceNum(userId,orgId);
            new RetrofitUtil(activity, loading).sendRequest(call, this, true);
        } catch (Exception e) {
            // An exception here is only printed and neither 7020 nor 7021 is posted, so a
            // subscriber waiting for either one gets no event.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        EventSourceNum eventSourceNum = new Gson().fromJson(result.getJson(), EventSourceNum.class);
        if (eventSourceNum.getMessage().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<>(7020, eventSourceNum));
        } else {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String msg) {
        // msg is ignored, and the failure event carries no payload.
        EventBus.getDefault().post(new MessageEvent<>(7021));
    }
}
