/*
 * Loads a warning list with fixed query arguments and hands it to a handler as an ArrayList of
 * WarnEntity. The loader is its own ResponseCallback: RetrofitUtil calls onSuccess or onFailure,
 * which send 6001 with the list or 6002 without one.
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

import retrofit2.Call;
import retrofit2.Retrofit;

public final class WarnListLoader2  implements ResponseCallback {
    private Activity activity = null;
    // 是否显示提示对话框
    private boolean showDialog;
    // 主线程消息循环对象，用于接收中介者发送的消息
    private Handler handler = null;



    /**
     * 创建实例。
     *
     * @param activity    上下文
     * @param handler 主线程消息循环对象，用于接收中介者发送的消息
     */
    public WarnListLoader2(Activity activity, Handler handler) {
        this.activity = activity;
        showDialog = false;
        this.handler = handler;
    }

    /**
     * 加载预警信息。
     */
    public final void load() {
        try {
            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceAir service = retrofit2.create(RequestServiceAir.class);
            // The filter string and the count are fixed, so every call asks for the same
            // selection.
            Call<String> request = service.warnList1("3,4,7,8", 5);

            RetrofitUtil retrofit = new RetrofitUtil(activity, showDialog);
            retrofit.sendRequest(request, this, true);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // Build-time exceptions are reported as the 6002 failure.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        WarnEntity[] warnList2 = gson.fromJson(result.getJson(), WarnEntity[].class);


        ArrayList<WarnEntity> list;
        // A null or empty array becomes an empty list, so a 6001 message never carries a null
        // list.
        if (warnList2 == null || warnList2.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(warnList2));
        }

        Message message = new Message();
        message.what = 6001;
        message.obj = list;
        // Called directly rather than queued, so the receiver runs inside this callback.
        handler.handleMessage(message);
    }

    @Override
    public void onFailure(String message) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.handleMessage(msg);
    }
}
