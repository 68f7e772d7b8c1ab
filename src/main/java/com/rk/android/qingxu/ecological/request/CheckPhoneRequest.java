/*
 * Asks the server about the given phone number and posts the matching user records to a Handler. A
 * successful reply is decoded into CheckUser entries and sent as code 100052 through sendMessage,
 * so the handler receives it later on its own looper thread. On failure no message is sent;
 * instead a toast shows either the server's text or a fixed default.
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
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.ecological.CheckUser;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CheckPhoneRequest implements ResponseCallback {

    private Activity activity;

    private boolean showLoading;

    private String phone;

    private Handler handler;

    public CheckPhoneRequest(Activity activity, boolean showLoading, String phone, Handler handler){

        this.activity=activity;

        this.showLoading=showLoading;

        this.phone=phone;

        this.handler=handler;

    }

    public void requestCheckPhone(){

        try {

            new RetrofitUtil<RKResponse_new>(activity,showLoading).sendRequest(RequestUtil.getInstance().requestService()
                            .create(RequestServiceAir.class)
                            .checkPhone(phone)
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

        // A null or empty body decodes to null and "[]" to a zero-length array; both become an
        // empty list, so receivers always get a list, possibly empty.
        CheckUser[] countingArray=gson.fromJson(response.getJson(),CheckUser[].class);

        ArrayList<CheckUser> counting;

        if(countingArray==null || countingArray.length==0){

            counting=new ArrayList<>();

        }else{
            counting=new ArrayList<>(Arrays.asList(countingArray));

        }

        Message message=new Message();

        message.what=100052;

        message.obj=counting;

        handler.sendMessage(message);

    }

    @Override
    public void onFailure(String result) {

        // The handler is not used on this path, but a null handler still suppresses the toast.
        if(handler==null){
            return;
        }

        // An exception in requestCheckPhone calls this with null, which shows the default text.
        ToastUtils2.showToast(TextUtils.isEmpty(result)?"此手机号未注册":result,false);

    }
}
