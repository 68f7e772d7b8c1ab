/*
 * Fetches the details of one event by id and posts them on EventBus, using code 2012 with the
 * MyEventDetails payload on success. Every failure route goes through showLoadFailure: a null
 * result, a callback failure or an exception while building the call. showLoadFailure posts code
 * 2013 and shows no toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 事件详情
 */
public final class EventDetailsRequest implements ResponseCallBack{
    private Activity activity;
    private boolean loading;
    private String eventId;

    public EventDetailsRequest(Activity activity,String eventId){
        this.activity=activity;
        this.loading=false;
        this.eventId = eventId;
    }
    public void loadEventDetails(){
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getEventDetails(eventId);
            new EventDetailsTask(this,activity,loading).sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            e.getMessage();
            showLoadFailure();
        }
    }
    @Override
    public void success(RKResponse response) {
        // The result has to be a MyEventDetails or null; any other type throws ClassCastException
        // here, before the null check.
        MyEventDetails result = (MyEventDetails)response.getResult();
        if(result == null){
            showLoadFailure();
            return;
        }
        EventBus.getDefault().post(new MessageEvent<>(2012,result));
    }
    @Override
    public void failed(String code, String msg, Object param) {
        showLoadFailure();
    }
    private static void showLoadFailure(){
        EventBus.getDefault().post(new MessageEvent<>(2013));
    }

}
