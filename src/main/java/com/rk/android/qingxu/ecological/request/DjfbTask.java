/*
 * Fetches one DjfbValue statistics record for a date range and hands it to a Handler. loadData
 * picks a Retrofit endpoint from source and isDaily, and RetrofitUtil sends it with this object as
 * the callback. onSuccess or onFailure then turns the outcome into a Message with what 10030
 * (carrying the parsed DjfbValue) or 10031 (no payload). Messages go through handleMessage called
 * directly, so the handler code runs on whatever thread makes the callback, not queued on the
 * handler's Looper.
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
import com.rk.android.qingxu.entity.ecological.DjfbValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public class DjfbTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String startDate;
    private String endDate;
    private String source;
    private boolean isDaily;

    public DjfbTask(Activity activity, boolean showLoading, Handler handler, String startDate,String source, String endDate, boolean isDaily) {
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
            // Only the exact, case-sensitive value "YC" selects RequestServiceYc; null, empty or
            // any other string, such as "yc", falls through to RequestServiceAir.
            if(!TextUtils.isEmpty(source) && "YC".equals(source)) {
                // isDaily chooses the day or month variant, and both variants take the same
                // startDate and endDate strings unchanged.
                call = isDaily ?
                        RequestUtil.getInstance().requestService().create(RequestServiceYc.class).dayTjDjfb(startDate, endDate) :
                        RequestUtil.getInstance().requestService().create(RequestServiceYc.class).monthTjDjfb(startDate, endDate);
            } else {
                call = isDaily ?
                        RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayTjDjfb(startDate, endDate) :
                        RequestUtil.getInstance().requestService().create(RequestServiceAir.class).monthTjDjfb(startDate, endDate);
            }
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the call goes through the same failure path,
            // so the handler still receives 10031.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }
        String result = response.getJson();
        // Gson returns null for an empty body, and then msg.obj is null even though what is 10030.
        DjfbValue djfbValue = new Gson().fromJson(result, DjfbValue.class);
        Message msg = new Message();
        msg.what = 10030;
        msg.obj = djfbValue;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        // 通知
        Message message = new Message();
        message.what = 10031;
        handler.handleMessage(message);
    }
}
