// Stand-in for the Baidu Map SDK district-search callback (the search is an online service).
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
