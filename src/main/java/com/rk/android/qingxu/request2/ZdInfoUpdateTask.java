/*
 * Sends edited station fields to the server and reports the outcome. The reply is parsed into an
 * UpdateResult. Only a non-null result whose flag is true queues 10027 on the handler. Any other
 * reply, or a build-time exception, goes to onFailure, which shows a toast and sends no handler
 * message.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.UpdateResult;
import com.rk.android.qingxu.entity.ecological.ZdInfo;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class ZdInfoUpdateTask implements ResponseCallback {
    private Activity activity = null;
    private boolean showDialog;
    private Handler handler = null;
    private ZdInfo zdInfo;


    /**
     * 创建实例。
     */
    public ZdInfoUpdateTask(Activity activity, Handler handler, ZdInfo zdInfo) {
        this.activity = activity;
        showDialog = true;
        this.handler = handler;
        this.zdInfo = zdInfo;
    }

    /**
     * 更新站点信息。
     */
    public final void update() {
        try {
            Retrofit retrofit2 = RequestUtil.getInstance().requestService();
            RequestServiceAir service = retrofit2.create(RequestServiceAir.class);
            // The area is sent only when the station type is not 3; for type 3, an empty string is
            // sent even if an area is set.
            Call<String> request = service.updateZdInfo(zdInfo.getCode(),
                    zdInfo.getType() != 3 ? zdInfo.getArea() : "",
                    zdInfo.getName(), zdInfo.getAddress(), zdInfo.getMn(),
                    zdInfo.getSim(), zdInfo.getLongitude(), zdInfo.getLatitude(),
                    zdInfo.getLink_person(), zdInfo.getLink_phone(), zdInfo.getDescriptions());
            RetrofitUtil retrofit = new RetrofitUtil(activity, showDialog);
            retrofit.sendRequest(request, this, true);
        }
        catch (Exception ex) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
            // An exception while reading fields or building the request ends in the save-failed
            // toast.
            onFailure(null);
        }
    }

    @Override
    public void onSuccess(RKResponse_new result) {
        if (handler == null) {
            return;
        }

        Gson gson = new Gson();
        UpdateResult updateResult = gson.fromJson(result.getJson(), UpdateResult.class);

        // A parsed result whose flag is false is handled the same way as a transport failure.
        if (updateResult != null && updateResult.isUpdateResult()) {
            Message msg = new Message();
            msg.what = 10027;
            // Queued with sendMessage, so the handler processes it later on its looper.
            handler.sendMessage(msg);
        }else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(String message) {
        // The handler is not used for failures, but a null handler still suppresses the toast.
        if (handler == null) {
            return;
        }
        // A null or empty message falls back to the save-failed string, so calls from this class,
        // which all pass null, show that text.
        ToastUtils2.showToastText(TextUtils.isEmpty(message) ? activity.getString(R.string.str_save_failed) : message);

    }
}
