/*
 * Delivers the XunJianRank list fetched by a JslDataLoader through that loader's handler: what
 * 10040 on success and 6002 on failure. It reads the loader's package-private handler field
 * directly.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.XunJianRank;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

 final class JslDataCallback extends RetrofitUtil_Data<List<XunJianRank>> {

    final JslDataLoader loader;
    JslDataCallback(JslDataLoader jlsDataLoader, Activity ac, boolean isDialog) {
        super(ac,isDialog);
        loader = jlsDataLoader;

    }

    @Override
    public void success(DataResult_<List<XunJianRank>> t) {
        if (loader.handler == null) return;

        List<XunJianRank> target = t.getData();
        // A null payload is dropped without sending anything, but an empty list still goes out as
        // 10040.
        if(null == target){
            return;
        }

        Message msg = new Message();
        msg.what = 10040;
        msg.obj = target;
        loader.handler.handleMessage(msg);

    }

    @Override
    public void failed(String errorMsg) {

        // errorMsg is not used, and the 6002 message has no obj attached.
        if (loader.handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        loader.handler.handleMessage(msg);
    }


}
