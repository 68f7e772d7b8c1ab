/*
 * Scroll listener for ShiBaoActivity's list that allows pull-to-refresh only at the head of the
 * list. Once the list has scrolled, it also shows a floating time label, tvTime. The label text
 * comes from the summary of the first MessageBean in the first visible group. That summary is
 * parsed as a long time value and formatted according to the activity's type.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.view.View;
import android.widget.AbsListView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.entity.ecological.MessageBean;

import java.util.List;

final class ShiBaoScrollListener implements AbsListView.OnScrollListener {
    final ShiBaoActivity activity;

    ShiBaoScrollListener(ShiBaoActivity activity) {
        this.activity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Refresh is enabled only while position 0 is the first visible item, so a pull gesture in
        // the middle of the list scrolls the list instead of refreshing.
        if (firstVisibleItem == 0) {
            this.activity.refreshlayout.setEnabled(true);
        } else {
            this.activity.refreshlayout.setEnabled(false);
        }

        View firstChild = view.getChildAt(0);
        if (firstChild == null) {
            this.activity.tvTime.setVisibility(View.GONE);
        } else {
            int top = firstChild.getTop();
            // The label is hidden only when item 0 is first and its top edge is at or below the
            // list top. A negative top, such as -12, means the list has partly scrolled, so the
            // label shows.
            if (firstVisibleItem <= 0 && top >= 0) {
                this.activity.tvTime.setVisibility(View.GONE);
            } else {
                this.activity.tvTime.setVisibility(View.VISIBLE);
                MessageBean bean;
                String summary;
                // Type 3 gives a short date and type 2 gives a Chinese year-month. For any other
                // type the label becomes visible but keeps its old text.
                if (this.activity.type == 3) {
                    // Each adapter item is a List whose element 0 is a MessageBean. An empty
                    // group, or a summary that is not numeric, throws an exception here.
                    bean = (MessageBean) ((List) this.activity.adapter.getItem(firstVisibleItem)).get(0);
                    summary = bean.getSummary();
                    this.activity.tvTime.setText(DateUtils.formatDateShort(Long.parseLong(summary)));
                } else if (this.activity.type == 2) {
                    bean = (MessageBean) ((List) this.activity.adapter.getItem(firstVisibleItem)).get(0);
                    summary = bean.getSummary();
                    this.activity.tvTime.setText(DateUtils.formatYearMonthChinese(Long.parseLong(summary)));
                }
            }
        }

    }
}
