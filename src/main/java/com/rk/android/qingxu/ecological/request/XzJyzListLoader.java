/*
 * Requests the xzJyzList for one station id from the air service and delivers the parsed station
 * list to a Handler. loadXzJyzList registers this object as the RetrofitUtil callback. onSuccess
 * parses the JSON into ZhanDianDetail entries, passes a non-empty list through
 * StationFilter.filterStations, and sends it as what 6001. Failures, including local exceptions,
 * send 6002.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 站点列表数据加载
 */
public class XzJyzListLoader implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;
    private String stationId = null;

    public XzJyzListLoader(Activity activity, boolean showDialog, Handler handler, String stationId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationId = stationId;
    }

    public void loadXzJyzList() {
        try {
            RetrofitUtil rt = new RetrofitUtil(activity, showDialog);
            rt.sendRequest(RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class)
                    .xzJyzList(stationId), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A request that cannot be built is still reported to the handler as 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        ZhanDianDetail[] result = gson.fromJson(response.getJson(), ZhanDianDetail[].class);
        List<ZhanDianDetail> list;
        // A null or empty parse result becomes an empty list and skips the filter.
        if (result == null || result.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<ZhanDianDetail>(Arrays.asList(result));
            // The filter is given the ArrayList copy, a growable list, and that same list is what
            // the handler receives.
            StationFilter.filterStations(list);
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        // Dispatched synchronously via handleMessage.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errMsg) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
