/*
 * Fetches the comparison records for one project over a date range through getProjectContrastList
 * and reports them on the default EventBus. loadProjectContrastList sends the call through a
 * ProjectContrastListRequest with this loader as the callback. A non-null list goes out as 6071. A
 * null list and every failure both post 6072, but only onFailure also shows a toast. Exceptions
 * during setup reach onFailure with their message.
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
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ProjectContrastListLoader implements DataCallback<List<EseyyBasicInfoData>> {
    private Activity activity;
    private boolean showLoading;
    private String projectId;
    /**
     * Passed to the service exactly as given; nothing here checks its format.
     */
    private String dateRange;

    public ProjectContrastListLoader(Activity activity, String projectId, String dateRange) {
        this.activity = activity;
        this.showLoading = true;
        this.projectId = projectId;
        this.dateRange = dateRange;
    }

    public final void loadProjectContrastList() {
        try {
            new ProjectContrastListRequest(this, this.activity, this.showLoading).sendRequest(RequestUtil.getInstance().requestService()
                    .create(RequestService.class).getProjectContrastList(projectId,dateRange), this);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            onFailure(e.getMessage());
        }
    }

    @Override
    public void onSuccess(DataResult_<List<EseyyBasicInfoData>> dataResult) {

        List<EseyyBasicInfoData> result = dataResult.getData();
        // A null list posts 6072, so listeners always receive a result.
        if (result != null) {
            EventBus.getDefault().post(new MessageEvent<>(6071, result));
        } else {
            // Unlike onFailure, this branch shows no toast, so an empty reply fails silently apart
            // from the event.
            EventBus.getDefault().post(new MessageEvent<>(6072));
        }
    }

    @Override
    public void onFailure(String msg) {
        EventBus.getDefault().post(new MessageEvent<>(6072));
        // Falls back to the no-data string when msg is null or empty.
        ToastUtils2.showToast(TextUtils.isEmpty(msg) ? activity.getString(R.string.str_not_data) : msg);

    }

}
