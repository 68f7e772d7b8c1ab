// Stand-in for the Baidu Map SDK district answer (the district search is an online service): the
// district's boundary lines.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class DistrictResult extends SearchResult {

    private final List<List<LatLng>> polylines;

    public DistrictResult(ERRORNO error, List<List<LatLng>> polylines) {
        super(error);
        this.polylines = polylines;
    }

    public List<List<LatLng>> getPolylines() {
        return polylines;
    }
}
