// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// the listener told which column value a tap hit, or null when it hit none.
package com.hellocharts.listener;

import com.hellocharts.model.SubcolumnValue;

public interface ColumnChartOnValueSelectListener {

    void onValueSelected(SubcolumnValue value);
}
