// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (JCenter only): the type of the
// layout that the app's refresh listeners receive; they call nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
