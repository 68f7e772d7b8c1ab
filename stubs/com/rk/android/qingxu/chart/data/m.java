// Stand-in for MPAndroidChart 2.x as the app carries it, relocated into com.rk.android.qingxu.chart /
// .charting and shrunk (that copy is not in the sources, and no registry serves it).
package com.rk.android.qingxu.chart.data;

import java.util.List;

/**
 * PieData under the shrunk name some screens use.
 */
public class m extends PieData {

    public m(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet);
    }
}
