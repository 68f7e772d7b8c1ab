/*
 * Applies loading results and parameter picks to the nearby page. Codes 20021 and 20020 both hide
 * the loading indicator and reset loading state; 20020 then loads the Map in obj using the current
 * defaultCode. Code 20022 carries a ParamInfo whose display name fills both title views and
 * becomes defaultTitle, and whose code becomes defaultCode. A later 20020 therefore loads with
 * that code. Other codes are ignored.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.Map;

/**
 * 油烟附近页面Handler
 */
final class YYNearbyHandler extends Handler {
    final YYNearbyActivity activity;

    YYNearbyHandler(YYNearbyActivity nearbyActivity) {
        this.activity = nearbyActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 20021:
                activity.hideLoading();
                activity.resetLoadingState();
                return;
            case 20020:
                activity.hideLoading();
                activity.resetLoadingState();
                activity.loadParams((Map) message.obj, activity.defaultCode);
                return;
            case 20022:
                ParamInfo param = (ParamInfo) message.obj;
                activity.tvTitleCondation.setText(param.getDisplayName());
                activity.tvCondation.setText(param.getDisplayName());
                activity.defaultCode = param.getCode();
                activity.defaultTitle = param.getDisplayName();
                return;
            default:
                return;
        }
    }
}
