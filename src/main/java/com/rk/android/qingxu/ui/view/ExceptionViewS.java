/*
 * A copy of the pull-to-refresh warning list view that loads through AirWarnLevel12Loader and
 * answers through an ExceptionSHandler. The constructor inflates ex_view, connects the adapter and
 * pull listener, and starts a refresh before it creates the handler. A pull from the top sends
 * message 6002 when there is no network, and otherwise asks a new loader for the list. stopRefresh
 * and updateWarns let the refresh state end and the shown entries be replaced.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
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
import com.rk.android.qingxu.request2.AirWarnLevel12Loader;

import java.util.ArrayList;
import java.util.List;

public class ExceptionViewS extends RelativeLayout
{

	Activity activity;
	
	PullToRefreshListView listView;
	
	List<WarnEntity> warns;
	
	WarnAdapter adapter;
	
	private Handler handler;
	
	public ExceptionViewS(Context context)
	{
		super(context);
	}
	
	/**
	 * 构造函数
	 */
	public ExceptionViewS(Activity activity)
	{
		this(activity.getApplicationContext());
		this.activity = activity;
		
		// 加载布局文件
		LayoutInflater inflator = LayoutInflater.from(activity);
		// The inflated layout is attached to this view, and the pull-to-refresh list is then
		// looked up among its children.
		listView = (PullToRefreshListView)inflator.inflate(R.layout.ex_view, this, true).findViewById(R.id.listView);

		warns = new ArrayList<WarnEntity>();
		
		// The adapter and this view hold the same list, so updateWarns changes it in place before
		// notifying.
		adapter = new WarnAdapter(activity, warns);
		
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullRefreshListener());
		listView.setAdapter(adapter);
		// Here the handler is still null, and it is assigned only on the next step.
		listView.setRefreshing();
		
		handler = new ExceptionSHandler(this);
	}
	
	/**
	 * 结束刷新状态
	 */
	void stopRefresh()
	{
		if (null != listView)
		{
			listView.onRefreshComplete();
		}
	}
	
	/**
	 * 更新预警列表，空列表时保持原数据
	 */
	void updateWarns(List<WarnEntity> list)
	{
		if (null == list || list.size() == 0)
		{
			return;
		}
		if (null == warns)
		{
			warns = new ArrayList<WarnEntity>();
		}
		// Nonempty results fully replace the old entries; null or empty results return above
		// without a change.
		warns.clear();
		warns.addAll(list);
		listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
		if (null != adapter)
		{
			adapter.setWarns(warns);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 自定义刷新事件监听
	 */
	private final class PullRefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView>
	{
		/**
		 * 开始刷新
		 */
		@Override
		public final void onPullDownToRefresh()
		{
			// When offline, the toast and message 6002 take the place of a request, and the loader
			// is not created.
			if (false == AndroidUtil.isNetworkAvailable())
			{
				ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
				if (null != handler)
				{
					Message message = new Message();
					message.what = 6002;
					handler.sendMessage(message);
				}
				return;
			}
			new AirWarnLevel12Loader(activity, handler).requestWarnList();
		}

		/**
		 * Pull-up is unused because the list only pulls from the start.
		 */
		@Override
		public final void onPullUpToRefresh()
		{
			
		}
	}
}
