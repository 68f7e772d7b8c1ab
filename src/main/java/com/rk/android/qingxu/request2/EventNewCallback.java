/*
 * Receives the parsed List<EventNew> for an EventMapLoader and reports it through that loader's
 * handler. A non-empty list is delivered as what 6001. A failure sends what 6002 and also shows a
 * toast.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.EventNew;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class EventNewCallback extends RetrofitUtil_Data<List<EventNew>> {

       final EventMapLoader loader;

        EventNewCallback(EventMapLoader eventMapLoader , Activity ac, boolean isDialog) {
            super(ac,isDialog);
            loader = eventMapLoader;

        }

        @Override
        public void success(DataResult_<List<EventNew>> t) {
                // A null handler stops both paths early, including the toasts, because each check
                // comes before any message or toast.
                if (loader.handler == null) return;

                // A null or empty list sends no message, only a no-data toast, so a listener
                // waiting for 6001 or 6002 gets neither.
                if(t.getData() != null&&t.getData().size()>0){
                    Message msg = new Message();
                    msg.what = 6001;
                    msg.obj = t.getData();
                    loader.handler.handleMessage(msg);
                }else {
                    ToastUtils2.showToast(loader.activity.getString(R.string.error_no_data));
                }
        }

        @Override
        public void failed(String errorMsg) {
            if (loader.handler == null) return;
            Message msg = new Message();
            msg.what = 6002;
            loader.handler.handleMessage(msg);
            // The toast shows errorMsg when it has text and otherwise falls back to the generic
            // server-error string.
            ToastUtils2.showToastText(TextUtils.isEmpty(errorMsg)? loader.activity.getString(R.string.str_server_error):errorMsg);
        }


    }
