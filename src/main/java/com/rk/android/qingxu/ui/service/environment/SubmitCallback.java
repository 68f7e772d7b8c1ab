/*
 * Handles the submit response for DetailsActivity. On success it shows a toast, closes the screen
 * with the slide-out animation and posts MessageEvent 10082 on the default EventBus, so
 * subscribers to that code can react after the page is gone. On failure it shows the server
 * message, or the submit-failed string when the message is null or empty.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import org.greenrobot.eventbus.EventBus;

final class SubmitCallback extends RetrofitUtil_Data<String> {

    final DetailsActivity activity;

    SubmitCallback(DetailsActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public final void success(DataResult_<String> result) {
        ToastUtils2.showToast(activity.getString(R.string.submit_success));
        activity.finishWithSlideOut();
        EventBus.getDefault().post(new MessageEvent<>(10082));
    }

    @Override
    public final void failed(String message) {
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.submit_fail) : message);
    }
}
