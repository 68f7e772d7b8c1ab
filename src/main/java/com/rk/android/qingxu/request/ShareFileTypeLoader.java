/*
 * Loads the list of shared-file types from the report-form Retrofit instance and passes it to a
 * caller-supplied Handler. loadShareFileTypes sends the call with this object as callback.
 * onSuccess decodes a JSON array into ShareFileType[], copies it into an ArrayList and sends
 * message 6001 with that list. Request failures and exceptions while building the call both
 * produce message 6002 without a payload. A null handler suppresses both messages.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ShareFileType;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;

public class ShareFileTypeLoader implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;

    public ShareFileTypeLoader(Activity activity, boolean showLoading, Handler handler) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
    }

    public void loadShareFileTypes() {
        try {

            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<String>(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class);
            Call<String> resultCall = service.getKnowLedgeShareFileType();// 知识分享的文件类型
            retrofitUtil.sendRequest(resultCall, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new data) {
        Gson gson = new Gson();
        // The body must be a top-level JSON array; an empty [] yields an empty list that is still
        // sent as 6001 rather than treated as failure.
        ShareFileType[] shareFileType = gson.fromJson(data.getJson(), ShareFileType[].class);
        // Copying out of Arrays.asList gives the receiver a resizable list instead of a fixed-size
        // view over the array.
        ArrayList<ShareFileType> lstReportForm = new ArrayList<>(Arrays.asList(shareFileType));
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
