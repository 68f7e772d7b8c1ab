/*
 * Submits one event report and leaves the outcome to EventReportCallback, which broadcasts it over
 * EventBus and shows a toast on failure. The activity field is package-private because the
 * callback reads it.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;

import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class EventReportSender {
    Activity activity = null;
    // 是否显示提示对话框
    private boolean showDialog;
    //上传上报对象
    private EventReportParam reportParam;

    /**
     * 创建实例。
     *
     * @param activity 上下文
     */
    public EventReportSender(Activity activity, EventReportParam reportParam) {
        this.activity = activity;
        // Submissions always pass true as the dialog flag to the callback's base class.
        showDialog = true;
        this.reportParam = reportParam;
    }

    /**
     * 上报事件。
     */
    public final void send() {
        try {
            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceGrid service = retrofit2.create(RequestServiceGrid.class);
            Call<String> request = service.report(reportParam);

            EventReportCallback callback = new EventReportCallback(this, activity, showDialog);
            callback.sendRequest(request);
        }
        catch (Exception ex) {
            // An exception while building the request is only printed, so no EventBus event or
            // toast follows.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }
}
