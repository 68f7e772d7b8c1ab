// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served): wraps a scrollable view; a
// pull past its top/bottom edge, or setRefreshing(), shows the header and calls the refresh
// listener; onRefreshComplete() ends the refresh. One empty listener type keeps its shrunk name a_2.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A pull past an edge shows a plain text header and later, through post(), calls each listener
 * that is set; unlike the library, there is no pull animation, and releasing after a pull past the
 * touch slop is enough, where the library needs the pull to pass the header's height.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Shrunk listener type with no remaining methods. */
    public interface a_2 {
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** OnPullEventListener, with no remaining methods. */
    public interface OnPullEventListener<V extends View> {
    }

    /** OnRefreshListener2 as some callers have it, without the refreshed view. */
    public interface OnPullToRefreshListener<V extends View> {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    final T refreshableView;
    final TextView header;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing, scrollingWhileRefreshing;
    private OnRefreshListener<T> onRefresh;
    private OnRefreshListener2<T> onRefresh2;
    private OnPullToRefreshListener<T> onPullToRefresh;
    private float downY;
    private final int touchSlop;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(android.view.Gravity.CENTER);
        header.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addHeader(header);
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    void addHeader(TextView header) {
        super.addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Children declared inside the layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                // Replaces the header's whole text, unlike the library, where this label is a
                // second line under the pull text.
                header.setText(label);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        // The header disappears at once, where the library scrolls it back out of sight.
        header.setVisibility(GONE);
    }

    public final void setRefreshing() {
        if (refreshing || mode == Mode.DISABLED) {
            return;
        }
        startRefresh(true);
    }

    private void startRefresh(final boolean fromStart) {
        refreshing = true;
        header.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (onRefresh != null) onRefresh.onRefresh(PullToRefreshBase.this);
                if (onRefresh2 != null) {
                    if (fromStart) onRefresh2.onPullDownToRefresh(PullToRefreshBase.this);
                    else onRefresh2.onPullUpToRefresh(PullToRefreshBase.this);
                }
                if (onPullToRefresh != null) {
                    if (fromStart) onPullToRefresh.onPullDownToRefresh();
                    else onPullToRefresh.onPullUpToRefresh();
                }
            }
        });
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        scrollingWhileRefreshing = enabled;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefresh = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefresh2 = listener;
    }

    public final void setOnRefreshListener(OnPullToRefreshListener<T> listener) {
        onPullToRefresh = listener;
    }

    /** The shrunk pull-event listener has no method left to call. */
    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return !scrollingWhileRefreshing;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return (dy > touchSlop && mode != Mode.DISABLED && !refreshableView.canScrollVertically(-1))
                    || (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && mode != Mode.DISABLED) {
                startRefresh(true);
            } else if (dy < -touchSlop && mode == Mode.BOTH) {
                startRefresh(false);
            }
        }
        return true;
    }
}
