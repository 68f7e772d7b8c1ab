/*
 * Queries the air service warning list with the arguments 3 and 3 and reports back through the
 * Handler passed in at construction. requestWarnList issues the Retrofit call with this object as
 * its ResponseCallback. onSuccess converts the returned JSON into a list of WarnEntity and
 * delivers it as what 6001. onFailure delivers what 6002 with no object. Both callbacks return
 * early when there is no handler.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.WarnEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public final class AirWarnLevel33Loader implements ResponseCallback{

    private Activity activity;
    private Handler handler;
    private boolean showDialog;

    public AirWarnLevel33Loader(Activity ac,Handler h) {
        activity = ac;
        showDialog = false;
        handler = h;
    }

    public void requestWarnList() {
        // An exception during setup is logged and then turned into onFailure(null), so the handler
        // hears about it as 6002.
        try {
            RequestServiceAir service = RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class);
            Call<String> call = service.warnList(3,3);
            RetrofitUtil<RKResponse_new> retrofitUtil = new RetrofitUtil<>(activity,showDialog);
            retrofitUtil.sendRequest(call,this,true);
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) return;

        // json 转 WarnEntity数组
        Gson gson = new Gson();
        WarnEntity[] warnArray = gson.fromJson(t.getJson(), WarnEntity[].class);

        List<WarnEntity> warnEntities;

        // If Gson gives back null or an empty array, an empty ArrayList is sent instead, so obj is
        // never null for 6001.
        if (warnArray != null && warnArray.length != 0) {
            warnEntities = new ArrayList<>(Arrays.asList(warnArray));
        }else {
            warnEntities = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = warnEntities;
        // Calling handleMessage directly runs the handler on the callback's thread, without
        // queuing the message.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errorMsg) {
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
