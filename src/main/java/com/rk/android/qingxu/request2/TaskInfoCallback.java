/*
 * Delivers a TaskInfo fetched for TaskDetailsRequest by calling handleMessage directly on that
 * request's handler, which is read at call time. The success code depends on the type of the
 * request's activity, and failure always sends 0x1772 with no object.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.service.environment.EventMapActivity;
import com.rk.android.qingxu.ui.service.environment.YunTuActivity;

final class TaskInfoCallback extends RetrofitUtil_Data<TaskInfo> {
    final TaskDetailsRequest request;

    TaskInfoCallback(TaskDetailsRequest taskdetailsrequest, Activity context, boolean showDialog) {
        super(context, showDialog);
        request = taskdetailsrequest;
    }

    @Override
    public final void success(DataResult_<TaskInfo> dataresult_) {
        if(request.handler == null)
            return;
        // Null data sends nothing, so the handler sees neither success nor failure.
        if(dataresult_.getData() == null)
            return;
        Message msg;
        // Map screens expect their own message code
        if((request.activity instanceof EventMapActivity) || (request.activity instanceof YunTuActivity))
        {
            msg = new Message();
            // Both map activities get 0x273f carrying the TaskInfo.
            msg.what = 0x273f;
            msg.obj = dataresult_.getData();
            request.handler.handleMessage(msg);
        } else
        {
            msg = new Message();
            // Any other activity, a null one included, gets 0x1771 with the same TaskInfo.
            msg.what = 0x1771;
            msg.obj = dataresult_.getData();
            request.handler.handleMessage(msg);
        }
    }

    @Override
    public final void failed(String s) {
        if(request.handler == null)
            return;
        Message msg = new Message();
        msg.what = 0x1772;
        request.handler.handleMessage(msg);
    }
}
