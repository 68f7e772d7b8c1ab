/*
 * Fetches update content for one category and reports it to a Handler by calling handleMessage
 * directly. load sends getUpdataList with this object as the ResponseCallback. onSuccess parses an
 * UpdataContent, and onFailure reports failure without an object. useAltCodes picks the code pair
 * that both callbacks use.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.UpdataContent;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

public final class UpdateLoader implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    private boolean loading;
    private int categoryId;
    private int altFailWhat;
    private String pendingText;
    private boolean useAltCodes;
    private int successWhat;
    private int failWhat;
    private int altSuccessWhat;

    public UpdateLoader(Activity activity, Handler handler, int categoryId, boolean useAltCodes) {
        this.handler = null;
        this.activity = activity;
        loading = false;
        this.handler = handler;
        this.categoryId = categoryId;
        this.useAltCodes = useAltCodes;
        // The default pair is 0x1771 and 0x1772; with useAltCodes the pair is 0x271e and 0x271f.
        successWhat = 0x1771;
        failWhat = 0x1772;
        altSuccessWhat = 0x271e;
        altFailWhat = 0x271f;
        pendingText = null;
    }

    public final void load() {
        try {
            String packageName = activity.getPackageName();
            // categoryId is sent as its decimal string, together with the fixed "10" and this
            // app's package name taken from the activity.
            new RetrofitUtil<>(activity, loading).sendRequest(
                    RequestUtil.getInstance().requestRetrofitReportForm().create(RequestService.class).getUpdataList(categoryId + "", "10", packageName), this, true);
        } catch (Exception e) {
            // Any exception from building or sending is turned into a failure message within load.
            e.printStackTrace();
            onFailure((String) null);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new rkresponse) {
        if (handler == null) {
            return;
        }
        UpdataContent updataContent = new Gson().fromJson(rkresponse.getJson(), UpdataContent.class);
        // A body that Gson parses to null goes through onFailure, so the handler gets the failure
        // code rather than a null object.
        if (updataContent == null) {
            onFailure("");
            return;
        }
        Message msg = new Message();
        if (useAltCodes) {
            msg.what = altSuccessWhat;
        } else {
            msg.what = successWhat;
        }
        msg.obj = updataContent;
        handler.handleMessage(msg);
    }

    @Override
    public final void onFailure(String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        if (useAltCodes) {
            msg.what = altFailWhat;
        } else {
            msg.what = failWhat;
        }
        handler.handleMessage(msg);
    }
}
