/*
 * Requests the paramXZList from the air service and passes the parsed ParamInfo list to a Handler.
 * loadParamList sends the call through RetrofitUtil with this object as the callback. onSuccess
 * sends what 10032 with the list, and onFailure sends 10033 without an obj. These codes differ
 * from the 6001 and 6002 used by the other loaders shown, so one handler can tell this result
 * apart from theirs.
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
import java.util.List;

public class ParamListLoader implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;
    private String errorMessage = null;


    public ParamListLoader(Activity activity, boolean showDialog, Handler handler, String errorMessage) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.errorMessage = errorMessage;
    }

    public void loadParamList() {
        try {
            RetrofitUtil rt = new RetrofitUtil(activity, showDialog);
            rt.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class)
                    .paramXZList(), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to build or send the request is reported to the handler as 10033 straight
            // away.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        ParamInfo[] result = gson.fromJson(response.getJson(), ParamInfo[].class);
        // Copying into an ArrayList gives the handler a growable list instead of the fixed-size
        // Arrays.asList view.
        List<ParamInfo> list = new ArrayList<>(Arrays.asList(result));

        Message msg = new Message();
        msg.what = 10032;
        msg.obj = list;
        // handleMessage runs the handler synchronously on the callback's thread.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errMsg) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10033;
        handler.handleMessage(msg);
    }
}
