/*
 * Forwards one page of task data from a WorkListTask request to that task's handler. It sends 6001
 * with the page on success, and 6002 with no payload on failure or when the page is null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

final class TaskPageCallback extends RetrofitUtil_Data<PageInfo<TaskInfo>> {

    /**
     * 创建实例。
     *
     * @param task     发起请求的任务
     * @param activity 上下文
     */
    TaskPageCallback(WorkListTask task, Activity activity) {
        // The dialog flag is fixed to false for page loads.
        super(activity, false);
        parent = task;
    }

    final WorkListTask parent;

    /**
     * 请求成功。
     *
     * @param data 返回数据
     */
    @Override
    public final void success(DataResult_<PageInfo<TaskInfo>> data) {
        if (data.getData() == null) {
            // A null page is reported as a failure with an empty message.
            failed("");
        } else {

            Message message = new Message();
            message.what = 6001;
            message.obj = data.getData();
            parent.handler.handleMessage(message);
        }
    }

    /**
     * 请求失败。
     *
     * @param message 错误信息
     */
    @Override
    public final void failed(String message) {
        // There is no null check here, so the task's handler must be set before the response
        // arrives.
        Message msg = new Message();
        msg.what = 6002;
        parent.handler.handleMessage(msg);
    }
}
