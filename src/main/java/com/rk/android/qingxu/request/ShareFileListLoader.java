/*
 * Lists shared files matching a key and reports the parsed result to a Handler supplied by the
 * caller. loadShareFiles sends getShareFileList on the instance from requestRetrofitReportForm,
 * with the fixed arguments "1" and "100" and this loader as the callback. onSuccess turns the raw
 * JSON into ShareFileInfo and queues message 6001 with it. A null parse, a request failure or an
 * exception while building the call ends in onFailure, which delivers 6002. The flow matches
 * SearchFileListLoader, but this loader requests no loading indicator.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ShareFileInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

public final class ShareFileListLoader implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String searchKey;

    public ShareFileListLoader(Activity activity, Handler handler, String searchKey) {
        this.activity = activity;
        // False, so no loading indicator is requested; the search variant does request one.
        this.showLoading = false;
        this.handler = handler;
        this.searchKey = searchKey;
    }

    public final void loadShareFiles() {
        try {
            new RetrofitUtil<>(this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestRetrofitReportForm()
                    .create(RequestService.class).getShareFileList(searchKey,"1","100"), this,true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        String json = response.getJson();
        // Gson yields null for null or empty JSON, and that case is routed to onFailure.
        ShareFileInfo shareFileInfo = new Gson().fromJson(json, ShareFileInfo.class);
        if (shareFileInfo == null) {
            onFailure("");
            return;
        }
        // A null handler drops the result without notice.
        if (handler == null) return;
        Message message = new Message();
        message.what = 6001;
        message.obj = shareFileInfo;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6002;
        // Delivered directly through handleMessage on the current thread, while 6001 is queued
        // through sendMessage.
        handler.handleMessage(message);
    }
}
