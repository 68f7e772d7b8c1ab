/*
 * Posts a MessageEvent with code 1002 on the default EventBus, where it reaches the subscribers
 * registered for that event type.
 */
package com.rk.android.qingxu.ui;

import com.rk.android.library.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

final class PostMessageRunnable implements Runnable {
    final WelcomeActivity activity;
    PostMessageRunnable(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run() {
        EventBus.getDefault().post(new MessageEvent<>(1002));
    }
}
