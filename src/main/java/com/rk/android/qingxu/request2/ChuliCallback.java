/*
 * Delivers the paged task result of a ChuliLoader request to the loader's handler. It sends
 * message 6001 with the page on success, and 6002 on failure or when the payload is null.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

final class ChuliCallback extends RetrofitUtil_Data<PageInfo<TaskInfo>> {

    /**
     * 创建实例。
     *
     * @param activity   上下文
     * @param showDialog 是否显示提示对话框
     */
    ChuliCallback(ChuliLoader owner, Activity activity, boolean showDialog) {
        super(activity, showDialog);
        this.owner = owner;
    }

    final ChuliLoader owner;

    /**
     * 请求成功。
     *
     * @param data 返回数据
     */
    @Override
    public final void success(DataResult_<PageInfo<TaskInfo>> data) {
        // Checked before the payload, so a null handler drops both the data and the null-data
        // failure.
        if (owner.handler == null) {
            return;
        }

        if (data.getData() == null) {
            failed("");
        } else {

            Message message = new Message();
            message.what = 6001;
            message.obj = data.getData();
            // handleMessage is called directly, so the receiving code runs synchronously inside
            // this callback instead of being queued on the handler's looper.
            owner.handler.handleMessage(message);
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

        Message msg = new Message();
        msg.what = 6002;
        owner.handler.handleMessage(msg);
    }
}
