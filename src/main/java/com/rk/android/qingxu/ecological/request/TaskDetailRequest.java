/*
 * Fetches the details of one task as a TaskInfo and delivers them to a Handler under a code chosen
 * by the calling screen. request() builds a getTaskDetails call for taskId and hands it to an
 * anonymous RetrofitUtil_Data. Failure sends 6002. Success sends the TaskInfo as obj, under 10047
 * when the activity is one of the two map screens and under 6001 otherwise.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.service.environment.EventMapActivity;
import com.rk.android.qingxu.ui.service.environment.YunTuActivity;

import retrofit2.Call;

/**
 * One instance serves one request() call; the activity is both passed to RetrofitUtil_Data and
 * used as the switch that picks the success code.
 */
public class TaskDetailRequest {

    private Activity activity;

    private boolean showDialog;

    private Handler handler;

    private String taskId;

    public TaskDetailRequest(Activity activity, boolean showDialog, Handler handler, String taskId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.taskId = taskId;
    }

    public void request() {
        try {
            Call<String> call = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceGrid.class)
                    .getTaskDetails(this.taskId);

            RetrofitUtil_Data<TaskInfo> retrofitUtil = new RetrofitUtil_Data<TaskInfo>(activity, showDialog) {
                @Override
                public void failed(String s) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 6002;
                    // Failure carries no obj and drops the error text s.
                    handler.handleMessage(msg);
                }

                @Override
                public void success(DataResult_<TaskInfo> result) {
                    if (handler == null) {
                        return;
                    }
                    // Null data stops here, so the handler gets no message at all.
                    if (result.getData() == null) {
                        return;
                    }
                    // Instances of EventMapActivity or YunTuActivity, including their subclasses,
                    // get 10047; any other activity receives the same TaskInfo under 6001.
                    if (activity instanceof EventMapActivity || activity instanceof YunTuActivity){
                        Message msg = new Message();
                        msg.what = 10047;
                        msg.obj = result.getData();
                        handler.handleMessage(msg);
                    }
                    else{
                        Message msg = new Message();
                        msg.what = 6001;
                        msg.obj = result.getData();
                        handler.handleMessage(msg);
                    }

                }
            };

            retrofitUtil.sendRequest(call);
        } catch (Exception e) {
            // Only printed; an exception while building sends no 6002, unlike a failed response.
            e.printStackTrace();
        }
    }
}
