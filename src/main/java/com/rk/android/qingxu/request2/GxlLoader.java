/*
 * Fetches Gxl statistics for one station and delivers them to a Handler by calling handleMessage
 * directly, on the thread that runs the callback. load builds one of four calls and passes this
 * object as the ResponseCallback. onSuccess parses the JSON into a GxlValue and sends it under
 * 0x272c, and onFailure sends 0x272d with no object. A null handler silences both.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.GxlValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

public final class GxlLoader implements ResponseCallback {

    private Activity activity;
    private boolean loading;
    private Handler handler;
    private boolean daily;
    private String stationId;
    private String stationType;
    private String timeParam;

    public GxlLoader(Activity activity, Handler handler, String stationId, String stationType, String timeParam, boolean daily) {
        this.activity = activity;
        loading = false;
        this.handler = handler;
        this.stationId = stationId;
        this.stationType = stationType;
        this.timeParam = timeParam;
        this.daily = daily;
    }

    public final void load() {
        try {
            // The branch is chosen in this order. stationType equal to "YC" selects
            // RequestServiceYc, and anything else, null included, selects RequestServiceAir. daily
            // then picks dayTjGxl rather than monthTjGxl, each taking stationId and timeParam.
            new RetrofitUtil<>(activity, loading).sendRequest(
                    !TextUtils.isEmpty(stationType) && "YC".equals(stationType)
                            ? (daily ? RequestUtil.getInstance().requestService().create(RequestServiceYc.class).dayTjGxl(stationId, timeParam)
                                    : RequestUtil.getInstance().requestService().create(RequestServiceYc.class).monthTjGxl(stationId, timeParam))
                            : (daily ? RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayTjGxl(stationId, timeParam)
                                    : RequestUtil.getInstance().requestService().create(RequestServiceAir.class).monthTjGxl(stationId, timeParam)),
                    this, true);
        } catch (Exception e) {
            // Exceptions from building or sending are turned into the failure message
            // synchronously, before load returns.
            e.printStackTrace();
            onFailure((String) null);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new rkresponse) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x272c;
        // The parsed object is sent without a null check, so a receiver of 0x272c may need to
        // handle a null obj.
        msg.obj = new Gson().fromJson(rkresponse.getJson(), GxlValue.class);
        handler.handleMessage(msg);
    }

    @Override
    public final void onFailure(String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x272d;
        handler.handleMessage(msg);

    }
}
