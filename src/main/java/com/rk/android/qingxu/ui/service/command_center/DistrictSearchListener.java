/*
 * Receives district search results and forwards each one, together with the map fragment it was
 * built for, to CommandCenterMapFragment.showDistrictBoundary.
 */
package com.rk.android.qingxu.ui.service.command_center;

import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

final class DistrictSearchListener implements OnGetDistricSearchResultListener {
   final CommandCenterMapFragment fragment;

   DistrictSearchListener(CommandCenterMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onGetDistrictResult(DistrictResult result) {
      CommandCenterMapFragment.showDistrictBoundary(this.fragment, result);
   }
}
