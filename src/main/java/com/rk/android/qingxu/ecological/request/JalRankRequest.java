/*
 * Fetches a list of XunJianRank records for one dataId and reports the outcome to a Handler as a
 * Message. request() builds a getJALData call from RequestServiceGrid with the user id, an app id
 * and dataId. It then hands the call to an anonymous RetrofitUtil_Data whose failed and success
 * overrides turn the outcome into message codes: 6002 on failure, or 10078 carrying the list on
 * success.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.XunJianRank;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import retrofit2.Call;

/**
 * 巡检排名查询
 */
public class JalRankRequest {
    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String dataId;

    /**
     * All four values serve the single request() call; handler may be null, in which case no
     * result is ever delivered.
     */
    public JalRankRequest(Activity activity, boolean showDialog, Handler handler, String dataId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.dataId = dataId;
    }

    public void request() {
        try {
            String STATIC_APPID = "YOUR_APP_ID";
            // Read when request() runs, not at construction, so a user change in between is picked
            // up.
            String STATIC_USER= UserPrefs.getUserId();
            Call<String> call = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceGrid.class)
                    .getJALData(STATIC_USER,
                            STATIC_APPID,
                            dataId);

            // The type argument fixes the shape handed to success, a DataResult_ wrapping a List
            // of XunJianRank.
            RetrofitUtil_Data<List<XunJianRank>> retrofitUtil = new RetrofitUtil_Data<List<XunJianRank>>(activity, showDialog) {
                @Override
                public void failed(String s) {

                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 6002;
                    // handleMessage is called directly rather than posted, so the handler code
                    // runs synchronously on whatever thread invokes failed.
                    handler.handleMessage(msg);

                }

                @Override
                public void success(DataResult_<List<XunJianRank>> result) {

                    if (handler == null) {
                        return;
                    }
                    // A success with null data sends nothing, so the caller gets neither 10078 nor
                    // 6002.
                    if (result.getData() == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 10078;
                    msg.obj = result.getData();
                    handler.handleMessage(msg);
                }
            };
            retrofitUtil.sendRequest(call);
        } catch (Exception e) {
            // Exceptions while building the call are only printed; unlike a failed response, no
            // 6002 reaches the handler.
            e.printStackTrace();
        }
    }
}
