/*
 * Shows a pull-to-refresh list of WarnEntity items. The Activity constructor inflates gone_view,
 * wires a WarnAdapter over warnList and calls setRefreshing. Pulling down starts a WarnListLoader
 * that reports to a TuBianViewHandler. The static completeRefresh and showWarns take the view to
 * end the refresh indicator and to replace the list contents.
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
import com.rk.android.qingxu.request2.WarnListLoader;

import java.util.ArrayList;
import java.util.List;

public class TuBianView extends RelativeLayout {

    List<WarnEntity> warnList;
    PullToRefreshListView listView;
    WarnAdapter adapter;

    Activity activity;
    private Handler handler;

    public TuBianView(Context context) {
        super(context);
    }

    public TuBianView(Activity activity) {
        // The view itself is built on the application context, while inflation and the adapter use
        // the activity.
        this(activity.getApplicationContext());

        this.activity = activity;

        // 初始化view
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View rootView = inflater.inflate(R.layout.gone_view, this, true);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        handler = new TuBianViewHandler(this);

        warnList = new ArrayList<>();
        adapter = new WarnAdapter(this.activity, warnList);

        // Only a pull from the top refreshes; the pull-up callback is empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullRefreshListener());
        listView.setAdapter(adapter);
        listView.setRefreshing();
    }

    static void completeRefresh(TuBianView view) {
        if (view.listView != null) {
            view.listView.onRefreshComplete();
        }
    }

    static void showWarns(TuBianView view, List list) {
        // Null or empty results are ignored, so the warnings shown before stay on screen.
        if (list == null || list.size() == 0) return;

        if (view.warnList == null) {
            view.warnList = new ArrayList<>();
        }
        view.warnList.clear();
        // The same list is refilled in place and handed to the adapter again before
        // notifyDataSetChanged.
        view.warnList.addAll(list);
        view.listView.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
        if (view.adapter != null) {
            view.adapter.setWarns(view.warnList);
            view.adapter.notifyDataSetChanged();
        }
    }

    private final class  PullRefreshListener implements PullToRefreshBase.OnPullToRefreshListener<ListView> {

        @Override
        public final void onPullDownToRefresh() {
            // 判断是否有网络
            if (!AndroidUtil.isNetworkAvailable()) {
                // Without network, no loader starts and 6002 is sent to the view's own handler
                // instead.
                ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
                if (handler != null) {
                    Message msg = new Message();
                    msg.what = 6002;
                    handler.sendMessage(msg);
                }

                return;
            }

            WarnListLoader warnListLoader = new WarnListLoader(activity, handler);
            warnListLoader.load();
        }

        @Override
        public final void onPullUpToRefresh() {
        }
    }
}
