/*
 * Shows a pull-to-refresh list of ZhanDianDetail rows through a DetailAdapter. The Activity
 * constructor creates a JianYiZdItemViewHandler, inflates jyzd_item_view and calls setRefreshing()
 * so the first load starts at once. A pull-down asks ZhanDianLoader.requestJyzList() for data with
 * that handler as receiver, or posts message 6002 to it when there is no network.
 * refreshComplete() and updateList() are package-private for use by classes in this package.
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
import com.rk.android.qingxu.adapter.ecological.DetailAdapter;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.ZhanDianLoader;

import java.util.ArrayList;
import java.util.List;

/***
 * 建议站点Item
 * */
public class JianYiZdItemView extends RelativeLayout {
	Activity activity;
	private Handler handler;
	PullToRefreshListView listView;
	DetailAdapter adapter;
	List<ZhanDianDetail> detailList;
	

    public JianYiZdItemView(Context context) {
        super(context);
    }
    
    public JianYiZdItemView(Activity activity) {
        this(activity.getApplicationContext());
        this.activity = activity;
        // The handler is created before setRefreshing() below, so the listener already has a
        // receiver when the first load begins.
        this.handler=new JianYiZdItemViewHandler(this);
        View view = LayoutInflater.from(this.activity).inflate(R.layout.jyzd_item_view, this,true);
        listView=(PullToRefreshListView) view.findViewById(R.id.listView);
        
        detailList=new ArrayList<ZhanDianDetail>();
        adapter=new DetailAdapter(this.activity, detailList);
        
        // Only a pull from the start refreshes; onPullUpToRefresh() is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new JianYiZdItemRefreshListener());
        listView.setAdapter(adapter);
        listView.setRefreshing();
    }
    
    /**
     * Does nothing if listView was never bound, as with the Context-only constructor.
     */
    void refreshComplete() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
    
    /**
     * Null or empty input keeps the rows already shown. Otherwise detailList is cleared and
     * refilled in place, the list fades in, and the list is handed to the adapter before
     * notifyDataSetChanged(). The raw list must hold ZhanDianDetail items.
     */
    void updateList(List list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (detailList == null) {
            detailList = new ArrayList<ZhanDianDetail>();
        }
        detailList.clear();
        detailList.addAll(list);
        listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        if (adapter != null) {
            adapter.setDetails(detailList);
            adapter.notifyDataSetChanged();
        }
    }
    
    private final class JianYiZdItemRefreshListener implements
	com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullToRefreshListener<ListView> {

public JianYiZdItemRefreshListener() {

}

/**
 * With network, onPullDownToRefresh() asks ZhanDianLoader for the list, with handler as receiver.
 * Without network, it shows a toast and posts message 6002 to handler.
 */
@Override
public final void onPullDownToRefresh() {
	if (AndroidUtil.isNetworkAvailable()) {
		ZhanDianLoader zhanDianLoader = new ZhanDianLoader(
				activity,handler);
		zhanDianLoader.requestJyzList();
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
