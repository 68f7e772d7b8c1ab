/*
 * Fetches a list of XunJianRank records for queryValue and forwards it to a Handler. request()
 * builds a getJSLData call with the user id read at request time, an app id and queryValue. An
 * anonymous RetrofitUtil_Data maps the outcome to 6002 on failure, or to 10040 with the list on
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
public class JslRankRequest  {
    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String queryValue;
    private String  placeholder;
    private String STATIC_USER;

    /**
     * handler may be null; then both callbacks return without sending anything.
     */
    public JslRankRequest(Activity activity, boolean showDialog, Handler handler, String queryValue) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.queryValue = queryValue;
        this.placeholder ="";
        this.STATIC_USER = UserPrefs.getMobile();
    }

    public void request() {
        try {
            String STATIC_APPID = "YOUR_APP_ID";
            Call<String> call = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceGrid.class)
                    .getJSLData(UserPrefs.getUserId(),
                                STATIC_APPID,
                                queryValue);

			RetrofitUtil_Data<List<XunJianRank>> retrofitUtil = new RetrofitUtil_Data<List<XunJianRank>>(activity, showDialog) {
				@Override
				public void failed(String s) {
					if (handler == null) {
						return;
					}
					Message msg = new Message();
					msg.what = 6002;
					// Failure carries no obj, and the error text s is dropped.
					handler.handleMessage(msg);
				}

				@Override
				public void success(DataResult_<List<XunJianRank>> result) {

					if (handler == null) {
						return;
					}
					// Null data ends the call silently, with neither 10040 nor 6002.
					if (result.getData() == null) {
						return;
					}
					Message msg = new Message();
					msg.what = 10040;
					msg.obj = result.getData();
					// Delivered synchronously through handleMessage on the callback's thread, with
					// the list as obj.
					handler.handleMessage(msg);
				}
			};
			retrofitUtil.sendRequest(call);
        } catch (Exception e) {
            // Only printed; the handler gets no message when building the call throws.
            e.printStackTrace();
        }
    }
}
