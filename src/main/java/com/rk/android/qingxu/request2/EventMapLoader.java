/*
 * Requests event map data for one region and the current user from the grid service and hands the
 * reply to an EventNewCallback bound to this loader. The callback reads the handler and activity
 * fields directly, which is why they are package-private rather than private. This loader sends no
 * messages itself.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import retrofit2.Call;

public final class EventMapLoader {


    Handler handler;
    Activity activity;
    private boolean showDialog;

    private String regionId;

    public EventMapLoader(Activity ac,Handler h,String id) {
        activity = ac;
        showDialog = false;
        handler = h;
        regionId = id;
    }

    public void requestEventMap() {
        try {
            RequestServiceGrid requestService = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class);
            // The call combines the stored user id, a fixed key string and the regionId given to
            // the constructor.
            Call<String> call = requestService.getEventMapNewData(UserPrefs.getUserId(),"6df7ed231c3344bda763389e152c8261",regionId);
            RetrofitUtil_Data<List<EventNew>> retrofitUtil = new EventNewCallback(this,activity,showDialog);
            retrofitUtil.sendRequest(call);
        }
        catch (Exception ex) {
            // Unlike the loaders that implement ResponseCallback, this one only logs a setup
            // exception, so the handler receives no message in that case.
            ThrowableExtension.printStackTrace(ex);
            return;
        }
    }

}
