// Stand-in for the Baidu Map SDK district query (the district search is an online service).
package com.baidu.mapapi.search.district;

public final class DistrictSearchOption {

    String cityName;
    String districtName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        this.districtName = districtName;
        return this;
    }
}
