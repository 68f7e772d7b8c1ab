/*
 * Requests one page of a user's event list from the RequestServiceGrid API and hands the call to
 * MyEventListTask. No callback is passed because the task handles the reply itself.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.qingxu.http.RequestServiceGrid;
import com.rk.android.qingxu.http.RequestUtil;

import retrofit2.Call;

/**
 * 获取我的事件列表
 */
public final class MyEventListRequest {
    /**
     * This field is package-private so that MyEventListTask can read it through owner to load its
     * resource strings.
     */
    Activity activity;

    private Integer pageNo;
    private boolean loading;
    private String userId;

    public MyEventListRequest(Activity activity, String userId, Integer pageNo) {
        this.activity = activity;
        this.loading=false;
        this.userId = userId;
        this.pageNo = pageNo;
    }

    public void loadMyEventList() {
        try {
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestServiceGrid.class)
                    .getMyEventList(userId,pageNo,10);
            new MyEventListTask(this, activity, loading).sendRequest(call);
        } catch (Exception e) {
            // An exception is only printed, and no 2010 or 2011 event follows.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
