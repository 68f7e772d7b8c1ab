/*
 * Requests one page of EseyyInfo records, filtered by a keyword and the signed-in user's id and
 * department, and reports through EventBus. On success the response data is posted with code 6050;
 * on failure a toast is shown and 6051 is posted. The call goes out through BasicInfoListTask with
 * this object as the typed callback, and an exception while building the call takes the same
 * failure path.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.RKResponse_new;
import com.rk.android.library.listener.ResponseCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public final class BasicInfoListRequest implements ResponseCallback<List<EseyyInfo>> {
    private Activity activity;
    private String pageNo, pageSize;
    private boolean loading ;
    //自定义参数
    private String keyword;

    public BasicInfoListRequest(Activity activity, String pageNo, String pageSize,String key) {
        this.activity = activity;
        this.loading = false;
        this.pageNo=pageNo;
        this.pageSize=pageSize;
        this.keyword=key;
    }

    public void loadBasicInfoList() {
        try {
            // When no user is stored, the user id and the department id are both sent as null
            // instead of the request being skipped; UserPrefs.getUser() is read again for each
            // argument.
            Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class)
                    .getBasicInfoList(pageNo, pageSize, UserPrefs.getUser()==null?null:UserPrefs.getUser().getId(), UserPrefs.getUser()==null?null:UserPrefs.getUser().getDeptId(), keyword);
            new BasicInfoListTask(this, activity, loading).sendRequest(call, this, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(RKResponse_new<List<EseyyInfo>> response) {
        // getData() is posted as it is, so a null list still produces code 6050, with null
        // content.
        EventBus.getDefault().post(new MessageEvent<>(6050,response.getData()));
    }

    @Override
    public void onFailure(String msg) {
        // A null or empty msg falls back to the error_load_fail string: onFailure("") shows that
        // string, while onFailure("timeout") shows "timeout". Code 6051 is posted after the toast
        // in both cases.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.error_load_fail) : msg);
        EventBus.getDefault().post(new MessageEvent<>(6051));
    }
}
