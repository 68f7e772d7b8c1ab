/*
 * Loads notices of a given type for a user and routes the result to one of two EventBus code pairs
 * chosen by that type. Type "1" uses 20000 for the list and 20002 for failure, while type "2" uses
 * 2000 and 2002. For any other type nothing is posted, though failures still show a toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.Logger;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Notice;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil_Result;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取通知列表请求
 */
public class NoticeListCallback implements ResponseCallBack<List<Notice>> {
    private Activity activity;
    private boolean showLoading;
    private String userId;
    /**
     * Matched against the strings "1" and "2" in both success and failed; any other value is still
     * sent to the server.
     */
    private String type;

    public NoticeListCallback(Activity activity, boolean showLoading,
                              String userId, String type) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.userId = userId;
        this.type = type;
    }

    public void loadNotices() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil_Result<List<Notice>>(activity, showLoading) {
                }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .noticeList(userId, type), this);
            } else {
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null, e.getMessage(), null);

        }
    }

    @Override
    public void success(RKResponse<List<Notice>> response) {
        // The list is read straight from getResult and posted without a null check; an empty list
        // is posted like any other.
        List<Notice> list = response.getResult();
        if ("1".equals(type)) {
            EventBus.getDefault().post(new MessageEvent<List<Notice>>(20000, list));
        } else if ("2".equals(type)) {
            EventBus.getDefault().post(new MessageEvent<List<Notice>>(2000, list));
        }
    }

    @Override
    public void failed(String code, String msg, List<Notice> data) {
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        // Logs the same text the toast shows, using the load-failure string when msg is empty.
        Logger.error(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        if ("1".equals(type)) {
            EventBus.getDefault().post(new MessageEvent<>(20002));
        } else if ("2".equals(type)) {
            EventBus.getDefault().post(new MessageEvent<>(2002));
        }
    }
}
