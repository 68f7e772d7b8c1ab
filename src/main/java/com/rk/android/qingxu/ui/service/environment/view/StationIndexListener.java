package com.rk.android.qingxu.ui.service.environment.view;

import android.util.Log;

import com.rk.android.qingxu.chart.data.ChartValue;
import com.rk.android.qingxu.chart.listener.OnIndexChangeListener;

/**
 * Reacts to chart index changes by moving the view to the value's X index.
 */
final class StationIndexListener implements OnIndexChangeListener {

    StationIndexListener(StationCompareView view){
        stationView = view;
    }
    final StationCompareView stationView;

    @Override
    public final void onIndexChanged(int index, ChartValue chartValue) {
        Log.d("http","setIndex = " + index + "  ---------------------------------------");
        Log.d("http","XIndex = " + chartValue.getXIndex() + "  ---------------------------------------");
        // The chart value's X index is used, not the index argument, which is only logged. The
        // field is set before updateItemValues reads it.
        stationView.selectedXIndex = chartValue.getXIndex();
        stationView.updateItemValues(stationView.selectedXIndex);
    }
}
