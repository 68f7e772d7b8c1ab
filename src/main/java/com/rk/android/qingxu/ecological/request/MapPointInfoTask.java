/*
 * Loads station details and reports the outcome on EventBus rather than through a Handler. The
 * JSON is handled in onFailure, which parses a ZhanDianDetail array and posts it under 40001.
 * onSuccess posts an empty 40002 event and shows a toast.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapPointInfoTask implements StatusCallback {
    private Activity activity;
    private boolean showLoading;
    private String name;
    private String code;
    private String type;

    @Override
    public void onFailure(String json) {
        Log.e("GetMapPointInfoTask", "responseData:" + json);
        Gson gson = new Gson();
        ZhanDianDetail[] zhanDianDetails = gson.fromJson(json, ZhanDianDetail[].class);
        List<ZhanDianDetail> zhanDianDetails1;
        if(zhanDianDetails == null){
            onSuccess("");
            return;
        } else {
            // The array is copied into an ArrayList so receivers get a list they can add to or
            // remove from; Arrays.asList alone is fixed-size.
            zhanDianDetails1 = new ArrayList<>(Arrays.asList(zhanDianDetails));
        }
        EventBus.getDefault().post(new MessageEvent<List<ZhanDianDetail>>(40001, zhanDianDetails1));
    }

    @Override
    public void onSuccess(String content) {
        EventBus.getDefault().post(new MessageEvent<>(40002));
        // Null or empty content falls back to the str_server_error string, which needs a non-null
        // activity.
        ToastUtils2.showToastText(TextUtils.isEmpty(content)?activity.getString(R.string.str_server_error):content);
    }

    public MapPointInfoTask(Activity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public MapPointInfoTask(Activity activity, boolean showLoading,String code,String name,String type) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.code = code;
        this.name = name;
        this.type = type;
    }

    public void loadData() {
        try {
            new RetrofitUtil_String(activity, showLoading).sendRequest(null,this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while sending ends the same way as an empty response: a 40002 event and
            // the server-error toast.
            onSuccess(null);
        }
    }

}
