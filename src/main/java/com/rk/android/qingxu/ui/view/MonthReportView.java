/*
 * Shows a list of station records for one monitoring parameter, loaded through StationDayChartTask
 * into an AirDetailAdapter. open inflates the view and starts the first request; any later call to
 * open is ignored. reload changes the parameter code and display key, empties the list and
 * requests again. refreshData is the static entry point that copies a loaded list into the shared
 * stations and signals lists, which the adapter and getSignals read.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.AirDetailAdapter;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.StationDayChartTask;

import java.util.ArrayList;
import java.util.List;

public class MonthReportView extends LinearLayout {
    PullToRefreshListView listView;

    Activity activity;
    Handler callbackHandler;

    private boolean started;
    private ZhanDianDetail station;
    private String code;
    private String displayKey;
    private Handler dataHandler;
    List<ZhanDianDetail> stations;
    List<JcParam> signals;

    AirDetailAdapter adapter;

    public MonthReportView(Context context) {
        super(context);
    }

    public MonthReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The started flag lets open run only once. With a null entity it still inflates the layout,
     * but it creates no adapter and sends no request.
     */
    public final void open(Activity activity, Handler callbackHandler, ZhanDianDetail entity, String code, String displayKey) {
        if (started) {
            return;
        }
        started = true;

        this.activity = activity;
        this.callbackHandler = callbackHandler;
        this.station = entity;
        this.code = code;
        this.displayKey = displayKey;

        // dataHandler is given this view; the request task and the early-failure messages are all
        // sent to it.
        this.dataHandler = new MonthReportViewHandler(this);
        View view = LayoutInflater.from(this.activity).inflate(R.layout.report_view, this, true);

        listView = (PullToRefreshListView) view.findViewById(R.id.listView);

        if (this.station != null) {
            stations = new ArrayList<>();
            signals = new ArrayList<>();
            adapter = new AirDetailAdapter(this.activity, stations, this.displayKey, true);
            // Pull-to-refresh is disabled, so new data arrives only through open or reload.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            listView.setAdapter(adapter);
            requestData();
        }
    }

    private void requestData() {
        // Message 10024 goes to the caller's handler before any checks, so the caller hears of
        // every attempt, including those that fail at once.
        if (callbackHandler != null) {
            Message msg = new Message();
            msg.what = 10024;
            callbackHandler.sendMessage(msg);
        }

        // Without a network, or without a parameter code, dataHandler gets message 6002 and no
        // task is created.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            if (dataHandler != null) {
                Message msg = new Message();
                msg.what = 6002;
                dataHandler.sendMessage(msg);
            }
            return;
        }

        if (TextUtils.isEmpty(code)) {
            if (dataHandler != null) {
                Message msg = new Message();
                msg.what = 6002;
                dataHandler.sendMessage(msg);
            }
            return;
        }

        // The task takes the station's own code plus the selected parameter code and reports to
        // dataHandler.
        StationDayChartTask task = new StationDayChartTask(activity, dataHandler, station.getCode(), code);
        task.request();
    }

    /**
     * Empties the list and redraws it before the new request, so old rows are not shown under the
     * new key.
     */
    public final void reload(String code, String displayKey) {
        this.code = code;
        this.displayKey = displayKey;

        if (this.stations == null) {
            this.stations = new ArrayList<>();
        }
        this.stations.clear();
        if (adapter != null) {
            adapter.setParamCode(this.displayKey);
            adapter.setDetails(stations);
            adapter.notifyDataSetChanged();
        }
        requestData();
    }

    /**
     * Changes only which parameter the adapter displays; no data is requested.
     */
    public final void setDisplayKey(String displayKey) {
        this.displayKey = displayKey;
        if (adapter != null) {
            adapter.setParamCode(this.displayKey);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list that refreshData fills, creating an empty one if none exists yet.
     */
    public final List<JcParam> getSignals() {
        if (signals == null) {
            signals = new ArrayList<>();
        }
        return signals;
    }

    // 数据加载完成后刷新列表和因子列表
    static void refreshData(MonthReportView view, List list) {
        // A null or empty result leaves the current rows and signals untouched. Signals come from
        // the first record only; for example, 30 records with 5 signals each yield 5 entries.
        if (list != null && list.size() != 0) {
            if (view.stations == null) {
                view.stations = new ArrayList<>();
            }
            view.stations.clear();
            view.stations.addAll(list);
            if (view.signals == null) {
                view.signals = new ArrayList<>();
            }
            view.signals.clear();
            if (list.get(0) != null && ((ZhanDianDetail) list.get(0)).getSignalList() != null
                    && ((ZhanDianDetail) list.get(0)).getSignalList().size() > 0) {
                view.signals.addAll(((ZhanDianDetail) list.get(0)).getSignalList());
            }
            view.listView.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
            if (view.adapter != null) {
                view.adapter.setDetails(view.stations);
                view.adapter.notifyDataSetChanged();
            }
        }
    }
}
