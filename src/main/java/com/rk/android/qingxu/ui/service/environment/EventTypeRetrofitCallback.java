/*
 * Handles the event-type list request for EventReportActivity. When the request succeeds with
 * data, the activity's eventTypes list is refilled and the first entry is preselected. A null or
 * empty result goes through failed, so the user always sees a toast when no types arrive.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EventTypeEntity;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class EventTypeRetrofitCallback extends RetrofitUtil_Data<List<EventTypeEntity>> {
    final EventReportActivity activity;

    EventTypeRetrofitCallback(EventReportActivity activity, Activity context, boolean showLoading) {
        super(context, showLoading);
        this.activity=activity;
    }

    @Override
    public final void success(DataResult_<List<EventTypeEntity>> result) {
        // A missing or empty list is treated like a failure and shows the not-data message.
        if (result.getData() == null || result.getData().isEmpty()) {
            failed(activity.getString(R.string.error_not_data));
        } else {
            activity.eventTypes.clear();
            activity.eventTypes.addAll(result.getData());
            // preselect the first event type
            activity.eventTypeIndex = Integer.parseInt(activity.eventTypes.get(0).getSourceCode());
            activity.reportTypeText.setText(activity.eventTypes.get(0).getSourceName());
        }
    }

    @Override
    public final void failed(String error) {
        // A null or empty error string falls back to the not-data message; any other text is shown
        // as it is.
        ToastUtils2.showToast(TextUtils.isEmpty(error) ? activity.getString(R.string.error_not_data) : error);
    }
}
