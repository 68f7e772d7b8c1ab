/*
 * Changes the current user's password. submitPasswordChange sends the user name stored in
 * UserPrefs together with the new password, using a PasswordChangeRequest and this object as
 * callback. success decodes the reply into a ModifyInfo; only a msg exactly equal to "success"
 * posts event 1005 and stores the new password in UserPrefs. Any other msg, or a failed call,
 * posts event 1006.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.ModifyInfo;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 修改用户密码接口
 */

public final class PasswordChanger implements ResponseCallBack{

    /** 用户修改后的新密码 */
    private String newPassword;

    private Activity activity;

    private boolean showLoading;

    public PasswordChanger(Activity activity, String newPassword) {
        this.activity = activity;
        // Fixed to true, so a loading indicator is requested during the change.
        this.showLoading = true;
        this.newPassword = newPassword;
    }

    /*** 确认密码修改 */
    public final void submitPasswordChange() {
        try {
            RetrofitUtil retrofitUtil = new PasswordChangeRequest(this, activity, showLoading);
            RequestService requestService = RequestUtil.getInstance().requestService().create(RequestService.class);
            // The user name is read from preferences, so it must have been stored beforehand, as
            // LoginLoader does on success.
            Call<String> call = requestService.modifyPwd(UserPrefs.getUserName(), newPassword);
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void success(RKResponse responses) {
        Gson gson = new Gson();
        ModifyInfo modifyInfo = gson.fromJson(responses.getVal(), ModifyInfo.class);
        // The comparison is case-sensitive and null-safe: a null msg or "Success" both lead to
        // event 1006.
        if ("success".equals(modifyInfo.getMsg())) {
            EventBus.getDefault().post(new MessageEvent<>(1005));
            UserPrefs.setPassword(newPassword);
        } else {
            EventBus.getDefault().post(new MessageEvent<>(1006));
        }
    }

    @Override
    public void failed(String code, String message, Object tag) {
        EventBus.getDefault().post(new MessageEvent<>(1006));
    }
}
