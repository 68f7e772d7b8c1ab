/*
 * Hands each Baidu district search result to the owning BigMapActivity, which draws the district
 * boundary from it.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class BigMapDistrictResultListener implements OnGetDistricSearchResultListener {
    final BigMapActivity activity;

    BigMapDistrictResultListener(BigMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetDistrictResult(DistrictResult districtResult) {
        activity.drawDistrictBoundary(districtResult);
    }
}
