/*
 * A pull-to-refresh list of warning entries, built the same way as the station list: the
 * constructor binds a WarnAdapter to warnList and starts in the refreshing state. A pull-down
 * calls requestData, which either sends message 6002 to ChaoBiaoHandler when offline or starts a
 * WarnListLoader2 with that handler. The static stopRefresh and showList act on a view passed in,
 * ending the spinner and swapping in a new non-empty result.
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
import com.rk.android.qingxu.request2.WarnListLoader2;

import java.util.ArrayList;
import java.util.List;

public class ChaoBiaoView extends RelativeLayout
{
    List<WarnEntity> warnList;
    PullToRefreshListView listView;
    WarnAdapter adapter;
    Activity activity;
    private Handler handler;
    /**
     * onPullDownToRefresh() reloads the list; onPullUpToRefresh() is left empty.
     */
    private final class RefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView>
    {
        @Override
        public final void onPullDownToRefresh()
        {
            // Each pull-down repeats the network check, so going offline mid-session is reported
            // every time.
            ChaoBiaoView.requestData(ChaoBiaoView.this);
        }

        @Override
        public final void onPullUpToRefresh()
        {
        }
    }


    public ChaoBiaoView(Context context)
    {
        super(context);
    }

    public ChaoBiaoView(Activity activity)
    {
        // The parent uses the application context, while the gone_view layout is inflated with the
        // activity.
        this(activity.getApplicationContext());
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.gone_view, this, true);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        // The handler is created before the refresh starts, so requestData can always post to it.
        handler = new ChaoBiaoHandler(this);
        warnList = new ArrayList<WarnEntity>();
        adapter = new WarnAdapter(this.activity, warnList);
        // Only pull-from-start is allowed, which matches the empty pull-up callback.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setRefreshing();
    }

    static void stopRefresh(ChaoBiaoView view)
    {
        if (view.listView != null)
        {
            // A null listView is skipped, so this is harmless before the layout exists.
            view.listView.onRefreshComplete();
        }
    }

    /**
     * The raw List is copied in unchecked, so its elements must be WarnEntity for the adapter to
     * read them.
     */
    static void showList(ChaoBiaoView view, List list)
    {
        // A null or empty result keeps the previous warnings on screen.
        if (list != null && list.size() != 0)
        {
            if (view.warnList == null)
            {
                view.warnList = new ArrayList<WarnEntity>();
            }
            // The list is refilled in place, and setWarns hands the same object back to the
            // adapter before notifying it.
            view.warnList.clear();
            view.warnList.addAll(list);
            view.listView.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
            if (view.adapter != null)
            {
                view.adapter.setWarns(view.warnList);
                view.adapter.notifyDataSetChanged();
            }
        }
    }

    static void requestData(ChaoBiaoView view)
    {
        if (!AndroidUtil.isNetworkAvailable())
        {
            ToastUtils2.showToastText(view.activity.getString(R.string.str_connectivity_failed));
            if (view.handler != null)
            {
                Message msg = new Message();
                // This is the same 6002 code the station list uses for the offline case, so the
                // handler can end the refresh without a loader result.
                msg.what = 6002;
                view.handler.sendMessage(msg);
            }
            return;
        }
        // The loader gets the activity and this view's handler, so its results come back through
        // ChaoBiaoHandler.
        new WarnListLoader2(view.activity, view.handler).load();
    }
}
