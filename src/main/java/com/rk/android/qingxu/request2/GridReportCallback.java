/*
 * Handles the grid-list response for a GridReportRequest and forwards it to that request's Handler
 * through its queue with sendMessage. Non-null data goes out as what 10032 with the list. A null
 * payload or a failure becomes 10033 and also shows a toast.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.BaGrid;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class GridReportCallback extends RetrofitUtil_Data<List<BaGrid>> {

    final GridReportRequest owner;

    GridReportCallback(GridReportRequest owner, Activity activity, boolean showProgress) {
        super(activity, showProgress);
        this.owner = owner;
    }

    @Override
    public void success(DataResult_<List<BaGrid>> t) {
        // A response with no data is treated as a failure with an empty message, so the toast
        // falls back to the generic server-error string.
        if (t.getData() == null) {
            failed("");
            return;
        }

        if (owner.handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 10032;
        message.obj = t.getData();
        owner.handler.sendMessage(message);
    }

    @Override
    public void failed(String msg) {
        // This check comes before the toast, so when there is no handler, nothing is shown at all.
        if (owner.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 10033;
        owner.handler.sendMessage(message);

        ToastUtils2.showToastText(TextUtils.isEmpty(msg) ? owner.activity.getString(R.string.str_server_error) : msg);
    }
}
