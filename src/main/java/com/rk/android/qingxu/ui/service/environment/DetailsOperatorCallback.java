/*
 * Retrofit callback that fills DetailsActivity's operatorList with OperatorInfo results, can then
 * open the operator dialog with that list, and shows a toast on failure.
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

final class DetailsOperatorCallback extends RetrofitUtil_Data<List<OperatorInfo>> {
    final DetailsActivity activity;
    final Boolean reload;

    DetailsOperatorCallback(DetailsActivity activity, Activity hostActivity, Boolean reload) {
        super(hostActivity, true);
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public final void success(DataResult_<List<OperatorInfo>> result) {
        // Clearing first means each response replaces the earlier operators. showOperatorDialog
        // takes the list as an argument, so this callback and the alternate one share the dialog
        // with different data.
        activity.operatorList.clear();
        activity.operatorList.addAll(result.getData());
        if (reload) {
            activity.showOperatorDialog(activity.operatorList);
        }
    }

    @Override
    public final void failed(String errorMsg) {
        // A null or empty error text is swapped for the error_not_data resource string.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = activity.getString(R.string.error_not_data);
        }
        ToastUtils2.showToast(errorMsg);
    }
}
