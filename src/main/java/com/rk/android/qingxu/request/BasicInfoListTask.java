/*
 * Binds the library RetrofitUtil to a List<EseyyInfo> result for BasicInfoListRequest, keeps the
 * request that created it as owner, and passes the activity and flag straight to the superclass.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.http.RetrofitUtil;
import com.rk.android.qingxu.entity.EseyyInfo;

import java.util.List;

final class BasicInfoListTask extends RetrofitUtil<List<EseyyInfo>> {
    final BasicInfoListRequest owner;

    BasicInfoListTask(BasicInfoListRequest basicInfoListRequest, Activity activity, boolean flag) {
        super(activity, flag);
        owner = basicInfoListRequest;
    }
}
