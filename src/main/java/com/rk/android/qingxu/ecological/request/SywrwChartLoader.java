/*
 * Requests chart data for one area type from one of two services and hands the parsed SywrwValue
 * to a Handler. load picks the service from sourceType and registers this object as the
 * ResponseCallback. onSuccess delivers what 10028 with the parsed object. onFailure, which is also
 * called when load throws, delivers 10029 with none.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.SywrwValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

public class SywrwChartLoader implements ResponseCallback {

    private Handler handler;
    private boolean showDialog;
    private Activity activity;
    private String areaType;
    /**
     * 为 YC 时使用 RequestServiceYc 请求
     */
    private String sourceType;

    public SywrwChartLoader(Activity activity, boolean showDialog, Handler handler, String areaType, String sourceType) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.areaType = areaType;
        this.sourceType = sourceType;
    }

    public void load() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
            // Only the exact value "YC" selects RequestServiceYc. Null, empty or any other value,
            // including lowercase "yc", falls back to RequestServiceAir with the same areaType
            // argument.
            retrofitUtil.sendRequest(!TextUtils.isEmpty(sourceType) && "YC".equals(sourceType)
                    ? RequestUtil.getInstance().requestService().create(RequestServiceYc.class).sywrwChart(areaType)
                    : RequestUtil.getInstance().requestService().create(RequestServiceAir.class).sywrwChart(areaType), this, true);
        } catch (Exception e) {
            // Failures while building or sending are reported through onFailure(null), which gives
            // 10029.
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 10028;
        // getJson is parsed into a single SywrwValue. Gson returns null for a null or empty
        // string, so obj can be null on a 10028 message.
        message.obj = new Gson().fromJson(result.getJson(), SywrwValue.class);
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 10029;
        handler.handleMessage(message);
    }
}
