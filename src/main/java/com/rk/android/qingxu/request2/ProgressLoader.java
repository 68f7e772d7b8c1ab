/*
 * Requests the progress details of one task and leaves delivery to ProgressCallback, which reads
 * this class's package-private handler field.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.qingxu.entity.ecological.ProgressDetails;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

public final class ProgressLoader {

    Handler handler;
    private Activity activity;
    private String taskId;
    private boolean showLoading = true;

    public ProgressLoader(Activity activity, Handler handler, String s) {
        this.activity = activity;
        this.handler = handler;
        taskId = s;
    }

    public final void loadProgress() {
        try {
            // showLoading is true for every instance and is handed to the callback's constructor.
            RetrofitUtil_Data<List<ProgressDetails>> callback = new ProgressCallback(this, activity, showLoading);
            callback.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getProgress(taskId));
        }catch (Exception e){
            // Exceptions are only printed, so unlike the callback's failure path, no 6002 message
            // reaches the handler.
            e.printStackTrace();
        }
    }
}
