// Stand-in for MPAndroidChart (JitPack only, and the callers use the shrunk names of one build):
// the value-selected listener (shrunk name). The app's listeners override nothing, so both calls
// default to doing nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

public interface c {

    /** A bar or slice was tapped. */
    default void a(Entry e) {
    }

    /** A tap hit no value. */
    default void a() {
    }
}
