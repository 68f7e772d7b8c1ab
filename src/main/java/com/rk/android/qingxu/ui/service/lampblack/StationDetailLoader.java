/*
 * Loads one station's air quality detail and passes it to a Handler as a RankEntity. request sends
 * a fixed station query through RetrofitUtil_String, with this object as the callback. The
 * response JSON comes back in onError, is copied field by field into a RankEntity and sent with
 * code 10034. A failed send, or a body that parses to null, goes through onMessage and is sent as
 * 10035 with no payload. Both callbacks call handleMessage directly.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Collections;

public final class StationDetailLoader implements MessageCallback {
    private Activity activity;
    private boolean loading;
    private Handler handler;

    public StationDetailLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.loading = false;
        this.handler = handler;
    }

    public final void request() {
        try {
            new RetrofitUtil_String(this.activity, this.loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).stationDetail("1", "140121"), this);
        } catch (Exception e) {
            e.printStackTrace();
            onMessage(null);
        }
    }

    /**
     * The response body arrives here and is parsed as ZhanDianDetail. A null parse result is
     * reported as 10035.
     */
    @Override
    public final void onError(String json) {
        if (this.handler != null) {
            // Gson gives null for a null body, which takes the else branch below.
            ZhanDianDetail station = new Gson().fromJson(json, ZhanDianDetail.class);
            if (station != null) {
                RankEntity rankEntity = new RankEntity();
                rankEntity.setCode(station.getCode());
                rankEntity.setName(station.getName());
                rankEntity.setDataTime(station.getDataTime());
                rankEntity.setAqi(station.getAqi());
                rankEntity.setAirQualityType(station.getAqiType());
                rankEntity.setAirQualityLevel(station.getAqiLevel());
                rankEntity.setPrimaryPollutant(station.getPrimaryPollutant());
                // Sorting works on a fresh copy, so the parsed station's own list keeps its order.
                // A null or empty list leaves the entity's list unset.
                if (station.getHourSignalList() != null && station.getHourSignalList().size() > 0) {
                    ArrayList params = new ArrayList();
                    params.addAll(station.getHourSignalList());
                    rankEntity.setHourSignalList(params);
                    Collections.sort(rankEntity.getHourSignalList(), new JcParamOrderComparator());
                }
                Message message = new Message();
                message.what = 10034;
                message.obj = rankEntity;
                this.handler.handleMessage(message);
            } else {
                onMessage(null);
            }
        }
    }

    @Override
    public final void onMessage(String msg) {
        if (this.handler != null) {
            Message message = new Message();
            message.what = 10035;
            this.handler.handleMessage(message);
        }
    }
}
