/*
 * Builds the grid-service JAL request for the current user id, a fixed key string and the regionId
 * given at construction. It sends the request through a JalDataCallback that holds this loader.
 * That callback reports results by reading the handler field, which is package-private for that
 * reason.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.entity.ecological.XunJianRank;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import retrofit2.Call;

public final class JalDataLoader  {

    Handler handler;
    private Activity activity;

    private String regionId;
    private boolean showDialog;

    public JalDataLoader(Activity activity, Handler handler, String regionId) {
        this.activity = activity;
        showDialog = false;
        this.handler = handler;
        this.regionId = regionId;
    }

    public void requestJalData() {

        try {
            RequestServiceGrid requestService = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class);
            Call<String> call =  requestService.getJALData(UserPrefs.getUserId(),"6df7ed231c3344bda763389e152c8261",regionId);
            // The callback object is both the Retrofit helper that sends the call and the receiver
            // of its result, and it keeps a reference back to this loader.
            RetrofitUtil_Data<List<XunJianRank>> retrofitUtil = new JalDataCallback(this,activity,showDialog);
            retrofitUtil.sendRequest(call);
        }
        catch (Exception ex) {
            // A setup exception is only logged, so the handler gets neither 10078 nor 6002 when
            // the call cannot be created.
            ThrowableExtension.printStackTrace(ex);
            return;
        }
    }


}
