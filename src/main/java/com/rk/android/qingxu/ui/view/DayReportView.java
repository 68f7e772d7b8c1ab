/*
 * Shows one station's daily report as a list of station details with pulling disabled. init stores
 * the activity, parent handler, station, date and type, inflates the list and, when a station is
 * given, starts loadData; calls after the first are ignored. loadData notifies the parent handler,
 * then either reports an early failure to this view's DayReportHandler or fires HourChartRequest
 * with that handler. showData is the static entry that replaces the rows and takes the monitoring
 * parameters from the first detail, which getJcParams exposes; refresh reloads for a new date and
 * updateMode only changes the displayed parameter.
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
import com.rk.android.qingxu.request2.HourChartRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 日报的控件
 * */
public class DayReportView extends LinearLayout {

    Handler parentHandler;
    private Handler handler;
    private String reportDate;
    private ZhanDianDetail station;
    private String reportType;
    List<ZhanDianDetail> details;
    List<JcParam> jcParams;
    AirDetailAdapter adapter;
    Activity activity;
    PullToRefreshListView listView;
    /**
     * Guards init so a second call cannot inflate the layout again or replace the handler.
     */
    private boolean initialized;

    public DayReportView(Context context) {
        super(context);
    }

    public DayReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(Activity activity, Handler parentHandler, ZhanDianDetail station, String date, String reportType) {
        if (initialized) return;
        initialized = true;
        this.activity = activity;
        this.parentHandler = parentHandler;
        this.station = station;
        this.reportDate = date;
        this.reportType = reportType;
        // Created before loadData runs so the failure messages and the request have a handler to
        // reach.
        handler = new DayReportHandler(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        View layout = layoutInflater.inflate(R.layout.report_view, this, true);
        listView = layout.findViewById(R.id.listView);
        // Without a station, details, jcParams and adapter stay null; getJcParams and showData
        // create the lists when they need them.
        if (null != this.station) {
            details = new ArrayList<>();
            jcParams = new ArrayList<>();
            adapter = new AirDetailAdapter(this.activity, details, this.reportType, false);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            listView.setAdapter(adapter);
            loadData();
        }
    }

    private void loadData() {
        // The parent receives message 10024 before any check, so it is notified on every load
        // attempt, including those abandoned below.
        if (null != parentHandler) {
            Message msg = new Message();
            msg.what = 10024;
            parentHandler.sendMessage(msg);
        }
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msg = new Message();
                // Both early exits, no network and an empty date, send the same 6002 message to
                // this view's own handler instead of starting a request.
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }
        if (TextUtils.isEmpty(reportDate)) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }
        // Reached only with a network and a non-empty date; station must be non-null for getCode.
        new HourChartRequest(activity, handler, station.getCode(), reportDate).requestHourChart();
    }

    /**
     * Clears the rows and pushes the empty list to the adapter before reloading, so the previous
     * date's rows are not shown while the request runs.
     */
    public final void refresh(String date, String re) {
        this.reportDate = date;
        this.reportType = re;
        if (null == details) details = new ArrayList<>();
        details.clear();
        if(null != adapter) {
            adapter.setParamCode(reportType);
            adapter.setDetails(details);
            adapter.notifyDataSetChanged();
        }
        loadData();
    }

    /**
     * Changes only the parameter the adapter displays; rows are kept and no request is made.
     */
    public final void updateMode(String re) {
        this.reportType = re;
        if(null != adapter) {
            adapter.setParamCode(this.reportType);
            adapter.notifyDataSetChanged();
        }
    }

    public final List<JcParam> getJcParams() {
        if (null == jcParams) {
            jcParams = new ArrayList<>();
        }
        return jcParams;
    }

    /**
     * 用请求返回的站点数据刷新列表，并取第一条的监测参数
     * */
    static void showData(DayReportView view, List list) {
        // A null or empty reply changes nothing, so after refresh the list stays empty.
        if (list != null && list.size() != 0) {
            if (null == view.details) view.details = new ArrayList<>();
            view.details.clear();
            view.details.addAll(list);
            if (null == view.jcParams) view.jcParams = new ArrayList<>();
            view.jcParams.clear();
            // Parameters come only from the first detail; if it is null or has no signals,
            // jcParams ends up empty. The list is raw, so its elements are cast to ZhanDianDetail
            // here.
            if (list.get(0) != null && ((ZhanDianDetail) list.get(0)).getSignalList() != null
                    && ((ZhanDianDetail) list.get(0)).getSignalList().size() > 0) {
                view.jcParams.addAll(((ZhanDianDetail) list.get(0)).getSignalList());
            }
            view.listView.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
            if (null != view.adapter) {
                view.adapter.setDetails(view.details);
                view.adapter.notifyDataSetChanged();
            }
        }
    }

}
