/*
 * Delivers the task detail response to DetailsActivity. Unlike the list callbacks, on failure it
 * shows one fixed load-failed string and never uses the server message.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

/**
 * Passes the loaded TaskInfo to activity.showTaskDetails. Null data returns silently and leaves the
 * screen unchanged.
 */
final class TaskInfoCallback extends RetrofitUtil_Data<TaskInfo> {

    final DetailsActivity activity;

    TaskInfoCallback(DetailsActivity activity, Activity context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public final void success(DataResult_<TaskInfo> result) {
        if (result.getData() == null) {
            return;
        }
        activity.showTaskDetails(result.getData());
    }

    @Override
    public final void failed(String message) {
        ToastUtils2.showToast(activity.getString(R.string.error_load_fail));
    }
}
