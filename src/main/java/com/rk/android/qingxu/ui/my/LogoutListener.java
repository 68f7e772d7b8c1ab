/*
 * Dialog callback that logs the user out. It sets the launcher badge count to 0, calls onDestroy
 * on the static SubmitStateService instance if one is set, and blanks the stored name, password,
 * user, menu index, event sources, department id and login sid in UserPrefs. It then posts a
 * MessageEvent with code 3003 on the default EventBus.
 */
package com.rk.android.qingxu.ui.my;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.huawei.android.hms.agent.push.e;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.service.SubmitStateService;
import com.rk.android.qingxu.util.UserPrefs;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

final class LogoutListener implements MaterialDialog.SingleButtonCallback {
    final MyFragment fragment;

    LogoutListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        ShortcutBadger.applyCount(fragment.activity.getApplicationContext(), 0);
        // The static instance may be null, and the call is skipped then.
        if (SubmitStateService.instance != null) {
            SubmitStateService.instance.onDestroy();
        }

        UserPrefs.setUserName("");
        UserPrefs.setPassword("");
        UserPrefs.setUser((User) null);
        UserPrefs.setMenuIndex(null);
        UserPrefs.setEventSources(null);
        UserPrefs.setMenuIndex("");
        UserPrefs.setDeptId("");
        UserPrefs.setLoginSid("");
        new e().b();
        // The event is posted after every preference has been cleared, so a handler that reads
        // UserPrefs sees the logged-out values.
        EventBus.getDefault().post(new MessageEvent<Object>(3003));
    }
}
