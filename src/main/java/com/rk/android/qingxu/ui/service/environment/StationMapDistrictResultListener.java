/*
 * Baidu map district-search listener that hands each DistrictResult, unchecked, to
 * StationMapActivity.drawDistrictBoundary, which takes the activity as an explicit argument.
 */
package com.rk.android.qingxu.ui.service.environment;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class StationMapDistrictResultListener implements OnGetDistricSearchResultListener {
    final StationMapActivity activity;

    StationMapDistrictResultListener(StationMapActivity activity) {
        this.activity = activity;
    }

    public final void onGetDistrictResult(DistrictResult result) {
        StationMapActivity.drawDistrictBoundary(this.activity, result);
    }
}
