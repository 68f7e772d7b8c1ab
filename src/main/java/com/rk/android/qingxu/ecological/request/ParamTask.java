/*
 * Requests a list of ParamInfo statistics for a date range and passes it to a Handler. loadData
 * picks the service by source and isDaily, and RetrofitUtil calls back into onSuccess or
 * onFailure. Success sends what 6001 with a resizable, possibly empty List<ParamInfo>; any failure
 * sends a bare 6002. Both call handleMessage directly, so the handler runs synchronously on the
 * callback's thread instead of through its message queue.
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
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class ParamTask implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String startDate;
    private String endDate;
    private String source;
    private boolean isDaily;

    public ParamTask(Activity activity, boolean showLoading, Handler handler, String startDate, String source, String endDate, boolean isDaily) {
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
            // source must equal "YC" exactly to use RequestServiceYc; anything else, null and
            // empty included, goes to RequestServiceAir.
            if(!TextUtils.isEmpty(source) && "YC".equals(source)) {
                // isDaily true maps to dayTj and false to monthTj; startDate and endDate are
                // passed through as given.
                call = isDaily ?
                        RequestUtil.getInstance().requestService().create(RequestServiceYc.class).dayTj(startDate, endDate) :
                        RequestUtil.getInstance().requestService().create(RequestServiceYc.class).monthTj(startDate, endDate);
            } else {
                call = isDaily ?
                        RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayTj(startDate, endDate) :
                        RequestUtil.getInstance().requestService().create(RequestServiceAir.class).monthTj(startDate, endDate);
            }
            new RetrofitUtil<String>(activity, showLoading).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building or sending the call are reported as 6002 through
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
        ParamInfo[] paramInfos = new Gson().fromJson(result, ParamInfo[].class);
        List<ParamInfo> paramInfoList = null;
        // Null (from an empty body) and an empty array both give an empty list, so a 6001 message
        // never carries a null obj.
        if (paramInfos == null || paramInfos.length == 0) {
            paramInfoList = new ArrayList<>();
        } else {
            // Copying into an ArrayList gives a resizable list; Arrays.asList would be fixed-size.
            paramInfoList = new ArrayList<>(Arrays.asList(paramInfos));
        }
        // 通知
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = paramInfoList;
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
