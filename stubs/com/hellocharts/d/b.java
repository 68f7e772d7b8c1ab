// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the listener told which column value a tap hit, or null when it hit none (shrunk name).
package com.hellocharts.d;

import com.hellocharts.model.SubcolumnValue;

public interface b {

    void a(SubcolumnValue value);
}
