/*
 * Routes messages for SearchShareFileActivity by their what code, on the looper of the thread that
 * created the handler. Codes 6001 and 6004 pass message.obj to showSearchResult or downloadFile.
 * Codes 6006 and 6007 clear and set AppConstants.enabled, and other codes do nothing.
 */
package com.rk.android.qingxu.ui.service;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ShareFileInfo;
import com.rk.android.qingxu.entity.ShareFileUrl;
import com.rk.android.qingxu.util.AppConstants;

final class ShareFileHandler extends Handler {
    final SearchShareFileActivity activity;

    ShareFileHandler(final SearchShareFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // message.obj is cast according to the code, so a 6001 sender must attach a ShareFileInfo
        // and a 6004 sender a ShareFileUrl, or a ClassCastException follows.
        if (message.what == 6001) {
            SearchShareFileActivity.showSearchResult(this.activity, (ShareFileInfo)message.obj);
        }
        else if (message.what == 6002) {}
        else if (message.what == 6004) {
            SearchShareFileActivity.downloadFile(this.activity, (ShareFileUrl)message.obj);
        }
        else if (message.what == 6005) {}
        else if (message.what == 6006) {
            // Cleared before requestFileUrl runs, so that code already sees the flag off. 6007
            // sets it back on.
            AppConstants.enabled = false;
            SearchShareFileActivity.requestFileUrl(this.activity);
        }
        else if (message.what == 6007) {
            AppConstants.enabled = true;
        }
    }
}
