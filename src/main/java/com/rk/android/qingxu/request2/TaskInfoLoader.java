/*
 * Fetches event map task data for the current user from the grid service and passes it to a
 * Handler. requestEventData sends the call with this object as its ResponseCallback. onSuccess
 * parses the JSON into TaskInfo objects and delivers them as what 6001. onFailure delivers what
 * 6002. This loader is stricter than the warning loaders: an empty list is reported as a failure
 * instead of a success with no items.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public final class TaskInfoLoader implements ResponseCallback{


    private Activity activity;
    private Handler handler;
    private boolean showDialog;


    /**
     * Reset to an empty string on each request, and not used by the request itself.
     */
    private String keyword;

    public TaskInfoLoader(Activity ac,Handler h) {
        activity = ac;
        showDialog = false;
        handler = h;
    }


    public void requestEventData() {
        try {
            RetrofitUtil<RKResponse_new> retrofitUtil = new RetrofitUtil<>(activity,showDialog);
            keyword = "";
            RequestServiceGrid requestService = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class);
            // The call passes only the user id and a fixed key string, with no region, unlike
            // EventMapLoader's region-specific request.
            Call<String> call = requestService.getEventMapData(UserPrefs.getUserId(),"6df7ed231c3344bda763389e152c8261");
            retrofitUtil.sendRequest(call,this,true);
        }
        catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            // A setup exception becomes onFailure(null), so the handler receives 6002.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new t) {
        if (handler == null) return;

        // json 转 TaskInfo数组
        Gson gson = new Gson();
       TaskInfo[] taskInfos= gson.fromJson(t.getJson(), TaskInfo[].class);
        // The parsed array is copied into a resizable ArrayList before its size is checked.
        List<TaskInfo> taskInfoList = new ArrayList<>(Arrays.asList(taskInfos));

        // An empty result is reported as a failure.
        if (taskInfoList.size()<=0) {
            onFailure(null);
            return;
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = taskInfoList;
        // The handler is invoked directly, so it runs on the thread that delivers this callback.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errorMsg) {
        // The failure message has no obj and ignores errorMsg, so an empty result and a network
        // error look the same to the receiver.
        if (handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
