/*
 * Requests the warning list from the air service and forwards the parsed WarnEntity list to a
 * Handler. loadWarnList sends warnList1 with fixed arguments through RetrofitUtil, which calls
 * back onSuccess or onFailure on this object. Success sends what 6001 with a list, which is empty
 * when nothing was parsed. Failure sends 6002.
 */
package com.rk.android.qingxu.ecological.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.ecological.WarnEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预警列表
 */
public class WarnListLoader implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog = false;
    private Handler handler = null;

    public WarnListLoader(Activity activity, boolean showDialog, Handler handler) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.handler = handler;
    }

    public void loadWarnList() {
        try {
            RetrofitUtil rt = new RetrofitUtil(activity, showDialog);
            // The string and count arguments are fixed, so every instance asks the server for the
            // same list; no constructor argument changes them.
            rt.sendRequest(RequestUtil.getInstance()
                    .requestService().create(RequestServiceAir.class)
                    .warnList1("3,4,7,8", 5), this, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A local exception produces the same 6002 message as a server failure.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new response) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        WarnEntity[] result = gson.fromJson(response.getJson(), WarnEntity[].class);
        List<WarnEntity> list;
        // A null parse result and an empty array both become an empty list, so the 6001 message
        // always carries a non-null obj.
        if (result == null || result.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<WarnEntity>(Arrays.asList(result));
        }

        Message msg = new Message();
        msg.what = 6001;
        msg.obj = list;
        // Called directly, so the handler processes the list before onSuccess returns.
        handler.handleMessage(msg);
    }

    @Override
    public void onFailure(String errMsg) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
