/*
 * Reacts to a push message shown through the base push screen according to login state. A
 * logged-in user sees the message as a toast, or the app name when the text is empty. A logged-out
 * user has all open screens closed and is sent to the login screen. Both branches then close this
 * screen.
 */
package com.rk.android.qingxu.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rk.android.library.BaseApplication;
import com.rk.android.library.ui.BaseOpenPushActivity;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.LoginActivity;
import com.rk.android.qingxu.util.LoginUtil;

/**
 * 推送自定义显示的Activity
 */
public class OpenPushActivity extends BaseOpenPushActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //   自定义处理推送消息
    @Override
    public final void handlePushMessage(String msg) {
        super.handlePushMessage(msg);
        boolean isLogin = LoginUtil.isLoggedIn();
        if (isLogin) {
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.app_name);
            }
            ToastUtils2.showToast(msg);
        } else {
            // When the application instance is not set, closing other screens is skipped, but the
            // login screen still opens.
            if (BaseApplication.instance != null)
                BaseApplication.instance.finishAllActivities();
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        }
        // finish runs on both branches, so this screen closes after every message.
        finish();
    }
}
