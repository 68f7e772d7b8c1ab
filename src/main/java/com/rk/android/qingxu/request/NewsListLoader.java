/*
 * Loads one page of news and reports it over EventBus. loadNewsList sends the page number and size
 * through a NewsListRequest, which types the result as PageInfo<News>, with this object as
 * callback. success posts event 2001 with the page's news list, or with null when no page came
 * back. No network, a thrown exception or a failed call all post event 2003 with no payload and
 * show no toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.qingxu.entity.News;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻列表数据加载
 */

public final class NewsListLoader implements ResponseCallBack {

    /**
     * Passed to newsList as given; no range check is made here.
     */
    private int pageNo, pageSize;

    private Activity activity;

    private boolean showLoading;

    public NewsListLoader(Activity activity, int pageNo, int pageSize) {
        this.activity = activity;
        this.showLoading = false;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /*** 加载新闻列表 */
    public final void loadNewsList() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                // The typed subclass is used so the result is handled as PageInfo<News> rather
                // than raw text.
                RetrofitUtil<PageInfo<News>> retrofitUtil = new NewsListRequest(this, activity, showLoading);
                RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
                retrofitUtil.sendRequest(requestService.newsList(pageNo, pageSize), this);
            } else {
                postLoadFailed();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            e.getMessage();
            postLoadFailed();
        }
    }

    @Override
    public void success(RKResponse responses) {
        // The cast is unchecked and assumes the PageInfo<News> shape that NewsListRequest
        // declares.
        PageInfo<News> pageInfo = (PageInfo<News>) responses.getResult();
        List<News> news;
        news = pageInfo != null ? pageInfo.getResult() : null;
        EventBus.getDefault().post(new MessageEvent<>(2001, news));
    }

    @Override
    public void failed(String code, String message, Object tag) {
        postLoadFailed();
    }

    /**
     * Static because it touches no instance state; shared by every failure path.
     */
    private static void postLoadFailed() {
        EventBus.getDefault().post(new MessageEvent<>(2003));
    }
}
