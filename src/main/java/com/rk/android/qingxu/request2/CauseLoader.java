/*
 * Builds the cause-list request and hands it to a CauseCallback, which reports back through this
 * loader's handler. The activity and handler fields are package-private because the callback reads
 * them after the response arrives.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class CauseLoader {
    Activity activity = null;
    // 主线程消息循环对象，用于接收中介者发送的消息
    Handler handler = null;



    // 是否显示提示对话框
    private boolean showDialog;

    public CauseLoader(Activity activity, boolean detailMode, Handler handler) {
        this.activity = activity;
        // The detail-mode flag doubles as the dialog flag passed to the callback's base class.
        this.showDialog = detailMode;
        this.handler = handler;
    }

    public final void load() {
        try {
            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceGrid service = retrofit2.create(RequestServiceGrid.class);
            Call<String> request = service.getCause();

            CauseCallback reportInformationCallback = new CauseCallback(this, activity, showDialog);
            reportInformationCallback.sendRequest(request);

        } catch (Exception ex) {
            // An exception while building or sending is only printed; no failure message reaches
            // the handler in that case.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }
    }
}
