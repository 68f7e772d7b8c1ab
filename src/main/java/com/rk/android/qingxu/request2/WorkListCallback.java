/*
 * Forwards a page of TaskInfo for WorkListLoader by calling handleMessage directly on the loader's
 * handler, which is read at call time. Success sends 0x2761 with the page, and failure sends
 * 0x1772 without an object.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

final class WorkListCallback extends RetrofitUtil_Data<PageInfo<TaskInfo>> {
    final WorkListLoader loader;

    WorkListCallback(WorkListLoader workListLoader, Activity context) {
        super(context, false);
        loader = workListLoader;
    }

    @Override
    public final void success(DataResult_<PageInfo<TaskInfo>> dataresult_) {
        // Neither callback checks the handler, so the loader must hold a non-null handler; the
        // page object itself may be null.
        Message msg = new Message();
        msg.what = 0x2761;
        msg.obj = dataresult_.getData();
        loader.handler.handleMessage(msg);
    }

    @Override
    public final void failed(String s) {
        Message msg = new Message();
        msg.what = 0x1772;
        loader.handler.handleMessage(msg);
    }
}
