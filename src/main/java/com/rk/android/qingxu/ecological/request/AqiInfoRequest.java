/*
 * Fetches AQI ranking data for one parameter value and city code and reports the result to a
 * Handler as a Message. requestAqiInfo picks a service interface from sourceType and hands the
 * call to RetrofitUtil, with this object as the callback. The callback methods then send code 6001
 * carrying a decoded RankEntity, or code 6002 with no payload. Any exception thrown while building
 * or sending the request is routed into onFailure, so the handler gets 6002 in that case too.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

public class AqiInfoRequest implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String paramValue;
    private String sourceType;
    private String cityCode;

    public AqiInfoRequest(Activity activity, boolean showLoading, Handler handler, String paramValue, String sourceType,
        String cityCode){
        this.activity=activity;
        this.showLoading=showLoading;
        this.handler=handler;
        this.paramValue=paramValue;
        this.sourceType=sourceType;
        this.cityCode=cityCode;
    }

    public void requestAqiInfo(){

        try {

            // Only a sourceType of exactly "YC" selects RequestServiceYc. A null, empty or any
            // other value, such as "AIR", falls through to RequestServiceAir. paramValue and
            // cityCode go to either interface unchanged.
            new RetrofitUtil<RKResponse_new>(activity,showLoading).sendRequest(!TextUtils.isEmpty(sourceType)?("YC".equals(sourceType)?RequestUtil.getInstance().requestService()
                            .create(RequestServiceYc.class)
                            .aqiInfo(paramValue, cityCode)
                            :RequestUtil.getInstance().requestService()
                            .create(RequestServiceAir.class)
                            .aqiInfo(paramValue, cityCode))
                            :RequestUtil.getInstance().requestService()
                            .create(RequestServiceAir.class)
                            .aqiInfo(paramValue, cityCode)
                    , this
                    ,true);

        }catch (Exception e){

            e.printStackTrace();

            onFailure(null);

        }

    }

    @Override
    public void onSuccess(RKResponse_new response) {

        // With no handler the reply is dropped: nothing is decoded and no message is built.
        if(handler==null){

            return;

        }

        Message message=new Message();

        message.what=6001;

        Gson gson=new Gson();

        // Gson returns null for a null or empty JSON string, so message.obj can be null even with
        // code 6001.
        RankEntity rankEntity=gson.fromJson(response.getJson(),RankEntity.class);

        message.obj=rankEntity;

        // handleMessage is called directly, so the handler's code runs at once on the callback's
        // thread instead of being queued on the handler's looper.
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
