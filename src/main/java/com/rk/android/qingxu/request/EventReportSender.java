/*
 * Sends an EventReportParam to the grid service's report endpoint and signals success on EventBus.
 * Unlike the other loaders, it implements no callback interface. Instead, reportEvent builds an
 * anonymous RetrofitUtil_Data subclass whose success posts 4008 and whose failed shows a fixed
 * toast without posting. The parameters are serialized with Gson and logged under the HTTP tag
 * before the request is sent.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/** 事件上报 */
public class EventReportSender {
    private Activity activity;
    private boolean showLoading;
    private EventReportParam reportParam;

    public EventReportSender(Activity activity, boolean showLoading, EventReportParam reportParam) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.reportParam = reportParam;
    }

    public void reportEvent() {
        try {
            // The grid interface is created from the same requestService() factory the other
            // loaders use.
            RequestServiceGrid service = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class);
            Call<String> call = service.report(this.reportParam);
            Log.e("HTTP", new Gson().toJson(this.reportParam));
            new RetrofitUtil_Data<String>(this.activity, this.showLoading) {
                @Override
                public void failed(String errorInfo) {
                    ToastUtils2.showToast("上报失败");
                }

                @Override
                public void success(DataResult_<String> data) {
                    // The returned data is not read; reaching success alone triggers 4008.
                    EventBus.getDefault().post(new MessageEvent<>(4008));
                }
            }.sendRequest(call);
        } catch (Exception e) {
            // Exceptions from building, logging or sending are only printed; no toast or event
            // follows them.
            e.printStackTrace();
        }
    }
}
