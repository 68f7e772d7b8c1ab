/*
 * Checks the server for a newer build of the running package in the background, then reports the
 * answer on EventBus. computeResult records today's date, asks the server with the package name
 * and current version code, and parses the returned JSON into a NewVersion. handleResult posts
 * 10001 with that NewVersion when an update exists and posts 10002 otherwise. When showResult is
 * set, it also shows a toast. The checkFailed flag, set in computeResult, tells handleResult
 * whether to show a server-error toast or a "newest version" toast.
 */
package com.rk.android.qingxu.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.task.TimedDialogTask;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.NewVersion;
import com.rk.android.library.entity.ResponseData;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ServerApi;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.util.UserPrefs;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.greenrobot.eventbus.EventBus;

/**
 * 检查应用版本信息
 *
 */

public final class CheckVersionTask extends TimedDialogTask {

    /**
     * Holds the activity for the package name and the string resources. It stays set for the whole
     * life of the task.
     */
    @SuppressLint("StaticFieldLeak")
    private Activity activity2 = null;
    private boolean showResult = false;
    /**
     * Filled by computeResult and read later by handleResult when it posts 10001.
     */
    private NewVersion newVersion = null;
    private boolean checkFailed = false;

    public CheckVersionTask(Activity act, boolean showResult) {
        super(act, showResult);
        this.activity2 = act;
        this.showResult = showResult;
    }

    @Override
    protected Boolean computeResult() {
        try {
            // The check date is saved before the network call, so a check that fails or throws
            // still counts as done for today.
            UserPrefs.setCheckUpdateDate(DateUtils.getCurrentDate());

            String packageName = activity2.getPackageName();
            int currentVersionCode = AndroidUtil.getVersionCode(packageName);
            ResponseData response = ServerApi.checkVersion(packageName, currentVersionCode);
            boolean isNewVersion = false;
            if (response != null && response.isSuccess()) {
                String data = response.getData();
                if (!TextUtils.isEmpty(data)) {
                    newVersion = new Gson().fromJson(data, NewVersion.class);
                    // The server reply is trusted only when it names this exact package. A missing
                    // or different package name leaves isNewVersion false.
                    if (newVersion != null && !TextUtils.isEmpty(newVersion.getPackageName())
                            && newVersion.getPackageName().equals(packageName)) {
                        // For example, a current code of 12 and a server code of 13 give true, and
                        // 13 against 13 gives false.
                        isNewVersion = currentVersionCode < newVersion.getVersionCode();
                    }
                }
            }
            return isNewVersion;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Marks the false result as an error, so handleResult can tell it apart from "already
            // up to date".
            checkFailed = true;
        }
        return false;
    }

    @Override
    protected void handleResult(Boolean result) {
        super.handleResult(result);
        // A false result covers three cases: no update, an unmatched or empty reply, and a thrown
        // error. All three post 10002.
        if (!result) {
            if (showResult)
                ToastUtils2.showToast(activity2.getString(checkFailed
                        ? R.string.str_server_error : R.string.str_is_new));
            EventBus.getDefault().post(new MessageEvent<>(10002));
        } else EventBus.getDefault().post(new MessageEvent<>(10001, newVersion));
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Cancelling is reported like a server error, using the same toast and the same 10002
        // event as a failed check.
        if (showResult)
            ToastUtils2.showToast(activity2.getString(R.string.str_server_error));
        EventBus.getDefault().post(new MessageEvent<>(10002));
    }

}
