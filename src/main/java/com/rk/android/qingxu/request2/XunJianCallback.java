/*
 * Receives the inspection request's decoded XunJian result on behalf of a XunJianLoader and
 * forwards it to that loader's Handler. It reads owner.handler at delivery time, so a handler
 * cleared after load is respected. Success sends 6001 with the payload; failure or a null payload
 * sends 6002.
 */
package com.rk.android.qingxu.request2;

import android.app.Activity;
import android.os.Message;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.qingxu.entity.ecological.XunJian;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

final class XunJianCallback extends RetrofitUtil_Data<XunJian> {

    /**
     * Package-private reference back to the loader, which owns the handler.
     */
    final XunJianLoader owner;

    XunJianCallback(XunJianLoader owner,Activity activity, boolean showLoading) {
        super(activity, showLoading);
        this.owner = owner;
    }

    @Override
    public void success(DataResult_<XunJian> data) {
        // A null handler drops the result without calling failed.
        if (owner.handler == null) return;
        // A null payload is reported as a failure, so the handler gets 6002.
        if (data.getData()==null){
            failed("");
            return;
        }
        Message message = new Message();
        message.what = 6001;
        message.obj = data.getData();
        owner.handler.handleMessage(message);
    }

    @Override
    public void failed(String error) {
        if (owner.handler == null) return;
        Message message = new Message();
        // No payload is attached, and the error text is not forwarded.
        message.what = 6002;

        owner.handler.handleMessage(message);
    }
}
