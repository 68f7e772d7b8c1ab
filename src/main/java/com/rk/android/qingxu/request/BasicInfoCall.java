/*
 * Ties a RetrofitUtil call that yields one EseyyBasicInfoData to the BasicInfoRequest that creates
 * it, and passes the activity and loading flag up to RetrofitUtil.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

final class BasicInfoCall extends RetrofitUtil<EseyyBasicInfoData> {
    final BasicInfoRequest owner;

    BasicInfoCall(BasicInfoRequest basicInfoRequest, Activity activity, boolean showLoading) {
        super(activity, showLoading);
        owner = basicInfoRequest;
    }
}
