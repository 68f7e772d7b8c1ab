/*
 * Fetches the details of one command center by id and relays the outcome over EventBus. The typed
 * result from the response is posted with code 7014, and a failure reported by the request helper
 * posts 7015 with no payload.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CommandCenterDetailsCallback implements ResponseCallBack<MyEventDetails> {

    private Activity activity;
    private boolean showProgress;
    private String commandCenterId;

    public CommandCenterDetailsCallback(Activity activity, boolean showProgress, String commandCenterId) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.commandCenterId = commandCenterId;
    }

    public void requestCommandCenterDetails() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).getCommandCenterDetails(commandCenterId);
            new RetrofitUtil<MyEventDetails>(activity, showProgress) {
            }.sendRequest(call, this);
        } catch (Exception e) {
            // Exceptions while building or sending the call are only printed, so this path posts
            // neither 7014 nor 7015.
            e.printStackTrace();
        }
    }

    @Override
    public void success(RKResponse<MyEventDetails> response) {
        // getResult() is posted as it is, even when null, so subscribers to 7014 must handle a
        // missing details object.
        MyEventDetails myEventDetails = response.getResult();
        EventBus.getDefault().post(new MessageEvent<>(7014, myEventDetails));
    }

    @Override
    public void failed(String code, String msg, MyEventDetails myEventDetails) {
        EventBus.getDefault().post(new MessageEvent<>(7015));
    }

}
