/*
 * Loads one page of sign records for a user and posts it on the default EventBus, using separate
 * event codes for the first page and for later pages. loadSignList checks connectivity first, then
 * sends signList with the user id, pageIndex and a fixed 10, with this loader as the callback.
 * success parses the raw val string with Gson through SignListTypeToken and checks each level of
 * the result before posting. Every rejection and every failure goes to failed, which shows a toast
 * and posts the matching failure code.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.MsgResult;
import com.rk.android.qingxu.entity.Sign;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public final class SignListLoader implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private String userId;
    /**
     * Chooses the event codes: values above 1 count as later pages, and anything else, including 0
     * and negatives, counts as the first page.
     */
    private int pageIndex;

    public SignListLoader(Activity activity, String userId, int pageIndex) {
        this.activity = activity;
        this.showLoading = false;
        this.userId = userId;
        this.pageIndex = pageIndex;
    }

    public final void loadSignList() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                new RetrofitUtil<>(this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
                        .signList(userId, pageIndex, 10), this);
            } else {
                // Offline requests never reach the server; the connectivity string becomes the
                // toast text.
                failed(null, activity.getString(R.string.str_connectivity_failed), null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse response) {
        // A missing body or val is treated like a failure and shows the generic load-fail toast.
        if (response == null || response.getVal() == null) {
            failed(null, null, null);
            return;
        }
        // The type token keeps the nested generic type, which a plain class literal would lose to
        // erasure.
        Type type = new SignListTypeToken(this).getType();
        MsgResult<PageInfo<Sign>> signListMsgResult = new Gson().fromJson(response.getVal(), type);
        // A false isSuccess counts as failure even when a result object is present.
        if (signListMsgResult == null || signListMsgResult.getResult() == null || !signListMsgResult.isSuccess()) {
            failed(null, null, null);
            return;
        }
        // For example, pageIndex 1 posts 8007 with the records and pageIndex 2 posts 8009.
        if (pageIndex > 1) {
            EventBus.getDefault().post(new MessageEvent<>(8009, signListMsgResult.getResult().getResult()));
        } else {
            EventBus.getDefault().post(new MessageEvent<>(8007, signListMsgResult.getResult().getResult()));
        }
    }

    @Override
    public void failed(String returnCode, String returnMessage, Object response) {
        // The toast comes before the event and falls back to the generic load-fail string when no
        // message is given.
        ToastUtils2.showToast(TextUtils.isEmpty(returnMessage) ? activity.getString(R.string.error_load_fail) : returnMessage);
        // Same split as in success: pageIndex 3 posts 8010 and pageIndex 1 posts 8008.
        if (pageIndex > 1) {
            EventBus.getDefault().post(new MessageEvent<>(8010));
        } else {
            EventBus.getDefault().post(new MessageEvent<>(8008));
        }
    }
}
