/*
 * A pull-to-refresh list of station details. The constructor binds a DetailAdapter to stationList,
 * allows only pull-from-start and starts in the refreshing state. Every pull-down goes through
 * requestData, which either reports being offline by sending message 6002 to BiaoZhunZdHandler or
 * starts a ZhanDianListLoader that reports to the same handler. The static helpers stopRefresh and
 * showList take the view as a parameter so that code outside the instance can end the spinner and
 * replace the rows.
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
import com.rk.android.qingxu.request2.ZhanDianListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点列表加载在此
 */
public class BiaoZhunZdView extends RelativeLayout {
    Activity activity;
    PullToRefreshListView listView;
    List<ZhanDianDetail> stationList;
    DetailAdapter adapter;
    private Handler handler;

    public BiaoZhunZdView(Context context) {
        super(context);
    }

    public BiaoZhunZdView(Activity activity) {
        this(activity.getApplicationContext());
        this.activity = activity;
        // The handler is created before any request, so requestData always has a target for its
        // messages.
        handler = new BiaoZhunZdHandler(this);

        View view = LayoutInflater.from(activity).inflate(R.layout.bzzd_view, this, true);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        stationList = new ArrayList<ZhanDianDetail>();
        // The adapter starts on the same list object that showList later refills.
        adapter = new DetailAdapter(this.activity, stationList);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RefreshListener());
        listView.setAdapter(adapter);
        // This is set last, after the listener and adapter are attached.
        listView.setRefreshing();
    }

    static void stopRefresh(BiaoZhunZdView view) {
        if (view.listView != null) {
            // A null listView is skipped, so calling this before the layout is inflated does
            // nothing.
            view.listView.onRefreshComplete();
        }
    }

    /**
     * The raw List is copied into the station list as-is, so its elements must be ZhanDianDetail,
     * or the adapter fails when it reads them.
     */
    static void showList(BiaoZhunZdView view, List list) {
        // A null or empty result leaves the current rows untouched, so a failed reload keeps the
        // old list on screen.
        if (list != null && list.size() != 0) {
            if (view.stationList == null) {
                view.stationList = new ArrayList<ZhanDianDetail>();
            }
            // The list is cleared and refilled in place, so the adapter's reference stays valid.
            // The fade-in animation is set again on every non-empty update.
            view.stationList.clear();
            view.stationList.addAll(list);
            view.listView.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
            if (view.adapter != null) {
                view.adapter.setDetails(view.stationList);
                view.adapter.notifyDataSetChanged();
            }
        }
    }

    static void requestData(BiaoZhunZdView view) {
        // When offline, the user sees a toast, and message 6002 is still sent so the handler can
        // end the refresh.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(view.activity.getString(R.string.str_connectivity_failed));
            if (view.handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                view.handler.sendMessage(msg);
            }
            return;
        }
        new ZhanDianListLoader(view.activity, view.handler).load();
    }

    /**
     * onPullDownToRefresh() reloads the list; onPullUpToRefresh() is left empty.
     */
    private final class RefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView>
    {
        @Override
        public final void onPullDownToRefresh()
        {
            // Every pull-down runs the network check again before loading.
            BiaoZhunZdView.requestData(BiaoZhunZdView.this);
        }

        @Override
        public final void onPullUpToRefresh()
        {
        }
    }
}
