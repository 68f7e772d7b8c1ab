/*
 * Loads the list of report forms from the report-form Retrofit instance and hands the result to a
 * caller-supplied Handler instead of EventBus. loadReportForms sends the call with this object as
 * callback. onSuccess decodes the raw JSON as a ReportForm array, copies it into an ArrayList and
 * sends message 6001 with the list. Failures, whether reported by the request or thrown while
 * building it, deliver message 6002 with no payload. A null handler makes both callbacks return
 * without delivering anything.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ReportForm;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

public class ReportFormLoader implements ResponseCallback{
    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    public ReportFormLoader(Activity activity, boolean showLoading,  Handler handler) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
    }

    public void loadReportForms() {
        try {

            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(this.activity, this.showLoading);
            // requestRetrofitReportForm() is a different Retrofit instance from the
            // requestService() used by most other loaders.
            RequestService service = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class);
            Call<String> resultCall = service.getReportFormList();
            retrofitUtil.sendRequest(resultCall, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        Gson gson = new Gson();
        // A top-level JSON array is expected: for example, [{...},{...}] gives a two-element
        // array.
        ReportForm[] reportForms = gson.fromJson(data.getJson(), ReportForm[].class);
        // Arrays.asList returns a fixed-size view, so the copy gives the receiver a list it can
        // add to or remove from.
        ArrayList<ReportForm> lstReportForm = new ArrayList<>(Arrays.asList(reportForms));
        // Parsing runs before this check, so the JSON is decoded even when no handler is set.
        if (this.handler == null) return;
        Message message = new Message();
        message.what = 6001;
        message.obj = lstReportForm;
        this.handler.sendMessage(message);
    }

    @Override
    public void onFailure(String errorInfo) {

        if (this.handler == null) return;
        Message message = new Message();
        message.what = 6002;
        this.handler.handleMessage(message);
    }
}
