/*
 * Broadcast receiver that ignores the incoming intent. On each receipt it builds a new SidLoader
 * for the activity, with false and the activity's uiHandler, and starts it with loadSid.
 */
package com.rk.android.qingxu.ui.service.knowledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rk.android.qingxu.request.SidLoader;

final class KnowledgeShareReceiver extends BroadcastReceiver {
    final KnowledgeShareActivity shareActivity;

    KnowledgeShareReceiver(KnowledgeShareActivity knowledgeShareActivity) {
        this.shareActivity = knowledgeShareActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        SidLoader loader = new SidLoader(shareActivity, false, shareActivity.uiHandler);
        loader.loadSid();
    }
}
