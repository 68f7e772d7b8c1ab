/*
 * Requests pollution data for one map point by name, code and numeric type, and posts the parsed
 * station details on the default EventBus. The raw string body arrives in onError. onError parses
 * it as a JSON array into a list and posts event 40001. onMessage posts 40002 and shows a toast.
 * In this class it is called when building the request throws or when the body parses to null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图点位信息请求类
 */
public final class MapPointInfoTask implements MessageCallback {

    private Activity activity = null;

    private String pointName = "";

    private String pointCode = "";

    private String pointType = "";

    private boolean showLoading = false;

    public MapPointInfoTask(Activity activity, String pointName, String pointCode, String pointType) {
        this.activity = activity;
        // Loading is turned on for this task and passed to RetrofitUtil_String.
        showLoading = true;

        this.pointName = pointName;
        this.pointCode = pointCode;
        this.pointType = pointType;
    }

    public void request() {
        try {
            RetrofitUtil_String util = new RetrofitUtil_String(activity, showLoading);

            util.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getPollutionData(pointName, pointCode, Integer.valueOf(pointType)), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseData) {
        Log.e("GetMapPointInfoTask", "responseData:" + responseData);

        // Gson returns null for a null or empty body, and the next check turns that into the
        // failure event.
        ZhanDianDetail[] data = new Gson().fromJson(responseData, ZhanDianDetail[].class);

        if (data == null) {
            // An empty message makes onMessage fall back to the server-error string.
            onMessage("");
            return;
        }

        List<ZhanDianDetail> results;

        // Copied into an ArrayList because Arrays.asList returns a fixed-size view over the array;
        // the copy lets receivers add or remove items.
        results = new ArrayList<>(Arrays.asList(data));

        EventBus.getDefault().post(new MessageEvent<>(40001, results));
    }

    @Override
    public void onMessage(String message) {
        // The failure event is posted before the toast, so listeners are notified even if showing
        // the toast throws.
        EventBus.getDefault().post(new MessageEvent<>(40002));

        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_server_error) : message);
    }
}
