// Stand-in for the Baidu Map SDK district search (an online service that can't be had): it has no
// boundary data, so it answers each search on the main thread, as the SDK does, with
// RESULT_NOT_FOUND and no boundary lines.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DistrictSearch {

    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchDistrict(DistrictSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetDistrictResult(new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND,
                        Collections.<List<LatLng>>emptyList()));
            }
        });
    }

    // Releases the search: a result still on its way is no longer delivered.
    public void destroy() {
        listener = null;
    }
}
