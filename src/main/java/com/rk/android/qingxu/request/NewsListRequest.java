/*
 * Fixes the request helper's result type to PageInfo<News> for NewsListLoader; only the activity
 * and loading flag reach the superclass.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.entity.PageInfo;
import com.rk.android.qingxu.entity.News;
import com.rk.android.qingxu.http.RetrofitUtil;

/**
 * 加载新闻列表的接口
 */

final class NewsListRequest extends RetrofitUtil<PageInfo<News>> {

    NewsListRequest(NewsListLoader callBack, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
