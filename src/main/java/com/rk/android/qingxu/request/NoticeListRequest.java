/*
 * Fixes the result-style request helper's type to List<Notice> for NoticeListLoader; only the
 * activity and loading flag reach the superclass.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.qingxu.entity.Notice;
import com.rk.android.qingxu.http.RetrofitUtil_Result;

import java.util.List;

/**
 * 加载通知或者通报列表接口
 */

final class NoticeListRequest extends RetrofitUtil_Result<List<Notice>> {

    NoticeListRequest(NoticeListLoader callBack, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
