/*
 * A pull-to-refresh list of warning entries. The Activity constructor inflates the layout, creates
 * a DuiBiHandler and a WarnAdapter over the entities list, and puts the list into the refreshing
 * state. Pulling down calls loadData, which either toasts and sends 6002 to the handler when
 * offline or asks AirWarnTypeLoader for the warning list with that handler. completeRefresh and
 * showData are the static hooks that end the refreshing state and replace the rows.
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
import com.rk.android.qingxu.request2.AirWarnTypeLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警数据的对比
 * */
public class DuiBiView extends RelativeLayout {

    private Handler handler;
    Activity activity;
    PullToRefreshListView listView;
    List<WarnEntity> entities;
    WarnAdapter adapter;

    /**
     * Builds only an empty RelativeLayout; the list, handler and adapter exist only when the
     * Activity constructor is used.
     */
    public DuiBiView(Context context) {
        super(context);
    }

    public DuiBiView(Activity activity) {
        // The view itself uses the application context, while the activity is kept for inflation,
        // the adapter and string lookups.
        this(activity.getApplicationContext());
        this.activity = activity;
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        View layout = layoutInflater.inflate(R.layout.gone_view, this, true);
        listView = layout.findViewById(R.id.listView);
        handler = new DuiBiHandler(this);
        entities = new ArrayList<>();
        adapter = new WarnAdapter(this.activity, entities);
        // Only pulling from the top reloads; onPullUpToRefresh does nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new RefreshListener());
        listView.setAdapter(adapter);
        listView.setRefreshing();
    }

    /**
     * 结束列表的刷新状态
     * */
    static void completeRefresh(DuiBiView view) {
        // Checked for null because the Context constructor never creates the list.
        if (view.listView != null) {
            view.listView.onRefreshComplete();
        }
    }

    /**
     * 用请求返回的预警数据刷新列表
     * */
    static void showData(DuiBiView view, List list) {
        // A null or empty reply keeps the current rows; otherwise the list contents are replaced
        // in place and handed to the adapter again.
        if (list != null && list.size() != 0) {
            if (view.entities == null) {
                view.entities = new ArrayList<>();
            }
            view.entities.clear();
            view.entities.addAll(list);
            view.listView.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
            if (view.adapter != null) {
                view.adapter.setWarns(view.entities);
                view.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Takes the view explicitly; RefreshListener passes its enclosing instance.
     */
    static void loadData(DuiBiView view) {
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(view.activity.getString(R.string.str_connectivity_failed));
            if (view.handler != null) {
                Message msg = new Message();
                // Offline, the handler gets 6002 and no request is made.
                msg.what = 6002;
                view.handler.sendMessage(msg);
            }
            return;
        }
        new AirWarnTypeLoader(view.activity, view.handler).requestWarnList();
    }

    private final class RefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView> {

        @Override
        public final void onPullDownToRefresh() {
            loadData(DuiBiView.this);
        }

        @Override
        public final void onPullUpToRefresh() {
        }
    }

}
