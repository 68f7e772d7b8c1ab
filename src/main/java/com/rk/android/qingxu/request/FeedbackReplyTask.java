/*
 * Binds the app's RetrofitUtil to a List<FeedbackReply> result for FeedbackReplyRequest, keeps
 * that request as owner, and passes the activity and flag to the superclass.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.FeedbackReply;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

final class FeedbackReplyTask extends RetrofitUtil<List<FeedbackReply>> {
    final FeedbackReplyRequest owner;

    FeedbackReplyTask(FeedbackReplyRequest feedbackreplyrequest, Activity activity, boolean flag) {
        super(activity, flag);
        owner = feedbackreplyrequest;
    }
}
