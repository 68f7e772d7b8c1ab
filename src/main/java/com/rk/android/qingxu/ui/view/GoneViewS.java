/*
 * Shows a pull-to-refresh list of WarnEntity rows. The Activity constructor inflates gone_view,
 * binds a WarnAdapter to the shared warnList and calls setRefreshing() so a load begins at once. A
 * pull-down asks AirWarnLevel13Loader for data, with handler as the receiver; when there is no
 * network it posts message 6002 to handler instead. refreshComplete() and updateList() are
 * package-private, so classes in this package can stop the spinner and swap the rows.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.WarnAdapter;
import com.rk.android.qingxu.entity.ecological.WarnEntity;
import com.rk.android.qingxu.request2.AirWarnLevel13Loader;

import java.util.ArrayList;
import java.util.List;

public class GoneViewS extends RelativeLayout {
	
	Activity activity;
	PullToRefreshListView listView;
	
	WarnAdapter adapter;
	List<WarnEntity> warnList;
	
	private Handler handler;
		
	/**
	 * Inflates nothing and leaves every field null; only the Activity constructor builds the list.
	 */
	public GoneViewS(Context context) {
		super(context);
	}
	
	public GoneViewS(Activity activity) {
		// The superclass gets the application context, while inflation and the adapter use the
		// Activity, so the layout is inflated with the Activity's theme.
		this(activity.getApplicationContext());
		this.activity=activity;
		View   view=LayoutInflater.from(this.activity).inflate(R.layout.gone_view, this,true);
		listView=(PullToRefreshListView) view.findViewById(R.id.listView);		
		
		warnList=new ArrayList<WarnEntity>();
		adapter=new WarnAdapter(this.activity,warnList);			
		
		// Only a pull from the top triggers a refresh, which is why onPullUpToRefresh() stays
		// empty.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new GoneViewRefreshListener());				
		listView.setAdapter(adapter);
		listView.setRefreshing();
		handler = new GoneViewSHandler(this);
	}
	
	void refreshComplete() {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}
	
	/**
	 * A null or empty list returns early, so the rows already shown stay in place. Otherwise
	 * warnList is cleared and refilled in place, the list view fades in, and the adapter is given
	 * the same list and told to redraw. The raw List is copied unchecked, so it must hold
	 * WarnEntity items.
	 */
	void updateList(List list) {
		if (list == null || list.size() == 0) {
			return;
		}
		if (warnList == null) {
			warnList = new ArrayList<WarnEntity>();
		}
		warnList.clear();
		warnList.addAll(list);
		listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		if (adapter != null) {
			adapter.setWarns(warnList);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * With network, onPullDownToRefresh() asks AirWarnLevel13Loader for the list, with handler as
	 * receiver. Without network, it shows a toast and posts message 6002 to handler instead.
	 */
	private final class GoneViewRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullToRefreshListener<ListView> {

		@Override
		public final void onPullDownToRefresh() {
			if (AndroidUtil.isNetworkAvailable()) {
				AirWarnLevel13Loader warnLevel13Loader = new AirWarnLevel13Loader(
						activity,handler);
				warnLevel13Loader.requestWarnList();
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
