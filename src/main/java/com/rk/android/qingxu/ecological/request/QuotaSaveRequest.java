/*
 * Saves quota data identified by dataId and reports the result through a Handler and a toast. The
 * object is its own QuotaResponseCallBack. request() builds a saveQuotaList call on the
 * report-form Retrofit service with dataId and the channel id, and QuotaRetrofitUtil then calls
 * back success or failed. Success posts 10027. Failure posts 6002 and shows either the server's
 * text or a generic server-error string.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.prefs.PrefUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 指标保存
 */
public class QuotaSaveRequest implements QuotaResponseCallBack {

    private Activity activity;

    private boolean showDialog;

    private Handler handler;

    private String dataId;

    public QuotaSaveRequest(Activity activity, boolean showDialog, Handler handler, String dataId) {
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
            Call<String> call = service.saveQuotaList(
                    dataId,
                    PrefUtil.getChannelId());

            // Passing this routes the response to the success and failed methods below.
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            // Empty strings make failed fall back to the str_server_error text.
            failed("","");
        }
    }

    @Override
    public void failed(String overtime, String json) {

        // Returning here also skips the toast, so with a null handler a failure is completely
        // silent.
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 6002;
        // sendMessage queues the message on the handler's looper instead of running the handler
        // code immediately.
        handler.sendMessage(msg);
        // Shows json when it is non-empty, else str_server_error; for example, a json of "" or
        // null gives the string resource.
        ToastUtils2.showToast(
                TextUtils.isEmpty(json) ?
                        activity.getString(R.string.str_server_error)
                        :
                        json, false
        );

    }
    @Override
    public void success(RKResponse response) {

        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10027;
        // No obj is attached, so the response content is not forwarded.
        handler.sendMessage(msg);
    }
}
