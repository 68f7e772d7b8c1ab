/*
 * Fetches report grid entries for one grid code and sends them to a Handler as a List of BaGrid.
 * Unlike the ResponseCallback loaders, load builds an anonymous RetrofitUtil_Data subclass, and
 * its success and failed overrides do the delivery. success posts code 10032 with the data; failed
 * posts 10033 and shows a toast.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

import retrofit2.Call;

public class ReportGridLoader {

    private Activity activity;
    private boolean showDialog;
    private Handler handler;
    private String gridCode;

    public ReportGridLoader(Activity activity, boolean showDialog, Handler handler, String gridCode) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
        this.gridCode = gridCode;
    }

    public void load() {
        try {

            RequestServiceGrid service = RequestUtil.getInstance()
                    .requestService()
                    .create(RequestServiceGrid.class);

            Call<String> call = service.getReportGridList("6df7ed231c3344bda763389e152c8261", gridCode);

            // The type argument fixes what getData returns in success, so the message payload is a
            // List<BaGrid>.
            RetrofitUtil_Data<List<BaGrid>> util = new RetrofitUtil_Data<List<BaGrid>>(activity, showDialog) {
                @Override
                public void failed(String message) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 10033;
                    // sendMessage queues the message on the handler's looper, so delivery happens
                    // later on that thread rather than inside this callback.
                    handler.sendMessage(msg);
                    // A null or empty message falls back to the str_server_error string. Because a
                    // null handler returns above, no toast is shown in that case either.
                    ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_server_error) : message, false);
                }

                @Override
                public void success(DataResult_<List<BaGrid>> object) {
                    if (object.getData() == null) {
                        // A response with null data is handled as a failure; passing an empty
                        // string makes the toast use the server error string.
                        failed("");
                        return;
                    }
                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 10032;
                    msg.obj = object.getData();
                    handler.sendMessage(msg);
                }
            };
            util.sendRequest(call);

        } catch (Exception e) {
            // An exception while building or sending the request is only printed; neither callback
            // runs and the handler gets no message.
            e.printStackTrace();
        }
    }

}
