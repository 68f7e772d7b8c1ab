/*
 * Loads basic station details for the user with the stored phone number and delivers them to a
 * handler as an ArrayList of ZhanDianDetail. RetrofitUtil calls back into this loader. Its
 * onSuccess sends 6001 with the list and onFailure sends 6002 without a payload.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 获取站点基本信息。
 */
public final class ZhanDianListLoader implements ResponseCallback {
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
    public ZhanDianListLoader(Activity activity,Handler handler) {
        this.activity = activity;
        // The dialog flag is fixed to false for this list.
        showDialog = false;
        this.handler = handler;
    }

    /**
     * 加载站点信息。
     */
    public final void load() {
        try {
            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceAir service = retrofit2.create(RequestServiceAir.class);
            // The phone number is read from preferences each time load runs.
            Call<String> request = service.bzzList(UserPrefs.getMobile());

            RetrofitUtil retrofit = new RetrofitUtil(activity,showDialog);
            retrofit.sendRequest(request, this, true);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // Build-time exceptions are turned into the 6002 failure message.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        ZhanDianDetail[] zhanDianDetailList = gson.fromJson(result.getJson(), ZhanDianDetail[].class);

        ArrayList<ZhanDianDetail> list;
        // A null or empty array becomes an empty list, so a 6001 message never carries null.
        if (zhanDianDetailList == null || zhanDianDetailList.length == 0) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(zhanDianDetailList));
        }

        Message message = new Message();
        message.what = 6001;
        message.obj = list;
        // Called directly, so the handler's code runs before onSuccess returns.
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
