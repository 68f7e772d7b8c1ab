/*
 * Loads the operators for the grid into activity.gridPeopleList, clearing it and refilling the
 * same list object. When refresh is true, the fresh list goes straight to showOperatorDialog, so
 * the picker opens only after the data has arrived; with false the list is only stored. On failure
 * a toast shows the server message, or the no-data string when the message is null or empty.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.Activity;
import android.text.TextUtils;

import com.rk.android.library.entity.DataResult_;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.OperatorInfo;
import com.rk.android.qingxu.http.RetrofitUtil_Data;

import java.util.List;

final class DetailsOperatorsCallback extends RetrofitUtil_Data<List<OperatorInfo>> {

    final DetailsActivity activity;
    final Boolean refresh;

    DetailsOperatorsCallback(DetailsActivity activity, Activity context, Boolean refresh) {
        super(context, true);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void success(DataResult_<List<OperatorInfo>> result) {
        activity.gridPeopleList.clear();
        activity.gridPeopleList.addAll(result.getData());
        if (refresh) {
            activity.showOperatorDialog(activity.gridPeopleList);
        }
    }

    @Override
    public final void failed(String message) {
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.error_not_data) : message);
    }
}
