/*
 * Loads hourly chart data for one station on one date and delivers it to a Handler as a list of
 * ZhanDianDetail. load sends hourChartData(stationCode, date) through RetrofitUtil, with this
 * object as callback. onSuccess turns the JSON array into a list and sends code 6001. onFailure
 * sends 6002 with no payload, including when building the request throws.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class HourChartLoader implements ResponseCallback {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String stationCode;
    /**
     * Passed to the server unchanged; no format check is made here.
     */
    private String date;

    public HourChartLoader(Activity activity, boolean showDialog, Handler handler, String stationCode, String date) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.stationCode = stationCode;
        this.date = date;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);

            RequestServiceAir service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceAir.class);

            Call<String> call = service.hourChartData(stationCode, date);

            retrofitUtil.sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new object) {
        // Without a handler both callbacks return early and the response is discarded unparsed.
        if (handler == null) {
            return;
        }
        Gson gson = new Gson();
        ZhanDianDetail[] array = gson.fromJson(object.getJson(), ZhanDianDetail[].class);
        List<ZhanDianDetail> result = null;
        // A null or empty array still yields code 6001 with an empty list, so the receiver can
        // tell no data apart from a failure, which arrives as 6002.
        if (array != null && array.length != 0) {
            result = new ArrayList<>(Arrays.asList(array));
        } else {
            result = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = result;
        // handleMessage is called directly, so the receiver runs on the thread that invokes
        // onSuccess and finishes before this method returns.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String error) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }

}
