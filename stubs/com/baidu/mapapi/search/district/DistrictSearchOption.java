// Stand-in for the Baidu Map SDK district query (the district search is an online service).
package com.baidu.mapapi.search.district;

public final class DistrictSearchOption {

    public DistrictSearchOption cityName(String cityName) {
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        return this;
    }
}
