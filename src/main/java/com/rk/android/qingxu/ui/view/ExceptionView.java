/*
 * A RelativeLayout that shows warning entries in a pull-to-refresh list and reloads them through
 * AirWarnLevel32Loader. The constructor inflates the layout, connects the adapter and pull
 * listener, and starts a refresh. Each pull from the top either sends message 6002 to the handler
 * when there is no network or asks a new loader for the list, passing the handler along. The
 * package-private stopRefresh and updateWarns methods end the refresh state and replace the shown
 * data, and the warns list is shared with the adapter.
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
import com.rk.android.qingxu.request2.AirWarnLevel32Loader;

import java.util.ArrayList;
import java.util.List;

public class ExceptionView extends RelativeLayout
{

	Activity activity;
	
	PullToRefreshListView listView;
	
	List<WarnEntity> warns;
	
	WarnAdapter adapter;
	
	private Handler handler;
	
	public ExceptionView(Context context)
	{
		super(context);
	}
	
	/**
	 * 构造函数
	 */
	public ExceptionView(Activity activity)
	{
		// The superclass gets the application context, while the Activity is kept for strings,
		// animations and the loader.
		this(activity.getApplicationContext());
		this.activity = activity;
		
		// 加载布局文件
		LayoutInflater inflator = LayoutInflater.from(activity);
		// Inflating with attachToRoot true adds ex_view under this view and returns this view, so
		// findViewById searches the inflated children.
		listView = (PullToRefreshListView)inflator.inflate(R.layout.ex_view, this, true).findViewById(R.id.listView);
		
		// The handler is created before the constructor's final setRefreshing call, so the first
		// refresh can pass it to the loader.
		handler = new ExceptionHandler(this);
		
		warns = new ArrayList<WarnEntity>();
		
		// The adapter receives the same list object that updateWarns later clears and refills.
		adapter = new WarnAdapter(activity, warns);
		
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new PullRefreshListener());
		listView.setAdapter(adapter);
		listView.setRefreshing();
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
		// For example, five shown entries and three new ones leave exactly the three, while an
		// empty result returns earlier and leaves the five.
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
			// Without a network only the toast and message 6002 are produced and no request is
			// made.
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
			// A new loader is built for each pull and reports back through the shared handler.
			new AirWarnLevel32Loader(activity, handler).requestWarnList();
		}

		/**
		 * Nothing happens on pull-up because the mode is set to PULL_FROM_START only.
		 */
		@Override
		public final void onPullUpToRefresh()
		{
			// empty
		}
	}
}
