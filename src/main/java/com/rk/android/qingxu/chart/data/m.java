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
