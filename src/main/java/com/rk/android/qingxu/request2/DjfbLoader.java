/*
 * Fetches Djfb statistics for one station and hands the result to a Handler. load picks the
 * endpoint and sends it through RetrofitUtil with this object as the ResponseCallback, and the
 * library later calls onSuccess or onFailure. Both callbacks call handleMessage directly instead
 * of posting, so the Handler code runs on whatever thread delivers the callback. Success carries a
 * DjfbValue under code 0x272e, and failure carries no object under 0x272f.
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
import com.rk.android.qingxu.entity.ecological.DjfbValue;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

public final class DjfbLoader implements ResponseCallback {

    private Activity activity;
    private boolean loading;
    private Handler handler;
    private boolean daily;
    private String stationId;
    private String stationType;
    private String timeParam;

    public DjfbLoader(Activity activity, Handler handler, String stationId, String stationType, String timeParam, boolean daily) {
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
            // There are four endpoints. A stationType of exactly "YC" uses RequestServiceYc, and
            // any other value, including null or empty, uses RequestServiceAir. daily then chooses
            // dayTjDjfb over monthTjDjfb, and both receive stationId and timeParam.
            new RetrofitUtil<>(activity, loading).sendRequest(
                    !TextUtils.isEmpty(stationType) && "YC".equals(stationType)
                            ? (daily ? RequestUtil.getInstance().requestService().create(RequestServiceYc.class).dayTjDjfb(stationId, timeParam)
                                    : RequestUtil.getInstance().requestService().create(RequestServiceYc.class).monthTjDjfb(stationId, timeParam))
                            : (daily ? RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayTjDjfb(stationId, timeParam)
                                    : RequestUtil.getInstance().requestService().create(RequestServiceAir.class).monthTjDjfb(stationId, timeParam)),
                    this, true);
        } catch (Exception e) {
            // An exception while building or sending the request is reported as a failure right
            // away, inside load itself.
            e.printStackTrace();
            onFailure((String) null);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new rkresponse) {
        // A null handler makes both callbacks silent, so the caller gets neither result nor
        // failure.
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x272e;
        msg.obj = new Gson().fromJson(rkresponse.getJson(), DjfbValue.class);
        handler.handleMessage(msg);
    }

    @Override
    public final void onFailure(String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x272f;
        handler.handleMessage(msg);

    }
}
