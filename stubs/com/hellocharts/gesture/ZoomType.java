// Stand-in for hellocharts as relocated and shrunk into com.hellocharts (no served artifact has these names):
// the direction a chart may be zoomed in; the stand-in offers no zoom gesture.
package com.hellocharts.gesture;

public enum ZoomType { HORIZONTAL }
