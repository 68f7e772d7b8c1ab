/*
 * Tracks RiBaoActivity's list scrolling. Pull-to-refresh is enabled only while item 0 is the first
 * visible item. Once the list has scrolled, a floating tvTime header shows the date of the topmost
 * visible group.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;
import android.widget.AbsListView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.entity.ecological.MessageBean;

import java.util.List;

final class RiBaoScrollListener implements AbsListView.OnScrollListener {
	final RiBaoActivity activity;

	RiBaoScrollListener(RiBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			activity.refreshlayout.setEnabled(true);
		} else {
			activity.refreshlayout.setEnabled(false);
		}
		View itemView = view.getChildAt(0);
		// With no child view, there is no row to label, so the header is hidden.
		if (itemView == null) {//第一条不存在
			activity.tvTime.setVisibility(View.GONE);
			return;
		}
		int itemTop = itemView.getTop();
		// At the very top, with the first row fully in place, nothing has been scrolled past, so
		// the header stays hidden.
		if (firstVisibleItem <= 0 && itemTop >= 0) {
			activity.tvTime.setVisibility(View.GONE);
			return;
		} else {
			activity.tvTime.setVisibility(View.VISIBLE);
		}

		// Each adapter item is a list, and the summary of its first MessageBean holds a number as
		// text; Long.parseLong throws if it is not numeric. Type 3 shows a short date, type 2 a
		// Chinese year-month, and other types leave the header text unchanged.
		if (activity.type == 3) {
			String time = ((MessageBean) ((List) activity.riBaoAdapter.getItem(firstVisibleItem)).get(0)).getSummary();
			String showTime = DateUtils.formatDateShort(Long.parseLong(time));
			activity.tvTime.setText(showTime);
		} else if (activity.type == 2) {
			String time = ((MessageBean) ((List) activity.riBaoAdapter.getItem(firstVisibleItem)).get(0)).getSummary();
			String showTime = DateUtils.formatYearMonthChinese(Long.parseLong(time));
			activity.tvTime.setText(showTime);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}
}
