/*
 * Posts the tapped Feedback on the default EventBus as a MessageEvent with code 5003, so whatever
 * subscriber receives that event decides what the tap does.
 */
package com.rk.android.qingxu.adapter;

import android.view.View;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.Feedback;

import org.greenrobot.eventbus.EventBus;

final class FeedbackClickListener implements View.OnClickListener{

    final Feedback feedback;
    final FeedbackAdapter adapter;
    FeedbackClickListener(FeedbackAdapter adapter,Feedback feedback) {
        this.adapter = adapter;
        this.feedback = feedback;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new MessageEvent<Feedback>(5003,feedback));
    }
}
