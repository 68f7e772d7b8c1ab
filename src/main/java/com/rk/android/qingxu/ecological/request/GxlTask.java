/*
 * Fetches a GxlValue statistics record for a date range and delivers it to a Handler as a Message
 * with what 10028, or a bare 10029 message on any failure. The endpoint comes from source and
 * isDaily, and RetrofitUtil sends the call with this object as its callback. handleMessage is
 * called directly, so the handler logic runs synchronously on the callback's thread.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.GxlValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public class GxlTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String startDate;
    private String source;
    private String endDate;
    private boolean isDaily;

    public GxlTask(Activity activity, boolean showLoading, Handler handler, String startDate, String source, String endDate, boolean isDaily) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.startDate = startDate;
        this.source = source;
        this.endDate = endDate;
        this.isDaily = isDaily;
    }

    public void loadData() {
        try {
            Call<String> call = null;
            // The "YC" comparison is exact and case-sensitive; every other source, including null
            // and empty, uses RequestServiceAir.
            if(!TextUtils.isEmpty(source) && "YC".equals(source)){
                // isDaily true calls dayTjGxl and false calls monthTjGxl, each with the same
                // unmodified date strings.
                call = isDaily ?
                        RequestUtil.getInstance().requestService().create(RequestServiceYc.class).dayTjGxl(startDate, endDate) :
                        RequestUtil.getInstance().requestService().create(RequestServiceYc.class).monthTjGxl(startDate,endDate);
            } else {
                call = isDaily ?
                        RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayTjGxl(startDate, endDate) :
                        RequestUtil.getInstance().requestService().create(RequestServiceAir.class).monthTjGxl(startDate,endDate);
            }
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures before the request is sent still reach the handler as 10029 through
            // onFailure.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        String result = response.getJson();
        // A null or empty body gives a null gxlValue from Gson, which is still sent as a 10028
        // message.
        GxlValue gxlValue = new Gson().fromJson(result, GxlValue.class);
        Message msg = new Message();
        msg.what = 10028;
        msg.obj = gxlValue;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        // 通知
        Message message = new Message();
        message.what = 10029;
        handler.handleMessage(message);
    }
}
