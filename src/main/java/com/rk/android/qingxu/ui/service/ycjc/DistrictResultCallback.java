/*
 * Forwards each Baidu district search result to YangChenCloudActivity.showDistrictBoundary
 * together with the activity captured at construction, and does no work of its own on the result.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class DistrictResultCallback implements OnGetDistricSearchResultListener {

    final YangChenCloudActivity activity;

    DistrictResultCallback(YangChenCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetDistrictResult(DistrictResult districtResult) {
        YangChenCloudActivity.showDistrictBoundary(activity, districtResult);
    }
}
