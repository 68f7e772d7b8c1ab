/*
 * Binds RetrofitUtil to a TaskOaEntity response for TaskOaLoader, forwarding just the activity and
 * loading flag to the base constructor.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.TaskOaEntity;
import com.rk.android.qingxu.http.RetrofitUtil;

final class TaskOaRequest extends RetrofitUtil<TaskOaEntity> {

    TaskOaRequest(TaskOaLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }

}
