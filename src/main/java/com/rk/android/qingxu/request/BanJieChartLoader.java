/*
 * Fetches chart data for the span from periodStart to periodEnd and reports the outcome on the
 * default EventBus. loadBanJieData builds the call and hands it to RetrofitUtil with this object
 * as callback, so onSuccess or onFailure run later. onSuccess parses the raw JSON with Gson and
 * posts 7022 with the parsed BanJieChart only when its message equals "success". Any other message
 * is routed to onFailure, which posts 7023 with no payload and ignores the error text.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.BanJieChart;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BanJieChartLoader implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private String periodStart;
    private String periodEnd;

    public BanJieChartLoader(Activity activity, boolean showLoading, String periodStart, String periodEnd) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }

    public void loadBanJieData() {
        try {
            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
            // Both period strings are passed to the service as given, without checks for null or
            // format.
            Call<String> resultCall = service.getBanJieData(periodStart, periodEnd);
            retrofitUtil.sendRequest(resultCall, this, true);
        } catch (Exception e) {
            // Exceptions raised while building or sending are printed and swallowed here, so
            // neither event is posted for them.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        Gson gson = new Gson();
        BanJieChart banJieChart = gson.fromJson(data.getJson(), BanJieChart.class);
        // equals is called on the parsed message, so the match is exact and case-sensitive:
        // "Success" goes to onFailure.
        if (banJieChart.getMessage().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<>(7022, banJieChart));
        } else {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        EventBus.getDefault().post(new MessageEvent<>(7023));
    }
}
