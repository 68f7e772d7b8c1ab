// Stand-in for Android-PullToRefresh's ILoadingLayout (not served): the header label the app sets.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
