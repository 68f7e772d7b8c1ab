/*
 * Requests the grid list of the reporting center for one region and hands response handling to
 * GridReportCallback. That callback reads the activity and handler fields of this object through
 * its owner reference.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 上报中心-网格列表
 */
public final class GridReportRequest {

    /**
     * Package-private, together with handler, so that GridReportCallback can read it through
     * owner.
     */
    Activity activity;
    private boolean showProgress;
    Handler handler;
    private String regionCode;

    public GridReportRequest(Activity activity, boolean showProgress, Handler handler, String regionCode) {
        this.activity = activity;
        this.showProgress = showProgress;
        this.handler = handler;
        this.regionCode = regionCode;
    }

    public void requestGridList() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getReportGridList("6df7ed231c3344bda763389e152c8261", regionCode);
            new GridReportCallback(this,activity, showProgress).sendRequest(call);
        } catch (Exception e) {
            // An exception while building or sending is only printed, and the handler receives no
            // failure message.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
