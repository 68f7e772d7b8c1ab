/*
 * Loads the stations listed under the user's mobile number, runs them through StationFilter and
 * hands the result to a Handler. The class is its own ResponseCallback. RetrofitUtil delivers the
 * response either to onSuccess, which parses a JSON array of ZhanDianDetail and sends 6001 with
 * the list, or to onFailure, which sends 6002 without data. The list sent is the same object given
 * to StationFilter.filterStations.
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
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 查询用户名下站点列表
 */
public class StationListRequest implements ResponseCallback {

    private Activity activity;

    private boolean showDialog;

    private Handler handler;

    public StationListRequest(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    /**
     * The list is queried by the user's mobile. Exceptions while building are turned into onFailure,
     * so the handler gets 6002.
     */
    public void request() {
        try {

            // showDialog is used only here, passed to the RetrofitUtil constructor.
            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(activity, showDialog);
            retrofitUtil.sendRequest(
                    RequestUtil
                            .getInstance()
                            .requestService()
                            .create(RequestServiceAir.class)
                            .jyzListByUser(
                                    UserPrefs.getMobile()
                            ),
                    this,true);

        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        // A null or empty body makes Gson return null, which the empty-list branch handles.
        ZhanDianDetail[] stationArr = new Gson().fromJson(response.getJson(), ZhanDianDetail[].class);
        ArrayList<ZhanDianDetail> stations = null;
        // The filter is skipped for an empty result, and the handler gets an empty list rather
        // than null.
        if (stationArr == null || stationArr.length == 0) {
            stations = new ArrayList<>();
        }else {
            // Copied into an ArrayList so that the filter and the handler work on a resizable
            // list; the view from Arrays.asList is fixed-size.
            stations = new ArrayList<>(Arrays.asList(stationArr));
            // Any return value is ignored, so only what the filter does to stations itself reaches
            // the handler.
            StationFilter.filterStations(stations);
        }
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = stations;
        // Delivered synchronously through handleMessage, with the list as obj.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String json) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        // No obj is sent; the failure text json is not forwarded.
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
