/*
 * Binds RetrofitUtil to a TaskEntity response for TaskLoader; its constructor forwards only the
 * activity and loading flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.TaskEntity;
import com.rk.android.qingxu.http.RetrofitUtil;

final class TaskRequest extends RetrofitUtil<TaskEntity> {

    TaskRequest(TaskLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }

}
