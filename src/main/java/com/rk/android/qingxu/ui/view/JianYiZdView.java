/*
 * Lists towns as XzItemView rows inside a pull-to-refresh scroll view. The Activity constructor
 * creates a JianYiZdViewHandler, inflates jyzd_view and calls setRefreshing() to start the first
 * load. A pull-down asks XiangZhenLoader.requestTownList() for data with that handler as receiver,
 * or posts message 6002 to it when offline. updateList() rebuilds the rows and refreshComplete()
 * stops the spinner.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.XiangZhenItem;
import com.rk.android.qingxu.request2.XiangZhenLoader;

import java.util.List;

public class JianYiZdView extends RelativeLayout {

	Activity activity;
	PullToRefreshScrollView scrollView;
	private Handler handler;
	/**
	 * Container that updateList() empties and refills, holding one XzItemView per town.
	 */
	LinearLayout  itemLayout;
	public JianYiZdView(Context context) {
		super(context);
	}

	public JianYiZdView(Activity activity) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.handler=new JianYiZdViewHandler(this);
		View   viewTree = LayoutInflater.from(this.activity).inflate(R.layout.jyzd_view, this,true);
		scrollView=(PullToRefreshScrollView) viewTree.findViewById(R.id.scrollView);
		itemLayout = (LinearLayout) viewTree.findViewById(R.id.llJyItem);
		// Only a pull from the start refreshes; the pull-up callback does nothing.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new JianYiZdRefreshListener());
		scrollView.setRefreshing();
		
	}
	
	void refreshComplete() {
		if (scrollView != null) {
			scrollView.onRefreshComplete();
		}
	}
	
	/**
	 * Null or empty input leaves the current rows in place. Otherwise all rows are removed and one
	 * XzItemView is added per non-null item, so three items with one null give two rows. Because
	 * of the unchecked cast, any element that is not a XiangZhenItem throws ClassCastException
	 * inside the loop.
	 */
	void updateList(List list) {
		if (list == null || list.size() == 0) {
			return;
		}
		itemLayout.removeAllViews();
		for (XiangZhenItem item : (List<XiangZhenItem>) list) {
			if (item != null) {
				itemLayout.addView(new XzItemView(activity, item));
			}
		}
	}

	private final class JianYiZdRefreshListener implements
	com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullToRefreshListener<ScrollView> {

public JianYiZdRefreshListener() {
}

/**
 * With network, onPullDownToRefresh() asks XiangZhenLoader for the town list. Without network, it
 * shows a toast and posts message 6002 to handler.
 */
@Override
public final void onPullDownToRefresh() {
	if (AndroidUtil.isNetworkAvailable()) {
		XiangZhenLoader xiangZhenLoader = new XiangZhenLoader(
				activity,handler);
		xiangZhenLoader.requestTownList();
	} else {
		ToastUtils2.showToastText(activity
				.getString(R.string.str_connectivity_failed));
		if (handler != null) {
			Message m = new Message();
			m.what = 6002;
			handler.sendMessage(m);
		}
	}

}

@Override
public final void onPullUpToRefresh() {
	
}
}
	
}
