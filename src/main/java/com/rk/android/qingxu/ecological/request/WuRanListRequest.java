/*
 * Requests the pollution station list for the mobile number in UserPrefs, a mode and an area code,
 * and passes it to a Handler. The decoded ZhanDianDetail array becomes a non-null ArrayList, and
 * mode also decides which success code the handler receives. Every failure, including an exception
 * while sending, uses code 10010.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;

public class WuRanListRequest implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String mode;
    private String areaCode;

    public WuRanListRequest(Activity activity, boolean showLoading, Handler handler, String mode, String areaCode){
        this.activity=activity;
        this.showLoading=showLoading;
        this.handler=handler;
        this.mode=mode;
        this.areaCode=areaCode;
    }

    public void requestWuRanList(){

        try {

            // The fourth argument is a fixed string passed on every call; the mobile number is
            // read from UserPrefs at send time.
            new RetrofitUtil<RKResponse_new>(activity,showLoading).sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestServiceAir.class)
                      .getWuRanList(UserPrefs.getMobile(),mode,areaCode ,"140121")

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

        Gson gson=new Gson();

        ZhanDianDetail[] usersPollutant=gson.fromJson(response.getJson(),ZhanDianDetail[].class);

        ArrayList<ZhanDianDetail> counting;

        // A missing body and "[]" both give an empty list, so obj is never null.
        if(usersPollutant==null ||usersPollutant.length==0){

            counting=new ArrayList<>();

        }else{
            counting=new ArrayList<>(Arrays.asList(usersPollutant));

        }

        Message message=new Message();
        // mode must parse as an int: "1" gives 10056, while "2" or any other integer gives 10009.
        // A null or non-numeric mode throws NumberFormatException here, after decoding and before
        // any message is sent.
        if(Integer.parseInt(mode)==1){
            message.what=10056;
        }else {
            message.what=10009;
        }

        message.obj=counting;

        handler.handleMessage(message);

    }

    @Override
    public void onFailure(String result) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=10010;

        handler.handleMessage(message);

    }
}
