/*
 * Fetches the contrast dates for one project through getProjectContrastDate and announces them on
 * the default EventBus. loadProjectContrastDates passes the call to a ProjectContrastDateRequest
 * with this loader as the callback. onSuccess posts 6069 with the date strings, and onFailure
 * posts 6070 and shows a toast. An exception while creating the call is routed into onFailure
 * along with its message.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.listener.DataCallback;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ProjectContrastDateLoader implements DataCallback<List<String>> {
    private Activity activity;
    private boolean showLoading;
    private String projectId;

    public ProjectContrastDateLoader(Activity activity, String projectId) {
        this.activity = activity;
        // True, so a loading indicator is requested.
        this.showLoading = true;
        this.projectId = projectId;
    }

    public final void loadProjectContrastDates() {
        try {
            new ProjectContrastDateRequest(this, this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestService.class).getProjectContrastDate(projectId), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(DataResult_<List<String>> dataResult) {
        EventBus.getDefault().post(new MessageEvent<>(6069, dataResult.getData()));
    }

    @Override
    public void onFailure(String msg) {
        EventBus.getDefault().post(new MessageEvent<>(6070));
        // With no message, the toast falls back to the no-data string rather than a server-error
        // string.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.str_not_data) : msg);
    }
}
