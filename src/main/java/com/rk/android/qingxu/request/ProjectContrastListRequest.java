/*
 * Binds RetrofitUtil_ to a List<EseyyBasicInfoData> response for ProjectContrastListLoader,
 * forwarding only the activity and loading flag to the base.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;

import com.rk.android.library.http.RetrofitUtil_;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;

import java.util.List;

final class ProjectContrastListRequest extends RetrofitUtil_<List<EseyyBasicInfoData>> {

    ProjectContrastListRequest(ProjectContrastListLoader serviceHandler, Activity activity, boolean showLoading) {
        super(activity, showLoading);
    }
}
