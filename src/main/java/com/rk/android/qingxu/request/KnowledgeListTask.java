/*
 * Binds the app's RetrofitUtil to a List<Knowledge> result for KnowledgeListRequest, holds that
 * request as owner, and forwards the activity and flag.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.Knowledge;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

final class KnowledgeListTask extends RetrofitUtil<List<Knowledge>> {
    final KnowledgeListRequest owner;

    KnowledgeListTask(KnowledgeListRequest knowledgelistrequest, Activity activity, boolean flag) {
        super(activity, flag);
        owner = knowledgelistrequest;
    }
}
