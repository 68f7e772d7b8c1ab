/*
 * Loads the notices for one user and one notice type and reports them over EventBus, picking event
 * numbers by that type. loadNoticeList sends userId and noticeType through a NoticeListRequest
 * with this object as callback. success posts the notice list under 20000 for type "1" or 2000 for
 * type "2". Every failure goes through showError, which toasts and logs the message and posts
 * 20002 or 2002 by the same rule.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.Logger;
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

import retrofit2.Call;

/**
 * 通告、通知接口调用
 */

public final class NoticeListLoader implements ResponseCallBack {

    /** 类型："1" 或 "2" */
    private String noticeType;

    /**
     * Sent as the first argument of noticeList.
     */
    private String userId;

    private Activity activity;

    private boolean showLoading;

    public NoticeListLoader(Activity activity, String userId, String noticeType) {
        this.activity = activity;
        this.showLoading = false;
        this.userId = userId;
        this.noticeType = noticeType;
    }

    /*** 加载通告或通知 */
    public final void loadNoticeList() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                // The typed subclass makes the result arrive as List<Notice> for the cast in
                // success.
                RetrofitUtil_Result<List<Notice>> retrofitUtil = new NoticeListRequest(this, activity, showLoading);
                RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
                Call<String> call = requestService.noticeList(userId, noticeType);
                retrofitUtil.sendRequest(call, this);
            } else {
                showError("网络暂时无法链接");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showError(e.getMessage());
        }
    }

    @Override
    public void success(RKResponse responses) {
        // Unchecked cast relying on the List<Notice> type declared by NoticeListRequest.
        List<Notice> notices = (List<Notice>) responses.getResult();
        // Any other type, including null, posts no event at all.
        if ("1".equals(noticeType)) {
            EventBus.getDefault().post(new MessageEvent<>(20000, notices));
        } else if ("2".equals(noticeType)) {
            EventBus.getDefault().post(new MessageEvent<>(2000, notices));
        }
    }

    @Override
    public void failed(String code, String message, Object tag) {
        showError(message);
    }

    private void showError(String errorMsg) {
        // Toast and log use the same text, falling back to error_load_fail when the message is
        // null or empty.
        ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.error_load_fail) : errorMsg);
        Logger.error(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.error_load_fail) : errorMsg);
        // Unlike success, an unknown type still gets the toast and log above, just no event.
        if ("1".equals(noticeType)) {
            EventBus.getDefault().post(new MessageEvent<>(20002));
        } else if ("2".equals(noticeType)) {
            EventBus.getDefault().post(new MessageEvent<>(2002));
        }
    }
}
