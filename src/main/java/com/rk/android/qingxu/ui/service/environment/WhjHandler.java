package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.GxlValue;

import java.util.List;

/**
 * Rank and value loads each hide their own indicator, and every result stops refreshing.
 */
final class WhjHandler extends Handler {
    final WhjActivity activity;
    
    WhjHandler(WhjActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        if (msg.what == 6001) {
            activity.hideRankLoading();
            activity.stopRefreshing();
            activity.showRankList((List) msg.obj);
        } else if (msg.what == 6002) {
            activity.hideRankLoading();
            activity.stopRefreshing();
        } else if (msg.what == 10028) {
            activity.hideValueLoading();
            activity.stopRefreshing();
            activity.showValue((GxlValue) msg.obj);
        } else if (msg.what == 10029) {
            activity.hideValueLoading();
            activity.stopRefreshing();
            activity.onValueLoadFailed();
        } else if (msg.what == 10004) {
            // obj must be a non-null Integer; unboxing null throws.
            activity.onItemSelected((Integer) msg.obj);
        }
    }
}
