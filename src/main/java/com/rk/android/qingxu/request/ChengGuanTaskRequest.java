/*
 * Fetches ChengGuan task data for a map of query parameters and reports the result on EventBus.
 * taskType decides both how the response is parsed and which event codes are used. Type 0 parses
 * the response value into a ChengGuanTask and posts 7008, or 7009 on failure. Types 1 and 2 parse
 * it into a ChengGuanFinishedTask and post 7010, or 7011 on failure. Any other taskType posts
 * nothing. Parse errors, a null parse result, and errors while sending all end in failed.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.ChengGuanFinishedTask;
import com.rk.android.qingxu.entity.ChengGuanTask;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 城关任务Task
 */
public final class ChengGuanTaskRequest implements ResponseCallBack {

    private Map<String, String> params;
    private Activity activity;
    private boolean showLoading;
    private int taskType; //0：ChengGuanTask；1、2：ChengGuanFinishedTask

    public ChengGuanTaskRequest(Activity activity, Map<String, String> params, int taskType) {
        this.activity = activity;
        // This request never shows a loading indicator.
        this.showLoading = false;
        this.params = params;
        this.taskType = taskType;
    }

    public void loadChengGuanTask() {
        try {
            ChengGuanTaskCall callTask = new ChengGuanTaskCall(this, activity, showLoading);
            callTask.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getChengGuanData(params), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // failed reads only taskType, so null arguments are enough to post the right failure
            // event.
            failed(null, null, null);
        }
    }

    @Override
    public void success(RKResponse response) {
        try {
            if (taskType == 0) {
                // Gson returns null for a null or empty value string, and the null check below
                // sends that case to failed.
                ChengGuanTask result = new Gson().fromJson(response.getVal(), ChengGuanTask.class);
                if (result == null) failed(null, null, null);
                else
                    EventBus.getDefault().post(new MessageEvent<>(7008, result));
            } else if (taskType == 1) {
                ChengGuanFinishedTask result = new Gson().fromJson(response.getVal(), ChengGuanFinishedTask.class);
                if (result == null) failed(null, null, null);
                else
                    EventBus.getDefault().post(new MessageEvent<>(7010, result));
            } else if (taskType == 2) {
                ChengGuanFinishedTask result = new Gson().fromJson(response.getVal(), ChengGuanFinishedTask.class);
                if (result == null) failed(null, null, null);
                else
                    EventBus.getDefault().post(new MessageEvent<>(7010, result));
            }
        } catch (JsonSyntaxException e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, null, null);
        }
    }

    @Override
    public void failed(String errorCode, String errorMsg, Object originalResponse) {
        // Types 1 and 2 share event 7011. For a taskType outside 0 to 2, a failure produces no
        // event.
        if (taskType == 0)
            EventBus.getDefault().post(new MessageEvent<>(7009));
        else if (taskType == 1)
            EventBus.getDefault().post(new MessageEvent<>(7011));
        else if (taskType == 2)
            EventBus.getDefault().post(new MessageEvent<>(7011));
    }
}
