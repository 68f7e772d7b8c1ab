/*
 * Saves a street list for a code on the report-form service and tells the handler whether it
 * worked: 10036 on success, 10037 on failure. The task is its own QuotaResponseCallBack, so
 * QuotaRetrofitUtil calls back into success or failed.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class JiedaoListSaveTask implements QuotaResponseCallBack {
    private Activity activity = null;
    // 主线程消息循环对象，用于接收中介者发送的消息
    private Handler handler = null;
    // 是否显示提示对话框
    private boolean showDialog;
    //站点编号
    private String code;

    /**
     * 创建实例。
     *
     * @param activity   上下文
     * @param handler 主线程消息循环对象，用于接收中介者发送的消息
     */
    public JiedaoListSaveTask(Activity activity, Handler handler, String code) {
        this.activity = activity;
        showDialog = true;
        this.handler = handler;
        this.code = code;
    }

    /**
     * 保存街道列表。
     */
    public final void save() {
        try {
            // The phone number from stored preferences identifies the user in the save call.
            String phone = UserPrefs.getMobile();

            Retrofit retrofit2 = RequestUtil.getInstance().requestRetrofitReportForm();
            RequestService service = retrofit2.create(RequestService.class);
            Call<String> request = service.saveListJiedao(code, phone);

            QuotaRetrofitUtil retrofit = new QuotaRetrofitUtil(activity, showDialog);
            retrofit.sendRequest(request, this);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // Build-time exceptions reuse the failure path, so the handler still receives 10037.
            failed(null, ex.getMessage());
        }
    }

    @Override
    public void success(RKResponse data) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10036;
        // Invoked directly rather than queued, so the receiver runs before this method returns.
        handler.handleMessage(msg);
    }

    @Override
    public void failed(String code, String message) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10037;
        handler.handleMessage(msg);
    }
}
