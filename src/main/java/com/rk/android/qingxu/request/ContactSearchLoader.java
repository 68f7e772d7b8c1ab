/*
 * Runs a keyword contact search and reports the outcome on EventBus. searchContacts sends the call
 * through RetrofitUtil with this object as callback. success decodes the raw value into
 * MsgListResult<ContactSearch>. A missing value and an unsuccessful or empty parse result are both
 * routed into failed with no message. Unlike ContactListLoader, no connectivity check runs before
 * the call is sent.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ContactSearch;
import com.rk.android.qingxu.entity.MsgListResult;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/** 加载联系人搜索结果 */
public class ContactSearchLoader implements ResponseCallBack{
    private Activity activity;
    private boolean showLoading;
    private String keyword;

    public ContactSearchLoader(Activity activity, boolean showLoading, String keyword) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.keyword = keyword;
    }

    /**
     * Searches contacts by keyword. Results are posted on EventBus as 4005 with the keyword, and
     * failures as 4006, after a toast.
     */
    public void searchContacts() {
        try {
            RetrofitUtil<String> retrofitUtil = new RetrofitUtil<>(this.activity, this.showLoading);
            RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
            Call<String> resultCall = service.contactSearch(this.keyword);
            retrofitUtil.sendRequest(resultCall, this);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception's message, if any, becomes the toast text; a null message falls back
            // to the generic load-failure string.
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void failed(String errorCode, String errorInfo, Object data) {
        ToastUtils2.showToast(TextUtils.isEmpty(errorInfo) ? this.activity.getString(R.string.error_load_fail) : errorInfo);
        EventBus.getDefault().post(new MessageEvent<>(4006));
    }

    @Override
    public void success(RKResponse response) {
        // A null response and a response without a value are handled alike, as a failure with the
        // generic message.
        if (response == null || response.getVal() == null) {
            this.failed(null, null, null);
        } else {
            // The TypeToken subclass keeps the ContactSearch element type so Gson can build typed
            // results.
            Type type = new TypeToken<MsgListResult<ContactSearch>>(){}.getType();
            Gson gson = new Gson();
            MsgListResult<ContactSearch> result = gson.fromJson(response.getVal(), type);
            if (result != null && result.isSuccess()) {
                // The keyword rides along as the event's third argument, so a subscriber can
                // compare it with its current query.
                EventBus.getDefault().post(new MessageEvent<>(4005, result.getResult(), this.keyword));
            } else {
                this.failed(null, null, null);
            }
        }
    }
}
