/*
 * Handler that routes StateViewActivity's state-list load results and the user's state choice by
 * message code; 10017 carries the chosen StateList to onStateSelected.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Handler;
import android.os.Message;

import com.rk.android.qingxu.entity.ecological.StateList;

import java.util.List;

/**
 * onLoadFailed runs for both 6001 and 6002. Only 6001 passes its List on.
 */
final class StateViewHandler extends Handler {
    final StateViewActivity activity;

    StateViewHandler(StateViewActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 6001) {
            // The order matters: onStateListLoaded runs after onLoadFailed, so it sees whatever
            // state onLoadFailed leaves behind.
            StateViewActivity.onLoadFailed(this.activity);
            StateViewActivity.onStateListLoaded(this.activity, (List) message.obj);
        } else if (message.what == 6002) {
            StateViewActivity.onLoadFailed(this.activity);
        } else if (message.what == 10017) {
            StateViewActivity.onStateSelected(this.activity, (StateList) message.obj);
        }

    }
}
