/*
 * Fetches water detail data for paramValue through RetrofitUtil_String and passes it to a Handler.
 * Here onFailure receives the string result, decodes it into a WaterDetailResponseBean and sends
 * it as code 6001; onSuccess sends code 6002 with no payload. An exception while sending the
 * request is routed to onSuccess(null), so it also arrives as 6002.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.WaterDetailResponseBean;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

public class WaterDetailRequest implements StatusCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String paramValue;

    public WaterDetailRequest(Activity activity, boolean showLoading, Handler handler, String paramValue){
        this.activity=activity;
        this.showLoading=showLoading;
        this.handler=handler;
        this.paramValue=paramValue;
    }

    public void requestWaterDetail(){

        try {

            RetrofitUtil_String retrofitUtil_string=new RetrofitUtil_String(activity,showLoading);

            retrofitUtil_string.sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestService.class)
                            .getWaterDetail(paramValue)
                    ,WaterDetailRequest.this);

        }catch (Exception e){

            e.printStackTrace();

            onSuccess(null);

        }

    }

    @Override
    public void onFailure(String result) {

        if(handler==null){
            return;
        }

        Gson gson=new Gson();

        // A null or empty result makes Gson return null, and that null is still sent as obj with
        // code 6001, so receivers must allow for it.
        WaterDetailResponseBean waterDetailResponseBean = gson.fromJson(result, WaterDetailResponseBean.class);

        Message message=new Message();

        message.what=6001;

        message.obj=waterDetailResponseBean;

        // Invoked directly, so it runs on the thread that called onFailure.
        handler.handleMessage(message);

    }

    @Override
    public void onSuccess(String result) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=6002;

        handler.handleMessage(message);

    }
}
