/*
 * Fetches the parameter list for paramValue from RequestServiceAir and hands it to a Handler. The
 * reply JSON is decoded as a ParamInfo array and sent as an ArrayList under code 10032. Failures
 * and exceptions while sending produce code 10033 with no payload. ParamNewListRequest uses the
 * same two codes, so a handler shared by both cannot tell the sources apart by message code.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ParamListRequest implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String paramValue;

    public ParamListRequest(Activity activity, boolean showLoading, Handler handler, String paramValue){
        this.activity=activity;
        this.showLoading=showLoading;
        this.handler=handler;
        this.paramValue=paramValue;
    }

    public void requestParamList(){

        try {

            new RetrofitUtil<RKResponse_new>(activity,showLoading).sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestServiceAir.class)
                            .paramList(paramValue)
                    , this
                    ,true);

        }catch (Exception e){

            e.printStackTrace();

            onFailure(null);

        }

    }

    @Override
    public void onSuccess(RKResponse_new response) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=10032;

        Gson gson=new Gson();

        ParamInfo[] paramInfos=gson.fromJson(response.getJson(),ParamInfo[].class);

        // Copying the fixed-size Arrays.asList view into a new ArrayList gives the receiver a list
        // it can add to or remove from.
        ArrayList<ParamInfo> paramInfoArrayList=new ArrayList<>(Arrays.asList(paramInfos));

        message.obj=paramInfoArrayList;


        // Runs the handler synchronously on the callback's thread.
        handler.handleMessage(message);

    }

    @Override
    public void onFailure(String result) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=10033;

        handler.handleMessage(message);

    }
}
