/*
 * Requests a list of EseyyInfo records filtered by category, kind and scope, plus the current
 * user's id and department, and publishes the list on EventBus. loadBasicInfoList sends the call
 * through RetrofitUtil with this object as the typed callback. onSuccess posts 6050 with the
 * decoded list, while onFailure shows a toast and posts 6051. Exceptions thrown in
 * loadBasicInfoList also go through onFailure, so the toast and 6051 appear on that path too.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/** 加载基础信息列表 */
public class BasicInfoListLoader implements ResponseCallback<List<EseyyInfo>> {

    private Activity activity;
    private boolean showLoading;

    private String category, kind, scope;

    public BasicInfoListLoader(Activity activity, boolean showLoading,
            final String category, final String kind, final String scope) {
        this.activity = activity;
        this.showLoading = showLoading;

        this.category = category;
        this.kind = kind;
        this.scope = scope;
    }

    public void loadBasicInfoList() {
        try {
            // The trailing {} makes this an anonymous subclass, which keeps List<EseyyInfo> in its
            // generic superclass signature at runtime.
            RetrofitUtil<List<EseyyInfo>> retrofitUtil = new RetrofitUtil<List<EseyyInfo>>(this.activity, this.showLoading) {
            };
            RequestService service = RequestUtil.getInstance().requestService().create(RequestService.class);
            // UserPrefs.getUser() is checked before each use, so with no logged-in user the id and
            // department are sent as null instead of throwing.
            Call<String> resultCall = service.getBasicInfoList(this.category, this.kind,
                    UserPrefs.getUser() == null ? null : UserPrefs.getUser().getId(),
                    UserPrefs.getUser() == null ? null : UserPrefs.getUser().getDeptId(),
                    this.scope);
            retrofitUtil.sendRequest(resultCall, this, false);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(RKResponse_new<List<EseyyInfo>> data) {
        EventBus.getDefault().post(new MessageEvent<>(6050, data.getData()));
    }

    @Override
    public void onFailure(String errorInfo) {
        // A null or empty message falls back to the generic load-failure string, for example
        // onFailure(null) from an exception that carries no message.
        ToastUtils2.showToast(TextUtils.isEmpty(errorInfo) ? this.activity.getString(R.string.error_load_fail) : errorInfo);
        EventBus.getDefault().post(new MessageEvent<>(6051));
    }
}
