/*
 * Asks the server, through the service from requestRetrofitAqi, to send a text with a verification
 * code to a phone number. The code passed to the constructor is written into the message body as a
 * plain decimal number. The handler learns the outcome as code 100049 on success or 100050 on
 * failure, with no payload either way.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

public class SendPhoneCodeRequest implements ResponseCallback {

    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String phone;
    /**
     * Inserted into the text by string concatenation; an int has no leading zeros, so 482 is sent
     * as three digits.
     */
    private int code;

    public SendPhoneCodeRequest(Activity activity, boolean showLoading, Handler handler, String phone,int code){

        this.activity=activity;

        this.showLoading=showLoading;

        this.handler=handler;

        this.phone=phone;

        this.code=code;

    }

    public void requestSendPhoneCode(){

        try {

            new RetrofitUtil<RKResponse_new>(activity,showLoading).sendRequest(RequestUtil.getInstance().requestRetrofitAqi()
                            .create(RequestService.class)
                            .sendPhoneCode(phone,"【示例科技】您正在重置智慧清徐账号密码，验证码："+code+"。如非本人操作，请忽略本短信。")
                    , this
                    ,true);

        }catch (Exception e){

            e.printStackTrace();

            // Exceptions while building or sending the call are reported as 100050.
            onFailure(null);

        }

    }

    @Override
    public void onSuccess(RKResponse_new response) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=100049;

        handler.handleMessage(message);

    }

    @Override
    public void onFailure(String result) {

        if(handler==null){
            return;
        }

        Message message=new Message();

        message.what=100050;

        handler.handleMessage(message);

    }
}
