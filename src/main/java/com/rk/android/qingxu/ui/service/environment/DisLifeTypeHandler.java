/*
 * Updates DisLifeTypeActivity from messages handled on the thread whose Looper was current when it
 * was built, choosing by message.what. 6001 and 6002 hide the title progress and show the type
 * name, and 6001 also shows its list as the first page. 10013 asks for the next page. 10014 and
 * 10015 both end the load-more state, and only 10014 appends its list.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class DisLifeTypeHandler extends Handler {
    final DisLifeTypeActivity activity;

    DisLifeTypeHandler(DisLifeTypeActivity activity) {
        super();
        this.activity=activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what==6001) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.tvTitle.setText(activity.discoveryLife.getTypeName());
            DisLifeTypeActivity.showFirstPage(activity, (List) message.obj);
        } else if (message.what==6002) {
            activity.titleProgress.setVisibility(View.GONE);
            activity.tvTitle.setText(activity.discoveryLife.getTypeName());
        } else if (message.what==10013) {
            // Only triggers the next-page load here; its result comes back later as 10014 or
            // 10015.
            DisLifeTypeActivity.loadNextPage(activity);
        } else if (message.what==10014) {
            DisLifeTypeActivity.resetLoadingMore(activity);
            // The load-more state is reset before the new items are appended.
            DisLifeTypeActivity.appendNextPage(activity, (List) message.obj);
        } else if (message.what==10015) {
            // pageNum never drops below 1: for example 3 becomes 2, while 1 stays 1.
            DisLifeTypeActivity.resetLoadingMore(activity);
            // loading the next page failed, step the page counter back
            if (activity.pageNum>1) {activity.pageNum--;}
        }

    }
}
