/*
 * Issues the grid-service JSL request for one region and passes the result to a JslDataCallback
 * that points back at this loader. The callback reaches the handler through the field left
 * package-private here. This loader only starts the request and sends no messages itself.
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

public final class JslDataLoader {

    Handler handler;
    private Activity activity;

    private String region;
    private String emptyText;
    private String userId;
    private boolean showDialog;


    public JslDataLoader(Activity activity, Handler handler, String region) {
        this.activity = activity;
        showDialog = false;
        this.handler = handler;
        this.region = region;
        emptyText = "";
        userId= UserPrefs.getMobile();
    }

    public void requestJslData() {

        try {

            RequestServiceGrid requestService = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class);
            // The request takes the user id from UserPrefs at call time, together with a fixed key
            // string and the region passed to the constructor.
            Call<String> call =  requestService.getJSLData(UserPrefs.getUserId(),"6df7ed231c3344bda763389e152c8261",region);
            // The callback both sends the call and handles its outcome, so no separate listener is
            // registered.
            RetrofitUtil_Data<List<XunJianRank>> retrofitUtil = new JslDataCallback(this,activity,showDialog);
            retrofitUtil.sendRequest(call);
        }
        catch (Exception ex) {
            // Setup exceptions are logged only, so the handler receives no 10040 or 6002 message
            // in that case.
            ThrowableExtension.printStackTrace(ex);
            return;
        }


    }

}
