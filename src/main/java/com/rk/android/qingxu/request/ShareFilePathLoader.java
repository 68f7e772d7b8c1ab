/*
 * Asks the server for the download location of one shared file and hands it to a Handler supplied
 * by the caller. loadSharePath calls getShareFilePath with a fixed command string, the sid that
 * SidLoader stores in UserPrefs, and the file id, passing this loader as the callback. onSuccess
 * parses the JSON into ShareFileUrl, and a usable result is queued as message 6004. A null parse,
 * a denial reply, a missing handler or a request failure ends in onFailure, which delivers 6005. A
 * denial also sets the shared AppConstants.enabled flag.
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
import com.rk.android.qingxu.entity.ShareFileUrl;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.util.UserPrefs;

public final class ShareFilePathLoader implements ResponseCallback {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String fileId;

    public ShareFilePathLoader(Activity activity, Handler handler, String fileId) {
        this.activity = activity;
        this.showLoading = true;
        this.handler = handler;
        this.fileId = fileId;
    }

    public final void loadSharePath() {
        try {
            new RetrofitUtil<>(this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestService.class).getShareFilePath("com.actionsoft.apps.kms_knwl_center_download_file", UserPrefs.getSid(),fileId), this,true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        String json = response.getJson();
        ShareFileUrl shareFileUrl = new Gson().fromJson(json, ShareFileUrl.class);
        if (shareFileUrl == null) {
            onFailure("");
            return;
        } else {
                // Only the exact pair of result "error" and this message counts as a denial; any
                // other error text still reaches the handler as 6004.
                if (shareFileUrl.getResult().equals("error") && shareFileUrl.getMsg().equals("访问被拒绝(403)")) {
                    // Set before failing, so other code that reads AppConstants.enabled sees the
                    // denial.
                    AppConstants.enabled = true;
                    onFailure("");
                    return;
                }
        }
        if (handler == null) {
            // onFailure also returns at once when the handler is null, so this path produces no
            // message at all.
            onFailure("");
            return;
        }
        Message message = new Message();
        message.what = 6004;
        message.obj = shareFileUrl;
        handler.sendMessage(message);
    }

    @Override
    public void onFailure(String msg) {
        if (handler == null) return;
        Message message = new Message();
        message.what = 6005;
        // Delivered synchronously through handleMessage, unlike the queued 6004.
        handler.handleMessage(message);
    }
}
