/*
 * Turns the result of the cause-list request started by CauseLoader into a handler message for the
 * screen that owns the loader. Both callbacks read the loader's activity and handler fields. The
 * activity picks the pair of message codes: 10044/10045 when it is a DetailsActivity, and
 * 6001/6002 otherwise. A success with no data goes through the failure path.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.http.RetrofitUtil_Data;
import com.rk.android.qingxu.ui.service.environment.DetailsActivity;

import java.util.List;

final class CauseCallback extends RetrofitUtil_Data<List<Cause>> {

    /**
     * 创建实例。
     *
     * @param activity   上下文
     * @param showDialog 是否显示提示对话框
     */
    CauseCallback(CauseLoader owner, Activity activity, boolean showDialog) {
        super(activity, showDialog);
        this.owner = owner;
    }

    /**
     * Loader that started the request; its package-private activity and handler are read on every
     * callback.
     */
    final CauseLoader owner;

    /**
     * 请求成功。
     *
     * @param data 返回数据
     */
    @Override
    public final void success(DataResult_<List<Cause>> data) {
        // A null payload counts as a failure, and the empty string makes failed fall back to the
        // server-error text in its toast.
        if (data.getData() == null) {
            failed("");
        } else {
            if (owner.handler == null) {
                return;
            }
            if (owner.activity instanceof DetailsActivity) {
                // sendMessage queues the message, so the handler processes the list later on its
                // own looper rather than inside this call.
                Message message = new Message();
                message.what = 10044;
                message.obj = data.getData();
                owner.handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 6001;
                message.obj = data.getData();
                owner.handler.sendMessage(message);
            }
        }
    }

    /**
     * 请求失败。
     *
     * @param message 错误信息
     */
    @Override
    public final void failed(String message) {
        if (owner.handler == null) {
            return;
        }

        if (owner.activity instanceof DetailsActivity) {
            Message msg = new Message();
            msg.what = 10045;
            owner.handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 6002;
            owner.handler.sendMessage(msg);
        }

        // Reached only when a handler exists; a null or empty message shows the generic
        // server-error string, as with failed("") from success.
        ToastUtils2.showToastText(TextUtils.isEmpty(message) ? owner.activity.getString(R.string.str_server_error) : message);

    }
}
