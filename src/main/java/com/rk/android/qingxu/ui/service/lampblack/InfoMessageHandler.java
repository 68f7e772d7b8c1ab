/*
 * Handler bound to a MapYYInfoView that switches on message codes 10063, 10064, 20007 and 20008,
 * the same codes the follow and station detail tasks send.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

final class InfoMessageHandler extends Handler{

    final MapYYInfoView infoView;

    InfoMessageHandler(MapYYInfoView infoView){
        super();
        this.infoView = infoView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 10063:
                break;
            case 10064:
                break;
            case 20007:
                break;
            case 20008:
                break;
            default:
                break;
        }
    }
}
