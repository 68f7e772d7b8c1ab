/*
 * Loads the current user's task list and reports it on the default EventBus. loadTask picks the
 * request by taskType, sends it with this object as callback, and success posts code 7001 with the
 * returned TaskEntity. Server failures and exceptions while building the request both reach
 * failed, which posts a bare 7002.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.GetTaskParam;
import com.rk.android.qingxu.entity.TaskEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 我的任务列表
 */
public class TaskCallback implements ResponseCallBack<TaskEntity> {

    private Activity activity;
    private boolean showDialog;
    /**
     * Passed unchanged to whichever endpoint taskType selects; both endpoints take the same
     * parameter object.
     */
    private GetTaskParam taskParam;
    private int taskType;

    public TaskCallback(Activity activity, boolean showDialog, GetTaskParam taskParam, int taskType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.taskParam = taskParam;
        this.taskType = taskType;
    }

    /**
     * 开始加载任务列表，taskType 为 0 时加载待办任务，否则加载已办任务
     */
    public void loadTask() {

        try {

            // Both branches share one callback and the same codes, so a subscriber gets 7001 for
            // either list and must track which taskType it asked for.
            new RetrofitUtil<TaskEntity>(activity, showDialog) {
            }.sendRequest(
                    taskType == 0 ?
                            RequestUtil.getInstance().requestService().create(RequestService.class)
                                    .getTask(taskParam) :
                            RequestUtil.getInstance().requestService().create(RequestService.class)
                                    .getHavDoneTask(taskParam)
                    , this);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is passed along but failed ignores it, so only 7002 is seen.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse<TaskEntity> response) {
        TaskEntity task = response.getResult();

        //loading succeeded
        EventBus.getDefault().post(new MessageEvent<Object>(7001, task));
    }

    /**
     * No toast is shown here; code, message and data are all dropped.
     */
    @Override
    public void failed(String code, String msg, TaskEntity data) {
        //加载已失败
        EventBus.getDefault().post(new MessageEvent<Object>(7002));
    }


}
