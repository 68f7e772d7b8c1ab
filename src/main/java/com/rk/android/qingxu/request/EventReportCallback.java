/*
 * Handles the reply to an event report. A successful result posts a MessageEvent with code 4008 on
 * the default EventBus and ignores the String payload. A failure shows a toast saying the report
 * failed.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import org.greenrobot.eventbus.EventBus;

final class EventReportCallback extends RetrofitUtil_Data<String> {
    final EventReporter reporter;

    EventReportCallback(EventReporter context, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.reporter = context;
    }

    @Override
    public void success(DataResult_<String> result) {
        EventBus.getDefault().post(new MessageEvent<>(4008));
    }

    @Override
    public void failed(String msg) {
        ToastUtils2.showToast("上报失败");
    }
}
