/*
 * Updates GssActivity from messages chosen by message.what. 10032 shows a parameter list and 10033
 * is ignored. 6001 and 6002 set the pending flag, and 6001 also updates the rank cache from its
 * map. 10026 stores the chosen parameter and then refreshes or reloads depending on that flag.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.List;
import java.util.Map;

final class GssHandler extends Handler {
    final GssActivity activity;

    GssHandler(GssActivity activity) {
        super();
        this.activity=activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10032) {
            GssActivity.showParamList(activity, (List) message.obj);
        } else if (message.what != 10033) {
            if (message.what == 6001) {
                // pending records whether the last data load succeeded; a later 10026 reads it to
                // choose between refreshList and reloadData.
                activity.pending = true;
                GssActivity.updateRankCache(activity, (Map) message.obj);
            } else if (message.what == 6002) {
                activity.pending = false;
            } else if (message.what == 10026) {
                activity.selectedParam = (ParamInfo) message.obj;
                GssActivity.updateParamSelection(activity);
                // A param change refreshes the current list when pending is true and reloads the
                // data otherwise. updateParamSelection runs first in both cases.
                if (activity.pending) {
                    activity.refreshList();
                } else {
                    activity.reloadData();
                }
            }
        }

    }
}
