/*
 * Shows a pull-to-refresh list of warnings. A pull from the top fetches the list through
 * AirWarnLevel33Loader, which reports back through a GoneHandler. onWarnListLoaded replaces the
 * list contents and completeRefresh ends the spinner.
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
import com.rk.android.qingxu.request2.AirWarnLevel33Loader;

import java.util.ArrayList;
import java.util.List;

public class GoneView extends RelativeLayout {
    Activity activity;

	public GoneView(Context context) {
		super(context);
	}


	/**
	 * The super constructor gets the application context, while inflation and the adapter use the
	 * activity.
	 */
	public GoneView(Activity activity) {
        this(activity.getApplicationContext());
		this.activity = activity;

		View baseLayout = LayoutInflater.from(this.activity).inflate(R.layout.gone_view, this, true);

        listView = (PullToRefreshListView) baseLayout.findViewById(R.id.listView);
        handler = new GoneHandler(this);
        warnList = new ArrayList<WarnEntity>();

        warnAdapter = new WarnAdapter(this.activity, warnList);

        // Only pulling from the start is enabled, so onPullUpToRefresh is never needed.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RefreshListener());
        listView.setAdapter(warnAdapter);
        // Puts the list into its refreshing state as soon as the view is built.
        listView.setRefreshing();

    }

    PullToRefreshListView listView;
    private Handler handler;
    List<WarnEntity> warnList;
    WarnAdapter warnAdapter;

    // 结束下拉刷新状态
    void completeRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * An empty or missing reply leaves the previous warnings on screen. Otherwise the shared list
     * is refilled in place and fades in.
     */
    void onWarnListLoaded(List<WarnEntity> list) {
        if (list == null || list.size() == 0) return;

        if (warnList == null) {
            warnList = new ArrayList<WarnEntity>();
        }
        warnList.clear();
        warnList.addAll(list);
        listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        if (warnAdapter != null) {
            warnAdapter.setWarns(warnList);
            warnAdapter.notifyDataSetChanged();
        }
    }

    private final class RefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView> {

        @Override
        public final void onPullDownToRefresh() {
            // With no network it shows a toast and posts message 6002 instead of starting the
            // loader.
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
                if (handler != null) {
                    Message message = new Message();
                    message.what = 6002;
                    handler.sendMessage(message);
                }
            } else {
                AirWarnLevel33Loader airRealTimeLoader = new AirWarnLevel33Loader(activity, handler);
                airRealTimeLoader.requestWarnList();
            }
        }

        @Override
        public final void onPullUpToRefresh() {

        }
    }

}
