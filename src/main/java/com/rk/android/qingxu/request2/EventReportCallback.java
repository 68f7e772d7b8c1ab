/*
 * Reports the outcome of an event submission through the default EventBus rather than a handler.
 * Success posts event 10036 followed by 7007; failure posts 10037 and shows a toast.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import org.greenrobot.eventbus.EventBus;

final class EventReportCallback extends RetrofitUtil_Data<String> {

    /**
     * 创建实例。
     *
     * @param activity   上下文
     * @param showDialog 是否显示提示对话框
     */
    EventReportCallback(EventReportSender owner, Activity activity, boolean showDialog) {
        super(activity, showDialog);
        this.owner = owner;
    }

    final EventReportSender owner;

    /**
     * 请求成功。
     *
     * @param data 返回数据
     */
    @Override
    public final void success(DataResult_<String> data) {
        // Both events are posted on every success; the response body is not inspected.
        EventBus.getDefault().post(new MessageEvent<>(10036));
        EventBus.getDefault().post(new MessageEvent<>(7007));
    }

    /**
     * 请求失败。
     *
     * @param message 错误信息
     */
    @Override
    public final void failed(String message) {
        EventBus.getDefault().post(new MessageEvent<>(10037));
        // Falls back to the server-error string when the message is null or empty, which needs the
        // sender's activity for the lookup.
        ToastUtils2.showToastText(TextUtils.isEmpty(message) ? owner.activity.getString(R.string.str_server_error) : message);
    }
}
