/*
 * Loads a knowledge list filtered by user and organisation ids and reports the outcome over
 * EventBus, posting code 6021 with the result, or showing a toast and posting 6022. A null
 * response or null result, a callback failure and an exception while building the call all go
 * through showError.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 知识列表
 */
public final class KnowledgeListRequest implements ResponseCallBack {

    private Activity activity;
    private boolean loading;
    private String userId, orgId;


    public KnowledgeListRequest(Activity activity, String userId, String orgId) {
        this.activity = activity;
        this.loading = false;
        this.userId = userId;
        this.orgId = orgId;
    }

    public void loadKnowledgeList() {
        try {
            // This is the same service method DefaultKnowledgeListRequest calls, but with the
            // stored ids. The two classes post different codes (6021/6022 here, 6019/6020 there),
            // so their replies reach subscribers as separate events.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class).getKnowledgeList(userId, orgId);
            new KnowledgeListTask(this, activity, loading).sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            showError(e.getMessage());
        }
    }

    @Override
    public void success(RKResponse response) {
        if (response == null || response.getResult() == null)
            showError(null);
        else
            EventBus.getDefault().post(new MessageEvent<>(6021, response.getResult()));
    }

    @Override
    public void failed(String code, String msg, Object param) {
        showError(msg);
    }

    private void showError(String error) {
        // Null or empty error text falls back to error_load_fail, and the toast is shown before
        // 6022 is posted.
        ToastUtils2.showToast(TextUtils.isEmpty(error) ? activity.getString(R.string.error_load_fail) : error);
        EventBus.getDefault().post(new MessageEvent<>(6022));
    }

}
