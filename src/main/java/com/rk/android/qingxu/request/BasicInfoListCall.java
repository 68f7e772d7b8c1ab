/*
 * Ties a RetrofitUtil call that yields a list of EseyyBasicInfoData to the BasicInfoListRequest2
 * that creates it, and passes the activity and loading flag up to RetrofitUtil.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

final class BasicInfoListCall extends RetrofitUtil<List<EseyyBasicInfoData>> {
    final BasicInfoListRequest2 owner;

    BasicInfoListCall(BasicInfoListRequest2 basicInfoListRequest, Activity activity,
                      boolean showLoading) {
        super(activity, showLoading);
        owner = basicInfoListRequest;
    }
}
