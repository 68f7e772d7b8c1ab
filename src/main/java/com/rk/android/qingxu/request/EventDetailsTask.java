/*
 * Binds the app's RetrofitUtil to a MyEventDetails result for EventDetailsRequest, keeps that
 * request as owner, and forwards the activity and flag to the superclass.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.http.RetrofitUtil;

final class EventDetailsTask  extends RetrofitUtil<MyEventDetails> {
    final EventDetailsRequest owner;

    EventDetailsTask(EventDetailsRequest eventDetailsRequest, Activity activity, boolean flag) {
        super(activity, flag);
        owner = eventDetailsRequest;
    }
}
