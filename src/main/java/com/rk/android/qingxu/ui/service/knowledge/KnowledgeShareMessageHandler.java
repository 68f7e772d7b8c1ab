/*
 * Handler that acts on a message's what code. 6001 casts the message object, unchecked, to a list
 * of ShareFileType and passes it to the activity's loadShareTypes. 6006 clears the shared static
 * AppConstants.enabled flag and 6007 sets it.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ShareFileType;
import com.rk.android.qingxu.util.AppConstants;

import java.util.List;

final class KnowledgeShareMessageHandler extends Handler {
    final KnowledgeShareActivity shareActivity;

    KnowledgeShareMessageHandler(KnowledgeShareActivity knowledgeShareActivity) {
        this.shareActivity = knowledgeShareActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // Codes other than these three have no effect beyond the base handling.
        if (msg.what == 6001) {
            shareActivity.loadShareTypes((List<ShareFileType>) msg.obj);
        } else if (msg.what == 6006) {
            AppConstants.enabled = false;
        } else if (msg.what == 6007) {
            AppConstants.enabled = true;
        }
    }
}
