/*
 * Saves street list data identified by dataId and tells a Handler whether it worked. request()
 * builds a saveListJiedao call on the report-form Retrofit service with dataId and the channel id.
 * QuotaRetrofitUtil then reports back to this object's success or failed method, which sends 10036
 * or 10037 with no obj. No toast is shown on failure.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.prefs.PrefUtil;
import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 街道列表保存
 */
public class StreetListSaveRequest  implements QuotaResponseCallBack {

    private Activity activity;

    private boolean showDialog;

    private Handler handler;

    private String dataId;

    public StreetListSaveRequest(Activity activity, boolean showDialog, Handler handler, String dataId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.dataId = dataId;
    }

    public void request() {
        try {
            QuotaRetrofitUtil retrofitUtil = new QuotaRetrofitUtil(activity, showDialog);
            RequestService service = RequestUtil.getInstance()
                    .requestRetrofitReportForm()
                    .create(RequestService.class);
            Call<String> call = service.saveListJiedao(
                    dataId,
                    PrefUtil.getChannelId());

            // this receives the response through the QuotaResponseCallBack methods below.
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message is passed as json, but failed reads neither argument, so the
            // handler just gets 10037.
            failed(null, e.getMessage());
        }
    }

    @Override
    public void failed(String overtime, String json) {
        // With a null handler, both outcomes are silent.
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10037;
        // Delivered synchronously by handleMessage on the calling thread.
        handler.handleMessage(msg);
    }
    @Override
    public void success(RKResponse response) {

        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 10036;
        handler.handleMessage(msg);
    }
}
