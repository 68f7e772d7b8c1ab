// Stand-in for Flexbox's FlexWrap constants (the support-library flexbox is on Google's Maven only).
package com.google.android.flexbox;

public @interface FlexWrap {
    int WRAP = 1;
}
