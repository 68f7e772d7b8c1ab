/*
 * Loads the details of one task from a parameter map and reports them on the default EventBus.
 * loadTaskOa sends getTaskOA with this object as callback; success posts code 7004 with the
 * returned TaskOaEntity. Server failures and exceptions while building the request both reach
 * failed, which posts a bare 7005.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.TaskOaEntity;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 我的任务详情
 */
public class TaskOaCallback implements ResponseCallBack<TaskOaEntity> {

    private Activity activity;
    private boolean showDialog;
    /**
     * Handed as is to getTaskOA, so its keys and values are whatever that endpoint expects.
     */
    private Map<String, String> params;

    public TaskOaCallback(Activity activity, boolean showDialog, Map<String, String> params) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.params = params;
    }

    /**
     * 开始加载任务详情
     */
    public void loadTaskOa() {
        try {

            new RetrofitUtil<TaskOaEntity>(activity, showDialog) {
            }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getTaskOA(params), this);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and then reported with no message, so subscribers cannot
            // tell it apart from a server failure.
            failed(null, null, null);
        }
    }

    @Override
    public void success(RKResponse<TaskOaEntity> response) {
        TaskOaEntity task = response.getResult();

        //loading succeeded
        EventBus.getDefault().post(new MessageEvent<Object>(7004, task));
    }

    /**
     * No toast is shown; code, message and data are ignored.
     */
    @Override
    public void failed(String code, String msg, TaskOaEntity data) {
        //加载已失败
        EventBus.getDefault().post(new MessageEvent<Object>(7005));
    }


}
