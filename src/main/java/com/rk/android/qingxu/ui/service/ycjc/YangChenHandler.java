/*
 * Handler, bound to the looper of the thread that constructs it, that reacts only to message code
 * 10026. It stores the ParamInfo carried in obj as selectedParam and calls onParamSelected. It
 * then requests rank data, unless RankCallback has set pendingFlag, in which case it only
 * dismisses the loading dialog.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

final class YangChenHandler extends Handler {
    final YangChenActivity activity;

    YangChenHandler(YangChenActivity yangChenActivity) {
        super();
        activity = yangChenActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 10026:
                ParamInfo param = (ParamInfo) message.obj;
                activity.selectedParam = param;
                YangChenActivity.onParamSelected(activity);
                if (activity.pendingFlag) {
                    activity.dismissLoadingDialog();
                    return;
                }
                activity.requestRankData();
        }
    }
}
