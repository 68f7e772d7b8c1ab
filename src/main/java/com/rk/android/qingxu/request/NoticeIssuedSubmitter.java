/*
 * Publishes a notice by sending its title, content, type, attachment, flag and release type in one
 * request, with this object as callback. success posts event 6012 without looking at the reply,
 * and failed posts event 6013. An exception while building or sending the request, such as one
 * from a null notice, also ends in 6013. No network check is made and nothing is shown to the user
 * here.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.NoticeIssued;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 发布通告、通知
 */

public final class NoticeIssuedSubmitter implements ResponseCallBack {

    private NoticeIssued notice;

    private Activity activity;

    private boolean showLoading;

    public NoticeIssuedSubmitter(Activity activity, NoticeIssued notice) {
        this.activity = activity;
        // Fixed to true, so a loading indicator is requested while publishing.
        this.showLoading = true;
        this.notice = notice;
    }

    /*** 确认发布 */
    public final void submitNotice() {
        try {
            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<>(activity, showLoading);
            RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
            Call<String> call = requestService.addNoticeIssued(notice.getTitle(), notice.getContent(), notice.getType(), notice.getAttachment(), notice.getFlag(), notice.getReleaseType());
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse responses) {
        EventBus.getDefault().post(new MessageEvent<>(6012));
    }

    @Override
    public void failed(String code, String message, Object tag) {
        EventBus.getDefault().post(new MessageEvent<>(6013));
    }
}
