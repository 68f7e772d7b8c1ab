/*
 * Fetches a report form file record by id and reports back through the caller's Handler rather
 * than EventBus. Message 6003 carries the decoded ReportFormFile, and message 6002 signals
 * failure. A null handler turns both outcomes into no-ops.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ReportFormFile;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public class ReportFormFileLoader implements ResponseCallback {

    private Activity activity;
    private boolean showProgress;
    private Handler handler;
    private String reportFormId;

    public ReportFormFileLoader(Activity activity, boolean showProgress, Handler handler, String reportFormId) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.reportFormId = reportFormId;
    }

    public void requestReportFormFile() {
        try {
            // Builds the service from requestRetrofitReportForm instead of requestService, which
            // the other loaders use.
            Call<String> call = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class).getReportFormFile(reportFormId);
            new RetrofitUtil<>(activity, showProgress).sendRequest(call, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }


    @Override
    public void onSuccess( RKResponse_new rkResponse) {
        ReportFormFile reportFormFile = new Gson().fromJson(rkResponse.getJson(), ReportFormFile.class);
        // Null or empty JSON decodes to null and is treated as a failure, which delivers 6002 to
        // the handler.
        if (reportFormFile == null) {
            onFailure("");
            return;
        }
        if (null == handler) {
            return;
        }
        Message msg = new Message();
        msg.what = 6003;
        msg.obj = reportFormFile;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(String msg) {
        // Checked before the message is built, so a loader created without a handler fails
        // silently.
        if (null == handler) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        handler.handleMessage(message);

    }
}
