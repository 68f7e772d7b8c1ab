/*
 * Fetches one inspection record for the logged-in user and hands it to a Handler. loadInspection
 * builds the getXunJianData call from the user id in UserPrefs and from inspectionId. An anonymous
 * RetrofitUtil_Data then reports the parsed XunJian as what 6001, or a failure as 6002. A success
 * that carries no data is treated as a failure.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.XunJian;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;

/**
 * 巡检记录
 */
public class InspectionLoader {
    private String statusText;
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;
    private String inspectionId = null;

    public InspectionLoader(Activity activity, boolean showDialog, Handler handler, String inspectionId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.inspectionId = inspectionId;
    }

    public void loadInspection() {
        statusText = "";
        // No try block surrounds this call construction, so an exception here reaches the caller
        // of loadInspection instead of becoming a 6002 message.
        Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                .getXunJianData(UserPrefs.getUserId(), "YOUR_APP_KEY", inspectionId);
        new RetrofitUtil_Data<XunJian>(activity, showDialog) {
            @Override
            public void failed(String failReason) {
                if (handler == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = 6002;
                handler.handleMessage(msg);
            }

            @Override
            public void success(DataResult_<XunJian> data) {
                // The handler check comes before the data check, so with no handler nothing
                // happens, even for null data.
                if (handler == null) {
                    return;
                }
                if (data.getData() == null) {
                    failed("");
                    return;
                }
                Message msg = new Message();
                msg.what = 6001;
                msg.obj = data.getData();
                // Delivered immediately via handleMessage rather than queued.
                handler.handleMessage(msg);
            }
        }.sendRequest(call);
    }
}
