/*
 * Timer task that, each time it runs on the timer's thread, queues a message with what 0x01 on the
 * activity's messageHandler, so the work moves to that handler.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.os.Message;

import java.util.TimerTask;

final class KnowledgeShareTimerTask extends TimerTask {
    final KnowledgeShareActivity shareActivity;

    KnowledgeShareTimerTask(KnowledgeShareActivity knowledgeShareActivity) {
        this.shareActivity = knowledgeShareActivity;
    }

    @Override
    public final void run() {
        Message message = shareActivity.messageHandler.obtainMessage();
        message.what = 0x01;
        shareActivity.messageHandler.sendMessage(message);
    }
}
