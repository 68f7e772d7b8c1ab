/*
 * A row view for one standard station. It shows the station's name and its PM2.5 text with a level
 * label, and shows a check icon when ZhanDianDBUtil already holds the station code. Tapping the
 * row stores a station that is not yet stored and sends the handler message 10016 carrying that
 * station. A station that is already stored only triggers a toast.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirLevelUtil;

/**
 * 标准站
 */
public class BiaoZhunView extends RelativeLayout implements View.OnClickListener
{
    private Activity activity;
    private TextView nameView;
    private TextView pm25View;
    private ImageView checkIcon;
    private Handler handler;
    private ZhanDianDetail station;
    private ZhanDianDBUtil dbUtil;


    public BiaoZhunView(Context context)
    {
        super(context);
    }

    /**
     * The parent is built on the application context, but the layout is inflated with the
     * activity, so resources resolve through the activity.
     */
    public BiaoZhunView(Activity activity, Handler handler, ZhanDianDetail station)
    {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        this.station = station;
        View view = LayoutInflater.from(activity).inflate(R.layout.biao_zhun_view, this, true);
        nameView = (TextView) view.findViewById(R.id.tvName);
        pm25View = (TextView) view.findViewById(R.id.tvPm25);
        checkIcon = (ImageView) view.findViewById(R.id.ivDuiHao);
        // The listener is set on the inflated root, which is this view itself because the layout
        // is attached to it, so a tap anywhere on the row triggers onClick.
        view.setOnClickListener(this);

        if (this.station != null)
        {
            nameView.setText(this.station.getNameStr());
            // Online state 0 shows "NA  NA" and never reads getWuRanWu, so offline stations need
            // no pollutant data.
            if (this.station.getOnLineState() == 0)
            {
                pm25View.setText("NA  NA");
            }
            else
            {
                pm25View.setText(this.station.getWuRanWu().getPm25Str() + "  " + AirLevelUtil.getAqiLevelText(this.station.getWuRanWu().getPm25()));
            }
            // dbUtil is created only when a station is given, and onClick returns early without
            // it.
            dbUtil = new ZhanDianDBUtil(activity.getContentResolver());
            if (dbUtil.containsAtDB(this.station.getCode()))
            {
                checkIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                checkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        if (station == null)
        {
            return;
        }
        if (dbUtil == null)
        {
            return;
        }

        // This check keeps the same code from being stored twice through this view; the icon is
        // not updated on a later tap.
        if (dbUtil.containsAtDB(station.getCode()))
        {
            ToastUtils2.showToastText("该站点已添加");
            return;
        }

        // The station is stored even when no handler was given; only the notification is skipped.
        dbUtil.addToDB(station);
        if (handler == null)
        {
            return;
        }
        Message msg = new Message();
        msg.what = 10016;
        msg.obj = station;
        handler.sendMessage(msg);
    }
}
