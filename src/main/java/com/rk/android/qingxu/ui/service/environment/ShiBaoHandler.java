/*
 * Handler that routes ShiBaoActivity's list loads by message code. 6023 shows a first page and
 * closes the loading dialog, and 6002 only closes the dialog. 10013 asks for more rows, and 10014
 * and 10015 end the paging load with new rows or with a failure.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ShiBaoHandler extends Handler {
    final ShiBaoActivity activity;

    ShiBaoHandler(ShiBaoActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6023) {
            ShiBaoActivity.showMessages(this.activity, (List) message.obj);
            this.activity.dismissLoadingDialog();
        } else if (message.what == 6002) {
            this.activity.dismissLoadingDialog();
        } else if (message.what == 10013) {
            ShiBaoActivity.loadMore(this.activity);
        } else if (message.what == 10014) {
            ShiBaoActivity.clearLoading(this.activity);
            ShiBaoActivity.appendMessages(this.activity, (List) message.obj);
        } else if (message.what == 10015) {
            ShiBaoActivity.clearLoading(this.activity);
            // When a page load fails, page goes down by one but never below 1: 3 becomes 2, while
            // 1 stays 1.
            if (this.activity.page > 1) {
                --this.activity.page;
            }
        }

    }
}
