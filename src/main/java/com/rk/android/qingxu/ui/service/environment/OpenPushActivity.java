/*
 * Opens the screen for a pushed notification: it takes the stored push payload and clears it. With
 * a login it opens that task's details; without one it logs out and shows the welcome screen. It
 * finishes itself either way and sets no layout.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.ui.WelcomeActivity;
import com.rk.android.qingxu.util.AppConstants;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.UserPrefs;

public class OpenPushActivity extends RKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = UserPrefs.getPushContent();
        // Cleared before use so the same push content is handled only once.
        UserPrefs.setPushContent(null);
        if (LoginUtil.isLoggedIn()) {
            Gson gson=new Gson();
            // The stored JSON becomes a TaskInfo, passed whole to the details screen with
            // operation type AppConstants.TYPE_1.
            TaskInfo task=gson.fromJson(content,TaskInfo.class);
            Intent intent = new Intent();
            intent.setClass(this, TaskDetailsActivity.class);
            intent.putExtra("OPERATION_KEY", AppConstants.TYPE_1);
            intent.putExtra("key_entity", task);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in,R.anim.no_move);
        } else {
            // The logout is skipped when no application instance exists.
            if (RKApplication.instance!=null){
                RKApplication.instance.logout();
            }
            Intent intent = new Intent();
            intent.setClass(this, WelcomeActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
