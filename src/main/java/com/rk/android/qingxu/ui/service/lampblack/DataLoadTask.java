/*
 * Fetches chart data for one station, time range, pollutant and data type through a Retrofit
 * string request, and reports the result to the caller's Handler as a Message. The constructor
 * fixes the query, and load() sends it with this object as the StatusCallback. onFailure parses
 * the response into a LevelChatValue and sends it as message 20005. onSuccess sends message 20006
 * with no payload.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;

public class DataLoadTask implements StatusCallback {

    private Activity activity;
    private boolean showLoading;
    /**
     * May be null; both callbacks then return without doing anything.
     */
    private Handler handler;

    private String stationCode;
    private String startTime;
    private String endTime;
    private String pollutantCode;
    private String dataType;

    public DataLoadTask(Activity activity, boolean showLoading, Handler handler, String stationCode, String startTime, String endTime, String pollutantCode, String dataType) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;

        this.stationCode = stationCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pollutantCode = pollutantCode;
        this.dataType = dataType;
    }

    public void load() {

        try {
            RetrofitUtil_String retrofitUtil = new RetrofitUtil_String(activity, showLoading);
            // A new service is built on each call, from the requestRetrofitYY_ client of the
            // RequestUtil singleton.
            RequestService service = RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class);
            retrofitUtil.sendRequest(service.levelChartData(
                    stationCode,
                    startTime,
                    endTime,
                    pollutantCode,
                    dataType,
                    "YOUR_APP_KEY"), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request is reported the same way as an
            // onSuccess call, so a non-null handler gets 20006 rather than nothing.
            onSuccess(null);
        }
    }

    @Override
    public void onFailure(String responseData) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        // Gson maps the whole response text onto LevelChatValue; a null or empty body yields null,
        // which is still sent as message.obj.
        LevelChatValue levelChatValue = gson.fromJson(responseData, LevelChatValue.class);

        Message message = new Message();
        message.what = 20005;
        message.obj = levelChatValue;
        // Calling handleMessage directly runs the handler's code at once on the current thread
        // instead of queueing the message.
        handler.handleMessage(message);
    }

    @Override
    public void onSuccess(String responseData) {
        if (handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 20006;
        handler.handleMessage(message);
    }

}
