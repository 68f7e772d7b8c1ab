/*
 * Loads task data for the given GetTaskParam filters and posts it on the default EventBus.
 * loadTask picks the endpoint from taskType and sends the call through a TaskRequest with this
 * loader as the callback. success casts the result to TaskEntity and posts 7001. A callback
 * failure and an exception during setup both post 7002 through postTaskFailed, and no toast is
 * shown.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.GetTaskParam;
import com.rk.android.qingxu.entity.TaskEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import org.greenrobot.eventbus.EventBus;

public final class TaskLoader implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private GetTaskParam taskParam;
    private int taskType;//0：待办事宜  1：已办事宜

    public TaskLoader(Activity activity, GetTaskParam taskParam, int type) {
        this.activity = activity;
        this.showLoading = false;
        this.taskParam = taskParam;
        this.taskType = type;
    }

    public final void loadTask() {
        try {
            // Only 0 selects getTask; every other value, such as 1 or 2, selects getHavDoneTask.
            new TaskRequest(TaskLoader.this, TaskLoader.this.activity, TaskLoader.this.showLoading).sendRequest(taskType == 0
                    ? RequestUtil.getInstance().requestService().create(RequestService.class).getTask(taskParam)
                    : RequestUtil.getInstance().requestService().create(RequestService.class).getHavDoneTask(taskParam), TaskLoader.this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            e.getMessage();
            postTaskFailed();
        }
    }

    @Override
    public void success(RKResponse response) {
        // Posted even when the result is null.
        TaskEntity result = ((TaskEntity) response.getResult());
        EventBus.getDefault().post(new MessageEvent<>(7001, result));
    }

    @Override
    public void failed(String returnCode, String returnMessage, Object response) {
        postTaskFailed();
    }

    /**
     * Shared by the exception path and failed, so each of them produces exactly one 7002 event.
     */
    private static void postTaskFailed() {
        EventBus.getDefault().post(new MessageEvent<>(7002));
    }
}
