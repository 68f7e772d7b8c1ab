/*
 * Sends one getWuRanList request for the logged-in mobile number and the station type, then turns
 * the outcome into a handler message. The JSON reaching onError is parsed, filtered by area type
 * and sent as 6001. onMessage, which is also called when building the request throws, sends 6002.
 * Both call handleMessage directly, so the handler runs on the calling thread instead of through
 * its queue.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's environment stations of one station type and keeps those of the given area
 * type. The handler gets 6001 with the List of ZhanDianDetail, or 6002 on failure.
 */
public class StationListLoader implements MessageCallback {

    private Activity activity;
    private Handler handler;
    private int type;
    private int areaType;

    public StationListLoader(Activity activity, Handler handler, int type, int areaType) {
        this.activity = activity;
        this.handler = handler;
        this.type = type;
        this.areaType = areaType;
    }

    public void loadStations() {
        try {
            new RetrofitUtil_String(activity, false).sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestServiceAir.class)
                    .getWuRanList(UserPrefs.getMobile(), String.valueOf(type), "1", "140121"), this);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending the request is reported like a failed response,
            // so the handler still gets 6002.
            onMessage(null);
        }
    }

    /**
     * The response body arrives here.
     */
    @Override
    public void onError(String json) {
        // Without a handler the result has nowhere to go, so parsing is skipped.
        if (handler == null) return;
        ZhanDianDetail[] arr = new Gson().fromJson(json, ZhanDianDetail[].class);
        List<ZhanDianDetail> list = new ArrayList<>();
        if (arr != null) {
            for (ZhanDianDetail detail : arr) {
                // Null entries and stations of another area type are dropped. A null array still
                // yields an empty list in 6001.
                if (detail != null && detail.getAreaType() == areaType) {
                    list.add(detail);
                }
            }
        }
        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        handler.handleMessage(msg);
    }

    @Override
    public void onMessage(String msg) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);
    }
}
