/*
 * Searches shared files by keyword on the report-form Retrofit instance and delivers the parsed
 * result through a caller-supplied Handler. searchShareFiles passes the keyword with the fixed
 * strings "1" and "100" and registers this object as callback. onSuccess decodes the JSON into one
 * ShareFileInfo and sends message 6001 with it. A null parse result, a request failure, or an
 * exception while building the call all lead to message 6002. Without a handler, nothing is
 * delivered.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ShareFileInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

public class ShareFileSearchLoader implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String keyword;

    public ShareFileSearchLoader(Activity activity, boolean showLoading, Handler handler, String keyword) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.keyword = keyword;
    }

    public void searchShareFiles() {
        try {

            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class);
            // Only the keyword varies between searches; the two trailing arguments are the same on
            // every call.
            Call<String> resultCall = service.getSearchFileList(keyword, "1", "100");
            retrofitUtil.sendRequest(resultCall, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        Gson gson = new Gson();
        ShareFileInfo fileInfo = gson.fromJson(data.getJson(), ShareFileInfo.class);
        // Gson returns null for an empty body, which is treated as a failure rather than sent as
        // 6001 with a null object.
        if (fileInfo == null) {
            onFailure("");
            return;
        }
        // The handler check comes after parsing, so an empty body still goes through onFailure,
        // which then returns at its own null check.
        if (this.handler == null) return;
        Message message = new Message();
        message.what = 6001;
        message.obj = fileInfo;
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
