/*
 * Fetches the warning list with fixed arguments and passes it to a Handler by calling
 * handleMessage directly. Success sends 0x1771 with a List of WarnEntity, and failure sends 0x1772
 * with no object. A null handler silences both callbacks.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.WarnEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WarnListLoader implements ResponseCallback {

    private Handler handler;
    private Activity activity;
    private boolean loading;

    public WarnListLoader(Activity activity, Handler handler) {
        this.activity = activity;
        loading = false;
        this.handler = handler;
    }

    public final void load() {
        try {
            // The arguments "3,4,7,8" and 4 are fixed, so every instance requests the same list.
            new RetrofitUtil<>(activity, loading).sendRequest(
                    RequestUtil.getInstance().requestService().create(RequestServiceAir.class).warnList1("3,4,7,8", 4), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions during load are reported as a failure synchronously.
            onFailure((String) null);
        }
    }

    @Override
    public final void onSuccess(RKResponse_new rkresponse) {
        if (handler == null) {
            return;
        }
        WarnEntity[] warnEntitys = new Gson().fromJson(rkresponse.getJson(), WarnEntity[].class);
        List<WarnEntity> list = null;
        // Null or empty arrays become an empty, resizable list, so a success message never carries
        // null.
        if (warnEntitys != null && warnEntitys.length != 0) {
            list = new ArrayList<>(Arrays.asList(warnEntitys));
        } else {
            list = new ArrayList<>();
        }
        Message msg = new Message();
        msg.what = 0x1771;
        msg.obj = list;
        handler.handleMessage(msg);
    }

    @Override
    public final void onFailure(String s) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = 0x1772;
        handler.handleMessage(msg);
    }
}
