/*
 * Requests chart data for one station, date range, pollutant and time type, and reports the
 * outcome to a Handler as a Message. RetrofitUtil_String sends the call and reports back through
 * the MessageCallback methods. onError parses the returned JSON into a LevelChatValue and sends it
 * with code 20005. onMessage sends code 20006 with no payload. handleMessage is called directly
 * rather than posted, so the handler runs on whichever thread delivers the callback.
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

/**
 * 水平图表数据请求
 */
public final class LevelChartRequest implements MessageCallback {
    private Activity activity;
    private String endDate;
    private Handler handler;
    private boolean loading;
    private String pollutantCode;
    private String startDate;
    private String stationCode;
    private String timeType;

    public LevelChartRequest(Activity activity, Handler handler, String stationCode, String startDate, String endDate, String pollutantCode, String timeType) {
        this.activity = activity;
        this.loading = false;
        this.handler = handler;
        this.stationCode = stationCode;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pollutantCode = pollutantCode;
        this.timeType = timeType;
    }

    public final void request() {
        try {
            new RetrofitUtil_String(this.activity, this.loading).sendRequest(RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class).levelChartData(this.stationCode, this.startDate, this.endDate, this.pollutantCode, this.timeType, "YOUR_API_KEY"), this);
        } catch (Exception e) {
            // If building or sending the call throws, the failure is reported as 20006 through
            // onMessage.
            e.printStackTrace();
            onMessage(null);
        }
    }

    @Override
    public final void onError(String json) {
        // With a null handler the result is dropped.
        if (this.handler != null) {
            Message message = new Message();
            message.what = 20005;
            message.obj = new Gson().fromJson(json, LevelChatValue.class);
            this.handler.handleMessage(message);
        }
    }

    @Override
    public final void onMessage(String msg) {
        if (this.handler != null) {
            Message message = new Message();
            message.what = 20006;
            this.handler.handleMessage(message);
        }
    }
}
