/*
 * Sends a follow request of a given type for a station through the requestRetrofitYY service and
 * reports success to a Handler. The response text arrives in onError and is parsed as a
 * GuanzhuResult. Only a "success" flag posts a message, and it is queued with sendMessage.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

public final class FollowYYTask implements MessageCallback{

    private Activity activity;

    private boolean loading;

    private String type;

    private String stationId;

    private Handler handler;

    public FollowYYTask(Activity activity, String type, String stationId, Handler handler) {
        this.activity = activity;
        // The loading indicator is always shown, since the constructor takes no flag for it.
        this.loading = true;
        this.type = type;
        this.stationId = stationId;
        this.handler = handler;
    }

    public void execute() {
        try {
            new RetrofitUtil_String(activity, loading).sendRequest(
                    RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).
                            guanzhuyy(UserPrefs.getUserId(), stationId, type)
                    , this);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while building or sending the request go to onMessage, which posts nothing.
            onMessage(null);
        }
    }

    @Override
    public void onError(String xml) {
        if (handler == null) {
            return;
        }
        GuanzhuResult result = new Gson().fromJson(xml, GuanzhuResult.class);
        if(result == null){
            onMessage("");
            return;
        }
        if("success".equals(result.getFlag())){
            Message message = new Message();
            // Type "1" posts 10063, and any other type, including null, posts 10064; for example,
            // type "0" gives 10064.
            if("1".equals(type)){
                message.what = 10063;
            }else{
                message.what = 10064;
            }
            handler.sendMessage(message);
        }
    }

    @Override
    public void onMessage(String message) {
        if (handler == null) {
            return;
        }
    }
}
