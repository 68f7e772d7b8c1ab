/*
 * Binds the app's RetrofitUtil to a List<Knowledge> result for DefaultKnowledgeListRequest, keeps
 * the creating request as owner, and passes the activity and flag to the superclass.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.Knowledge;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

final class DefaultKnowledgeListTask extends RetrofitUtil<List<Knowledge>> {
    final DefaultKnowledgeListRequest owner;

    DefaultKnowledgeListTask(DefaultKnowledgeListRequest defaultknowledgelistrequest, Activity activity, boolean flag) {
        super(activity, flag);
        owner = defaultknowledgelistrequest;
    }
}
