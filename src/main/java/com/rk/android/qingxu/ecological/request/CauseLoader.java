/*
 * Fetches the cause list from the grid service and reports the result to a Handler as a Message.
 * loadCause builds the Retrofit call and passes it to an anonymous RetrofitUtil_Data, which
 * reports back through success or failed. Success sends what 6001 with the List<Cause> as obj.
 * Failure sends 6002 and shows a toast, and a success whose data is null is routed through failed,
 * so the handler sees both kinds of failure the same way.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

import retrofit2.Call;

/**
 * 成因列表
 */
public class CauseLoader {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;

    public CauseLoader(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    public void loadCause() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class).getCause();
            new RetrofitUtil_Data<List<Cause>>(activity, showDialog) {
                @Override
                public void failed(String failReason) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = new Message();
                    msg.what = 6002;
                    handler.sendMessage(msg);
                    // An empty reason, such as the one passed from success on null data, falls
                    // back to the generic server-error string. The toast is skipped when handler
                    // is null because of the early return above.
                    ToastUtils2.showToast(TextUtils.isEmpty(failReason) ? activity.getString(R.string.str_server_error) : failReason, false);
                }

                @Override
                public void success(DataResult_<List<Cause>> data) {
                    if (data.getData() == null) {
                        failed("");
                        return;
                    }
                    if (handler == null) {
                        return;
                    }

                    Message msg = new Message();
                    msg.what = 6001;
                    msg.obj = data.getData();
                    // sendMessage queues the message, so the handler processes it on its own
                    // looper, not inside this callback.
                    handler.sendMessage(msg);
                }
            }.sendRequest(call);
        } catch (Exception e) {
            // Exceptions while building or sending the call are only printed, and no message
            // reaches the handler.
            e.printStackTrace();
        }
    }
}
