/*
 * Delivers the XunJianRank list fetched by a JalDataLoader through that loader's handler, as what
 * 10078 on success or 6002 on failure. It reads the loader's package-private handler field
 * directly.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.XunJianRank;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class JalDataCallback extends RetrofitUtil_Data<List<XunJianRank>> {

    final JalDataLoader loader;
    JalDataCallback(JalDataLoader jalDataLoader, Activity ac, boolean isDialog) {
        super(ac,isDialog);
        loader = jalDataLoader;

    }

    @Override
    public void success(DataResult_<List<XunJianRank>> t) {
        if (loader.handler == null) return;

        List<XunJianRank> target = t.getData();
        // A null payload returns silently without any message, while an empty list is still sent
        // as 10078.
        if(null == target){
            return;
        }

        Message msg = new Message();
        msg.what = 10078;
        msg.obj = target;
        loader.handler.handleMessage(msg);

    }

    @Override
    public void failed(String errorMsg) {
        // The failure message carries no obj, and errorMsg is ignored.
        if (loader.handler == null) return;
        Message msg = new Message();
        msg.what = 6002;
        loader.handler.handleMessage(msg);
    }


}
