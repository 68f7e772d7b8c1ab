/*
 * Receives the progress list for ProgressLoader and forwards it by calling handleMessage directly
 * on the loader's handler, which is read at call time. Success sends code 6001 with the list, and
 * failure sends 6002.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.ProgressDetails;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.Collections;
import java.util.List;

final class ProgressCallback extends RetrofitUtil_Data<List<ProgressDetails>> {
    final ProgressLoader loader;

    ProgressCallback(ProgressLoader progressLoader, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        loader = progressLoader;
    }

    @Override
    public final void success(DataResult_<List<ProgressDetails>> dataResult_) {
        if (loader.handler == null) {
            return;
        }
        // Null data ends the call with no message at all, not even the failure code.
        if (dataResult_.getData() == null) {
            return;
        }
        // The list is reversed in place, so the handler gets the response's own list in opposite
        // order; for A, B, C it receives C, B, A.
        Collections.reverse(dataResult_.getData());
        Message message = new Message();
        message.what = 6001;
        message.obj = dataResult_.getData();
        loader.handler.handleMessage(message);
    }

    @Override
    public final void failed(String s) {
        if (loader.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 6002;
        loader.handler.handleMessage(message);
    }
}
