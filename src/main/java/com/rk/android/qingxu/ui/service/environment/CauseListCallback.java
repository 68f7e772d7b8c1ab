/*
 * Receives the cause list for DetailsActivity and replaces the contents of activity.causeList in
 * place, so anything holding that list object sees the new entries. The refresh flag only decides
 * whether the loading dialog is dismissed after success. On failure a toast shows the server
 * message, or the no-data string when the message is null or empty.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Cause;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class CauseListCallback extends RetrofitUtil_Data<List<Cause>> {

    final DetailsActivity activity;
    final Boolean refresh;

    CauseListCallback(DetailsActivity activity, Activity context, Boolean refresh) {
        super(context, true);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void success(DataResult_<List<Cause>> result) {
        activity.causeList.clear();
        activity.causeList.addAll(result.getData());
        if (refresh) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public final void failed(String message) {
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.error_not_data) : message);
    }
}
