/*
 * Loads a ParamInfo list for paramValue through RequestServiceAir.whj and passes it to a Handler.
 * Success always produces code 6001 with a non-null ArrayList, which is empty when the reply is
 * missing or is an empty array. Failures, including exceptions thrown while starting the request,
 * produce code 6002 without an object.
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

public class WhjRequest implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String paramValue;

    public WhjRequest(Activity activity, boolean showLoading, Handler handler, String paramValue){
        this.activity=activity;
        this.showLoading=showLoading;
        this.handler=handler;
        this.paramValue=paramValue;
    }

    public void requestWhj(){

        try {

            new RetrofitUtil<RKResponse_new>(activity,showLoading).sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestServiceAir.class)
                            .whj(paramValue)
                    , this
                    ,true);

        }catch (Exception e){

            e.printStackTrace();

            // Turns a local exception into the same 6002 message that a failed request gives.
            onFailure(null);

        }

    }

    @Override
    public void onSuccess(RKResponse_new response) {

        if(handler==null){
            return;
        }

        Gson gson=new Gson();

        ParamInfo[] paramInfos=gson.fromJson(response.getJson(),ParamInfo[].class);

        ArrayList<ParamInfo> paramInfoArrayList;

        // For example, an empty body gives null from Gson and "[]" gives length 0; either way the
        // handler gets an empty list.
        if(paramInfos==null || paramInfos.length==0){

            //暂无数据
            paramInfoArrayList=new ArrayList<>();

        }else{

            paramInfoArrayList=new ArrayList<>(Arrays.asList(paramInfos));

        }

        Message message=new Message();

        message.what=6001;

        message.obj=paramInfoArrayList;

        // handleMessage runs immediately on the current thread; nothing is queued.
        handler.handleMessage(message);

    }

    @Override
    public void onFailure(String result) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=6002;

        handler.handleMessage(message);

    }
}
