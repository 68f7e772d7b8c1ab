/*
 * Baidu map district search callback that hands each result unchecked to
 * ycFenBuView.showDistrictBoundary, so a failed search reaches that method too.
 */
package com.rk.android.qingxu.ui.view;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class YcFenBuSearchListener implements OnGetDistricSearchResultListener {
	final YcFenBuView ycFenBuView;

	YcFenBuSearchListener(YcFenBuView ycFenBuView) {
		this.ycFenBuView = ycFenBuView;
	}

	/**
	 * onGetDistrictResult - OnGetDistricSearchResultListener
	 * 
	 * @param result
	 */
	@Override
	public final void onGetDistrictResult(DistrictResult result) {
		ycFenBuView.showDistrictBoundary(result);
	}
}
