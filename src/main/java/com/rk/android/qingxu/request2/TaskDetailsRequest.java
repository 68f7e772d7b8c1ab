/*
 * Requests the details of one reporting-center task by its id and passes the call, together with
 * this object, to TaskInfoCallback for response handling.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 上报中心 任务详情
 */
public final class TaskDetailsRequest {

    /**
     * Package-private, like the fields of GridReportRequest, so that a callback in this package
     * holding this object can reach them.
     */
    Activity activity;
    Handler handler;
    private boolean showProgress;
    private String taskId;

    public TaskDetailsRequest(Activity activity, Handler handler, String taskId) {
        this.activity = activity;
        // Unlike the other requests here, this one always turns progress display on.
        this.showProgress = true;
        this.handler = handler;
        this.taskId = taskId;
    }

    public void requestTaskDetails() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getTaskDetails(taskId);
            new TaskInfoCallback(this,activity, showProgress).sendRequest(call);
        } catch (Exception e) {
            // An exception is only printed, and no message reaches the handler.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
