/*
 * Retrofit callback that fills DetailsActivity's deptPeopleList with OperatorInfo results, can
 * then open the operator dialog with that list, and shows a toast on failure.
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

final class DetailsOperatorAltCallback extends RetrofitUtil_Data<List<OperatorInfo>> {
    final DetailsActivity activity;
    final Boolean reload;

    DetailsOperatorAltCallback(DetailsActivity activity, Activity hostActivity, Boolean reload) {
        super(hostActivity, true);
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public final void success(DataResult_<List<OperatorInfo>> result) {
        // The list is replaced, not appended to. The dialog is shown with deptPeopleList, unlike
        // the operatorList used by the other operator callback.
        activity.deptPeopleList.clear();
        activity.deptPeopleList.addAll(result.getData());
        if (reload) {activity.showOperatorDialog(activity.deptPeopleList);}
    }

    @Override
    public final void failed(String errorMsg) {
        // A null or empty error text becomes the error_not_data string before the toast.
        if (TextUtils.isEmpty(errorMsg)) {errorMsg = activity.getString(R.string.error_not_data);}
        ToastUtils2.showToast(errorMsg);
    }
}
