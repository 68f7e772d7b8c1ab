/*
 * Fetches the ranking of all stations for a rank type and the current user's mobile number. It
 * sorts the ranking with PaiMingComparator, passes it through StationFilter and delivers it to a
 * caller-supplied Handler. Success sends what 6001 with the list. Failure, or an exception while
 * building the call, sends what 6002. A null handler makes both callbacks do nothing.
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
import com.rk.android.qingxu.entity.ecological.PaiMingComparator;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.StationFilter;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 全部站点排名请求类
 */
public final class StationRankTask implements ResponseCallback {

    private Activity activity = null;

    private String rankType = "";

    private boolean showLoading = false;

    private Handler handler = null;

    public StationRankTask(Activity activity, Handler handler, String rankType) {
        this.activity = activity;
        showLoading = false;
        this.handler = handler;

        this.rankType = rankType;
    }

    public final void request() {
        try {
            RetrofitUtil<RKResponse_new> util = new RetrofitUtil<>(activity, showLoading);

            // The mobile number is read from UserPrefs when request runs and sent together with
            // rankType.
            util.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).rank(UserPrefs.getMobile(), rankType), this, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new responseData) {
        if (handler == null) {
            return;
        }

        ZhanDianDetail[] data = new Gson().fromJson(responseData.getJson(), ZhanDianDetail[].class);

        List<ZhanDianDetail> results;

        // A null or zero-length array skips both sorting and filtering and delivers an empty list.
        if (data != null && data.length != 0) {

            results = new ArrayList<>(Arrays.asList(data));

            //排名排序
            Collections.sort(results, new PaiMingComparator());

            // StationFilter receives the list already sorted. Any return value is ignored, so only
            // changes it makes to this same list reach the handler.
            StationFilter.filterStations(results);
        } else {
            results = new ArrayList<>();
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = results;
        // Called directly, so it runs synchronously on the callback thread rather than through the
        // handler's message queue.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String code) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        // Sent without obj; receivers act on what alone.
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
