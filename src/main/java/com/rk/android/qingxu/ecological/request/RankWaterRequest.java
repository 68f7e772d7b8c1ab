/*
 * Requests water ranking data for paramValue through RetrofitUtil_String and reports it to a
 * Handler. In this StatusCallback, onFailure is the method that decodes the string result into
 * Waterdata and sends it with code 30078; onSuccess sends code 30079 with no payload. A result
 * that decodes to null and any exception while sending both end in onSuccess, and so in 30079.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.entity.ecological.Waterdata;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

public class RankWaterRequest implements StatusCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String paramValue;

    public RankWaterRequest(Activity activity, boolean showLoading, Handler handler, String paramValue){
        this.activity=activity;
        this.showLoading=showLoading;
        this.handler=handler;
        this.paramValue=paramValue;
    }

    public void requestRankWater(){

        try {

            RetrofitUtil_String retrofitUtil_string=new RetrofitUtil_String(activity,showLoading);

            retrofitUtil_string.sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestService.class)
                            .rankWaterList(paramValue)
                    ,RankWaterRequest.this);

        }catch (Exception e){

            e.printStackTrace();

            // An exception while building or sending the call is reported as 30079, the same code
            // as a result that cannot be decoded.
            onSuccess(null);

        }

    }

    @Override
    public void onFailure(String result) {

        if(handler==null){
            return;
        }

        Gson gson=new Gson();

        Waterdata waterdata = gson.fromJson(result, Waterdata.class);

        // Gson returns null for a null or empty string. For example, a result of "" is forwarded
        // as onSuccess("") and reaches the handler as 30079.
        if(waterdata==null){

            onSuccess("");

            return;

        }

        Message message=new Message();

        message.what=30078;

        message.obj=waterdata;

        handler.handleMessage(message);

    }

    @Override
    public void onSuccess(String result) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=30079;

        handler.handleMessage(message);

    }
}
