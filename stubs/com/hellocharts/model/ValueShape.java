// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the shape of a line's points.
package com.hellocharts.model;

public enum ValueShape { CIRCLE }
