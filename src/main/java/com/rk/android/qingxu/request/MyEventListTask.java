/*
 * Handles the paged TaskInfo reply for MyEventListRequest and turns it into EventBus events.
 * Non-null data is posted with code 2010; missing data or a request failure posts 2011 and shows a
 * toast. Strings are read through owner.activity, so the owner has to be set before any reply
 * arrives.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的事件列表
 */
final class MyEventListTask extends RetrofitUtil_Data<PageInfo<TaskInfo>> {
    final MyEventListRequest owner;

    MyEventListTask(MyEventListRequest owner, Activity activity, boolean flag) {
        super(activity, flag);
        this.owner = owner;
    }

    @Override
    public void success(DataResult_<PageInfo<TaskInfo>> result) {
        if (result.getData() == null) {
            // Null data is reported as a failure carrying the error_not_data text, so the toast
            // shows that string.
            failed(owner.activity.getResources().getString(R.string.error_not_data));
        } else {
            EventBus.getDefault().post(new MessageEvent<>(2010, result.getData()));
        }
    }

    @Override
    public void failed(String result) {
        EventBus.getDefault().post(new MessageEvent<>(2011));
        // The event is posted before the toast, and empty or null text falls back to
        // str_server_error.
        ToastUtils2.showToast(TextUtils.isEmpty(result) ? owner.activity.getString(R.string.str_server_error) : result);
    }
}
