/*
 * Loads the replies to one feedback entry and reports them on the default EventBus.
 * loadFeedbackReply sends the request with this object as callback; success posts code 5006 with
 * the reply list. A missing list, a server failure or an exception while sending all end in
 * failed, which shows a toast and posts a bare 5007.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.FeedbackReply;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取反馈回复列表
 *
 */

public class FeedbackReplyCallback implements ResponseCallBack<List<FeedbackReply>> {

    private Activity activity;
    private boolean showDialog;
    /**
     * Passed unchanged to getFeedbackReply; it selects whose replies are fetched.
     */
    private String feedbackId;

    public FeedbackReplyCallback(Activity activity, boolean showDialog, String feedbackId) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.feedbackId = feedbackId;
    }

    /**
     * 发起加载任务
     */
    public void loadFeedbackReply() {

        try {
            new RetrofitUtil<List<FeedbackReply>>(activity, showDialog) {
            }.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getFeedbackReply(feedbackId), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Routing the exception through failed keeps the event contract: the caller gets 5007
            // even when the request never left the device.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse<List<FeedbackReply>> response) {

        List<FeedbackReply> list = response.getResult();

        // Only null counts as failure here; an empty list is posted as a normal 5006 result, so
        // subscribers must handle zero replies themselves.
        if (list == null) {
            failed(null, null, null);
            return;
        }

        //loading succeeded
        EventBus.getDefault().post(new MessageEvent<List<FeedbackReply>>(5006, list));
    }


    @Override
    public void failed(String code, String msg, List<FeedbackReply> data) {
        // The toast falls back to error_load_fail when msg is null or empty, which is the case for
        // the missing-list path above.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        //加载已失败
        EventBus.getDefault().post(new MessageEvent<List<FeedbackReply>>(5007));
    }
}
