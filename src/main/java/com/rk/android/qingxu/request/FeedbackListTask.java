/*
 * Binds the app's RetrofitUtil to a List<Feedback> result for FeedbackListRequest, keeps that
 * request as owner, and forwards the activity and flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.Feedback;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

final class FeedbackListTask extends RetrofitUtil<List<Feedback>> {
    final FeedbackListRequest owner;

    FeedbackListTask(FeedbackListRequest feedbacklistrequest, Activity activity, boolean flag) {
        super(activity, flag);
        owner = feedbacklistrequest;
    }
}
