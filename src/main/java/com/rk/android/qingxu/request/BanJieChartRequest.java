/*
 * Fetches chart data for a user and organisation, parses the JSON reply with Gson into a
 * BanJieChart and reports the outcome on the default EventBus instead of returning it.
 * loadBanJieChart builds the call and passes this object to the library RetrofitUtil as the
 * callback, so the flow continues in onSuccess or onFailure. A message of exactly "success" posts
 * code 7022 with the parsed object; any other message posts 7023.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.BanJieChart;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public final class BanJieChartRequest implements ResponseCallback {
    private Activity activity;
    /**
     * Both ids are fixed at construction and sent unchanged, in this order, as the two call
     * arguments.
     */
    private String userId,orgId;
    private  boolean loading;

    public BanJieChartRequest(Activity activity, String userId,String orgId) {
        this.activity = activity;
        this.loading = false;
        this.userId=userId;
        this.orgId=orgId;
    }

    public void loadBanJieChart() {
        try {
            Call call = RequestUtil.getInstance().requestService().create(RequestService.class).getBanJieData(userId,orgId);
            new RetrofitUtil(activity, loading).sendRequest(call, this, true);
        } catch (Exception e) {
            // An exception while building or sending the call is only printed, so that attempt
            // posts neither 7022 nor 7023.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        BanJieChart banJieChart = new Gson().fromJson(result.getJson(), BanJieChart.class);
        if (banJieChart.getMessage().equals("success")) {
            EventBus.getDefault().post(new MessageEvent<>(7022, banJieChart));
        } else {
            onFailure("");
        }
    }

    @Override
    public void onFailure(String msg) {
        EventBus.getDefault().post(new MessageEvent<>(7023));
    }
}
