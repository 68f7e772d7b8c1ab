/*
 * Loads the daily or monthly parameter table for one station and hands it to a Handler by calling
 * handleMessage directly, on the callback thread. load chooses the service and method, and
 * RetrofitUtil then calls back onSuccess or onFailure on this object. On success the JSON array
 * becomes a List of ParamInfo sent under 0x1771. On failure 0x1772 is sent with no object.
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
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ParamInfoLoader implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    private boolean loading;
    private boolean daily;
    private String stationId;
    private String stationType;
    private String timeParam;

    public ParamInfoLoader(Activity activity, Handler handler, String stationId, String stationType, String timeParam, boolean daily) {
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
            // "YC" as stationType routes to RequestServiceYc and every other value routes to
            // RequestServiceAir. daily picks dayTj over monthTj, and both endpoints take stationId
            // and timeParam.
            new RetrofitUtil<>(activity, loading).sendRequest(
                    !TextUtils.isEmpty(stationType) && "YC".equals(stationType)
                            ? (daily ? RequestUtil.getInstance().requestService().create(RequestServiceYc.class).dayTj(stationId, timeParam)
                                    : RequestUtil.getInstance().requestService().create(RequestServiceYc.class).monthTj(stationId, timeParam))
                            : (daily ? RequestUtil.getInstance().requestService().create(RequestServiceAir.class).dayTj(stationId, timeParam)
                                    : RequestUtil.getInstance().requestService().create(RequestServiceAir.class).monthTj(stationId, timeParam)),
                    this, true);
        } catch (Exception e) {
            // An exception here becomes the failure message within load.
            e.printStackTrace();
            onFailure((String) null);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new rkresponse) {
        if (handler == null) {
            return;
        }
        // The response is a JSON array of ParamInfo. A null or zero-length result becomes an empty
        // list, so a 0x1771 message always carries a non-null list. Copying into an ArrayList
        // makes the list resizable, which a plain Arrays.asList view is not.
        ParamInfo[] paramInfos = new Gson().fromJson(rkresponse.getJson(), ParamInfo[].class);
        List<ParamInfo> list = null;
        if (paramInfos != null && paramInfos.length != 0) {
            list = new ArrayList<>(Arrays.asList(paramInfos));
        } else {
            list = new ArrayList<>();
        }
        Message msg = new Message();
        msg.what = 0x1771;
        msg.obj = list;
        handler.handleMessage(msg);
    }

    @Override
    public final void onFailure(String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x1772;
        handler.handleMessage(msg);

    }
}
