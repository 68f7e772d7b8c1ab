// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// the shape of a line's points.
package com.hellocharts.model;

public enum ValueShape { CIRCLE }
