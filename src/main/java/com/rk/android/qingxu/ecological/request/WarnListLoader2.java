/*
 * Loads a warning list and hands it to a Handler as a list of WarnEntity. load calls warnList(1,
 * 2) through RetrofitUtil, with this object as callback. onSuccess turns the parsed array into an
 * ArrayList and sends code 6001. onFailure sends 6002 with no payload, also when building the
 * request throws.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.WarnEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class WarnListLoader2 implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;

    public WarnListLoader2(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceAir service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class);

            // Fixed arguments; the first is the only one that differs from WarnListAltLoader,
            // which passes 3 with the same second argument.
            Call<String> call = service.warnList(1, 2);

            retrofitUtil.sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new object) {
        if (handler == null) {
            return;
        }
        Gson gson = new Gson();
        WarnEntity[] array = gson.fromJson(object.getJson(), WarnEntity[].class);
        List<WarnEntity> result = null;
        // A null or empty parse still sends 6001, with an empty list, so the receiver handles no
        // warnings on the success path.
        if (array != null && array.length != 0) {
            result = new ArrayList<>(Arrays.asList(array));
        } else {
            result = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = result;
        // Invoked directly instead of through sendMessage, so the receiver runs before onSuccess
        // returns, on the same thread.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        // A null handler makes both callbacks return without reporting anything.
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
