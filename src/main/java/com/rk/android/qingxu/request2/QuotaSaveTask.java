/*
 * Saves a quota list for a code on the report-form service, using the user's stored phone number,
 * and reports the result to a handler. QuotaRetrofitUtil calls back into this object. Success
 * queues 10027; failure queues 6002 and shows a toast.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.QuotaResponseCallBack;
import com.rk.android.qingxu.http.QuotaRetrofitUtil;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class QuotaSaveTask implements QuotaResponseCallBack {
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
    public QuotaSaveTask(Activity activity, Handler handler, String code) {
        this.activity = activity;
        showDialog = true;
        this.handler = handler;
        this.code = code;
    }

    /**
     * 保存指标列表。
     */
    public final void save() {
        try {
            String phone = UserPrefs.getMobile();

            Retrofit retrofit2 = RequestUtil.getInstance().requestRetrofitReportForm();
            RequestService service = retrofit2.create(RequestService.class);
            Call<String> request = service.saveQuotaList(code, phone);

            QuotaRetrofitUtil retrofit = new QuotaRetrofitUtil(activity, showDialog);
            retrofit.sendRequest(request, this);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // Empty strings make the failure toast fall back to the server-error text, so a
            // build-time exception shows that generic message.
            failed("", "");
        }
    }

    @Override
    public void success(RKResponse data) {
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 10027;
        // sendMessage queues the message, so it is processed later on the handler's looper.
        handler.sendMessage(msg);
    }

    @Override
    public void failed(String code, String message) {
        // With no handler, the toast is skipped as well.
        if (handler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = 6002;
        handler.sendMessage(msg);
        // A null or empty server message is replaced by the server-error string.
        ToastUtils2.showToastText(TextUtils.isEmpty(message) ? activity.getString(R.string.str_server_error) : message);
    }
}
