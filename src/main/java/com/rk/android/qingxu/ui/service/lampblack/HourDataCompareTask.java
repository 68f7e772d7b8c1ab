/*
 * Loads hourly comparison data for one station and one signal code and hands it to the handler:
 * requestHourDataCompare sends the request, onError parses the body into YYHourDate entries, sorts
 * them with HourDateComparator and sends 20016, and onMessage sends 20017 with no payload on
 * failure.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.MessageCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class HourDataCompareTask implements MessageCallback {

    private Activity mActivity;
    private boolean loading;
    private Handler handler;
    private String stationId;
    private String signal_code;

    public HourDataCompareTask(Activity activity, Handler handler, String stationId, String zhiBiao) {
        this.mActivity = activity;
        this.loading = false;
        this.handler = handler;
        this.stationId = stationId;
        this.signal_code = zhiBiao;
    }

    public final void requestHourDataCompare() {
        try {
            // The second argument is a fixed code, while signal_code comes from the constructor's
            // zhiBiao parameter; a throw while building or sending goes straight to onMessage.
            new RetrofitUtil_String(mActivity, loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY().create(RequestService.class).getHourDataCompare(stationId, "a34041", signal_code), this);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            onMessage(null);
        }
    }

    @Override
    public void onError(String responseData) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        YYHourDate[] zhanDianDetails = gson.fromJson(responseData, YYHourDate[].class);
        List<YYHourDate> list;
        // A null or empty parse result becomes an empty list, so an empty response still arrives
        // as 20016 with an empty obj and not as the failure message.
        if (zhanDianDetails == null || zhanDianDetails.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(zhanDianDetails));
        }

        if (list.size() > 0) {
            Collections.sort(list, new HourDateComparator());
        }

        Message message = new Message();
        message.what = 20016;
        message.obj = list;
        handler.handleMessage(message);
    }

    @Override
    public void onMessage(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20017;
        handler.handleMessage(message);
    }

}
