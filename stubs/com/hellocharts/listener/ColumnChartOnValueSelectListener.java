// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the listener told which column value a tap hit, or null when it hit none.
package com.hellocharts.listener;

import com.hellocharts.model.SubcolumnValue;

public interface ColumnChartOnValueSelectListener {

    void onValueSelected(SubcolumnValue value);
}
