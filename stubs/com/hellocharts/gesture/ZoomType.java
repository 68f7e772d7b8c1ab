// Stand-in for hellocharts as relocated into com.hellocharts (the library is not served):
// the direction a chart may be zoomed in; the stand-in offers no zoom gesture.
package com.hellocharts.gesture;

public enum ZoomType { HORIZONTAL }
