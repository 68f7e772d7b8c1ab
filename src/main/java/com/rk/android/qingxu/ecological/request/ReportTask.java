/*
 * Submits one event report built from an EventReportParam and announces the result on EventBus.
 * report2 creates the grid service call and sends it through an anonymous RetrofitUtil_Data whose
 * failed and success overrides post the events.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventReportParam;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ReportTask {
    private Activity activity;
    private boolean showLoading;
    private EventReportParam reportParam;

    public ReportTask(Activity activity, boolean showLoading, EventReportParam reportParam) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.reportParam = reportParam;
    }

    public void report2() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).report(reportParam);
            new RetrofitUtil_Data<String>(activity, showLoading) {
                @Override
                public void failed(String message) {
                    // Failure posts 10037 before the toast; the toast shows the server message, or
                    // the str_server_error string when that message is empty.
                    EventBus.getDefault().post(new MessageEvent<>(10037));
                    ToastUtils2.showToast(TextUtils.isEmpty(message) ? ReportTask.this.activity.getString(R.string.str_server_error) : message, false);
                }

                @Override
                public void success(DataResult_<String> result) {
                    // Success posts two events in order, 10036 then 7007, neither with a payload.
                    EventBus.getDefault().post(new MessageEvent<>(10036));
                    EventBus.getDefault().post(new MessageEvent<>(7007));
                }
            }.sendRequest(call);
        } catch (Exception e) {
            // An exception while building or sending is only printed; no event is posted, so
            // listeners waiting on 10036 or 10037 get nothing.
            e.printStackTrace();
        }
    }
}
