/*
 * Turns a response for one of three task kinds into an EventBus event. For taskType 0 the payload
 * is decoded into a ChengGuanTask; for 1 and 2 it is decoded into a ChengGuanFinishedTask, and the
 * decoded object is posted with a code chosen by the kind. A null result or malformed JSON is
 * routed through failed, so subscribers get one failure code per kind instead of an exception.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.ChengGuanFinishedTask;
import com.rk.android.qingxu.entity.ChengGuanTask;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ChengGuanTaskCallback implements ResponseCallBack {

    private Activity activity;
    private boolean showProgress;
    private Map<String, String> params;

    /**
     * Picks both the entity class used for decoding and the event codes. Values other than 0, 1
     * and 2 make success and failed post nothing.
     */
    private int taskType;

    public ChengGuanTaskCallback(Activity activity, boolean showProgress, Map<String, String> params, int taskType) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.params = params;
        this.taskType = taskType;
    }

    public void requestChengGuanTask() {
        try {
            Call<String> call = null;
            new RetrofitUtil(activity, showProgress) {
            }.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while setting up the request goes through failed, so subscribers still
            // receive this type's failure event.
            failed(null, null, null);
        }
    }


    @Override
    public void failed(String code, String msg, Object data) {
        // The failure event depends on taskType: 0 posts 7009, and 1 and 2 post 7011. No other type
        // posts a failure event.
        if (taskType == 0) {
            EventBus.getDefault().post(new MessageEvent<>(7009));
        } else if (taskType == 1) {
            EventBus.getDefault().post(new MessageEvent<>(7011));
        } else if (taskType == 2) {
            EventBus.getDefault().post(new MessageEvent<>(7011));
        }
    }

    @Override
    public void success(RKResponse rkResponse) {
        try {
            if (taskType == 0) {
                // Gson returns null when getVal() is null or empty, and that case is handled below
                // the same way as a failed request.
                ChengGuanTask chengGuanTask = new Gson().fromJson(rkResponse.getVal(), ChengGuanTask.class);
                if (chengGuanTask == null) {
                    failed(null, null, null);
                    return;
                }
                EventBus.getDefault().post(new MessageEvent<>(7008, chengGuanTask));
            } else if (taskType == 1) {
                // Types 1 and 2 share the same entity and the same success code 7010, so a
                // subscriber cannot tell them apart from the event alone.
                ChengGuanFinishedTask chengGuanTask = new Gson().fromJson(rkResponse.getVal(), ChengGuanFinishedTask.class);
                if (chengGuanTask == null) {
                    failed(null, null, null);
                    return;
                }
                EventBus.getDefault().post(new MessageEvent<>(7010, chengGuanTask));
            } else if (taskType == 2) {
                ChengGuanFinishedTask chengGuanTask = new Gson().fromJson(rkResponse.getVal(), ChengGuanFinishedTask.class);
                if (chengGuanTask == null) {
                    failed(null, null, null);
                    return;
                }
                EventBus.getDefault().post(new MessageEvent<>(7010, chengGuanTask));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            failed(null, null, null);
        }
    }
}
