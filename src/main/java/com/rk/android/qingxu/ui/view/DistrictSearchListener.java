/*
 * Receives a district search result from the Baidu map search SDK and passes it unchanged to
 * FenBuView.drawDistrictBoundary.
 */
package com.rk.android.qingxu.ui.view;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class DistrictSearchListener implements OnGetDistricSearchResultListener {
	final FenBuView view;

	DistrictSearchListener(FenBuView f) {
		this.view = f;
	}

	/**
	 * 行政区域检索结果的回调
	 *
	 * @param result
     *            检索结果
	 */
	@Override
	public final void onGetDistrictResult(DistrictResult result) {
		view.drawDistrictBoundary(result);
	}
}
