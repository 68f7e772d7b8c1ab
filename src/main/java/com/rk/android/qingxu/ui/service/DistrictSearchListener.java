/*
 * Receives Baidu district search results and hands each one, with the activity it was built for,
 * to the static ZhzliActivity.drawDistrict.
 */
package com.rk.android.qingxu.ui.service;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class DistrictSearchListener implements OnGetDistricSearchResultListener {
    final ZhzliActivity activity;

    DistrictSearchListener(final ZhzliActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onGetDistrictResult(final DistrictResult districtResult) {
        ZhzliActivity.drawDistrict(this.activity, districtResult);
    }
}
