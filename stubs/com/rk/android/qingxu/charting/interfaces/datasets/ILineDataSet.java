// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.charting.interfaces.datasets;

import com.rk.android.qingxu.chart.data.Entry;

import java.util.List;

/**
 * What a line chart draws of one line.
 */
public interface ILineDataSet {

    List<Entry> getEntries();

    String getLabel();

    int getColor(int i);

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawValues();
}
