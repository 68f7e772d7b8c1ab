/*
 * Wires PullToRefresh list and scroll views to a Refreshable. The setup methods attach a listener
 * that, on a pull from the top, stamps the current date and time as the last-updated label and
 * then calls refresh(). refreshListToTop and refreshScrollToTop scroll to the top, enable the
 * pull-from-start mode and put the view into its refreshing state. The caller must end a refresh
 * with completeListRefresh or completeScrollRefresh. Pull-up is ignored; a list loads more only
 * through its OnLastItemVisibleListener.
 */
package com.rk.android.library.util;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rk.android.library.listener.Refreshable;

/**
 * 下拉刷新视图的辅助类
 */
public class PullToRefreshHelper {

	/**
	 * 设置列表下拉刷新视图，任一参数为null时不做处理
	 * 
	 * @param activity
	 * @param lv
	 * @param refreshable
	 * @param bottomListener
	 */
	public static void setupListRefresh(Activity activity,
			PullToRefreshListView lv, Refreshable refreshable,
			PullToRefreshBase.OnLastItemVisibleListener bottomListener) {
		// All four arguments are required; if any of them is null nothing is attached, not even
		// the bottom listener.
		if (activity != null && lv != null && refreshable != null
				&& bottomListener != null) {
			lv.setOnRefreshListener(new ListRefreshListener(activity,
					refreshable));
			// Locks scrolling while a refresh is running.
			lv.setScrollingWhileRefreshingEnabled(false);
			lv.setOnLastItemVisibleListener(bottomListener);
		}
	}

	/**
	 * 刷新列表，从头刷起
	 * 
	 * @param lv
	 */
	public static void refreshListToTop(PullToRefreshListView lv) {
		if (lv == null)
			return;
		// Scrolls to the first item and turns the pull-from-start mode back on, since
		// enableTopPullOnScroll may have set the mode to DISABLED, before showing the refresh.
		lv.getRefreshableView().smoothScrollToPosition(0);
		lv.setMode(Mode.PULL_FROM_START);
		lv.setRefreshing();
	}

	/**
	 * 完成列表下拉刷新，停止刷新动画
	 * 
	 * @param lv
	 */
	public static void completeListRefresh(PullToRefreshListView lv) {
		if (lv == null)
			return;
		lv.onRefreshComplete();
	}

	/**
	 * 设置页面下拉刷新视图
	 * 
	 * @param activity
	 * @param sv
	 * @param refreshable
	 */
	public static void setupScrollRefresh(Activity activity,
			PullToRefreshScrollView sv, Refreshable refreshable) {
		// Unlike the list setup, this one takes no bottom listener; a null argument still skips
		// all setup.
		if (activity != null && sv != null && refreshable != null) {
			sv.setOnRefreshListener(new ScrollRefreshListener(activity,
					refreshable));
			sv.setScrollingWhileRefreshingEnabled(false);
		}
	}

	/**
	 * 完成页面刷新，停止刷新动画
	 * 
	 * @param sv
	 */
	public static void completeScrollRefresh(PullToRefreshScrollView sv) {
		if (sv == null)
			return;
		sv.onRefreshComplete();
	}

	/**
	 * 在列表滑到顶部的时候开启下拉刷新
	 * 
	 * @param listView
	 */
	public static void enableTopPullOnScroll(final PullToRefreshListView listView) {
		if (listView == null)
			return;

		// Replaces any scroll listener already set on the list.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
			}

			public void onScroll(AbsListView absListView,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Pull is enabled only when item 0 is visible and its view's top is flush with the
				// list top. With item 0 scrolled 5 px up, getTop() is -5 and the mode becomes
				// DISABLED. A list with no child views is also DISABLED.
				if (firstVisibleItem == 0 && absListView != null
						&& absListView.getChildCount() > 0) {
					View firstChild = absListView.getChildAt(0);
					if (firstChild != null && firstChild.getTop() == 0) {
						listView.setMode(Mode.PULL_FROM_START);
						return;
					}
				}
				listView.setMode(Mode.DISABLED);
			}
		});
	}

	/**
	 * 刷新页面，从头刷起
	 * 
	 * @param sv
	 */
	public static void refreshScrollToTop(PullToRefreshScrollView sv) {
		if (sv == null)
			return;
		// Moves to the top-left of the content before the refresh is shown.
		sv.getRefreshableView().smoothScrollTo(0, 0);
		sv.setMode(Mode.PULL_FROM_START);
		sv.setRefreshing();
	}

	/**
	 * Handles pulls on a list, keeping the activity for date formatting and the Refreshable to
	 * call.
	 */
	private static class ListRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {
		private Activity activity;
		private Refreshable listener;

		ListRefreshListener(Activity activity, Refreshable listener) {
			this.activity = activity;
			this.listener = listener;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (activity != null && listener != null) {
				String s = DateUtils.formatDateTime(activity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// The label is set before refresh(), so it shows the time the pull started.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
				listener.refresh();
			}
		}

		/**
		 * Empty because lists load more through the bottom listener set in setupListRefresh.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}

	/**
	 * Behaves the same as ListRefreshListener, but for a ScrollView.
	 */
	private static class ScrollRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ScrollView> {
		private Activity activity;
		private Refreshable listener;

		ScrollRefreshListener(Activity activity, Refreshable listener) {
			this.activity = activity;
			this.listener = listener;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			if (activity != null && listener != null) {
				String s = DateUtils.formatDateTime(activity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
				listener.refresh();
			}
		}

		/**
		 * Empty; setupScrollRefresh attaches no load-more path.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		}
	}
}
