/*
 * Sends an EventReportParam to the report endpoint of RequestServiceGrid and hands the call to an
 * EventReportCallback, which posts the success event or shows the failure toast. An exception
 * while building or sending the call is only printed.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public final class EventReporter {
    private Activity activity;
    private boolean showLoading;
    private EventReportParam param;

    public EventReporter(Activity activity, EventReportParam param) {
        this.activity = activity;
        // Always true, so the callback's base class receives showLoading true for every report.
        this.showLoading = true;
        this.param = param;
    }

    public void reportEvent() {
        try {
            // 发送请求
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).report(param);

            EventReportCallback callback = new EventReportCallback(this, this.activity, this.showLoading);

            callback.sendRequest(call);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
