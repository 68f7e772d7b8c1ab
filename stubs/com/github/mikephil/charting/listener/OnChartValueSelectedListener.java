// Stand-in for MPAndroidChart (JitPack only):
// the value-selected listener; it is given the tapped entry alone. The app's listeners override
// nothing, so both calls default to doing nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    /** A bar or slice was tapped. */
    default void onValueSelected(Entry e) {
    }

    /** A tap hit no value. */
    default void onNothingSelected() {
    }
}
