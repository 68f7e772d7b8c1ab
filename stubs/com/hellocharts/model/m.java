// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// one point of a line (shrunk name).
package com.hellocharts.model;

public class m {

    public final float x;
    public final float y;

    public m(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
