/*
 * Handler bound to one KnowledgeShareActivity: any message it receives, whatever its what code,
 * calls the activity's static sendSidBroadcast with that activity before the base handling runs.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.os.Handler;
import android.os.Message;

/**
 * 功能：定义一个Handler
 */
final class KnowledgeShareHandler extends Handler {
    final KnowledgeShareActivity shareActivity;

    KnowledgeShareHandler(KnowledgeShareActivity knowledgeShareActivity) {
        this.shareActivity = knowledgeShareActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        KnowledgeShareActivity.sendSidBroadcast(shareActivity);
        super.handleMessage(msg);
    }
}
