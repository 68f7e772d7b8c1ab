// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one point of a line (shrunk name); no line chart view is used, so nothing reads it.
package com.hellocharts.model;

public class m {

    public m(float x, float y) {
    }
}
