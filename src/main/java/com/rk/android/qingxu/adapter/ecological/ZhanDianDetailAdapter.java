/*
 * Lists sites with their name and PM2.5 reading, plus a check mark for sites already in the local
 * database. Tapping a row saves that site through ZhanDianAddClickListener, which reads this
 * adapter's activity and handler fields. The handler passed here therefore receives the message
 * sent after each new save. The check mark is recomputed from the database on each getView, so a
 * save shows only after the list redraws.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.ZhanDianDBUtil;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：站点详情一览列表的适配器
 */
public final class ZhanDianDetailAdapter extends BaseAdapter {
    /**
     * Package-visible for ZhanDianAddClickListener, which takes its content resolver from here.
     */
    Activity activity;
    /**
     * May be null; the add listener then saves without notifying.
     */
    Handler handler;
    private List<ZhanDianDetail> details;

    public ZhanDianDetailAdapter(Activity activity, Handler handler, List<ZhanDianDetail> details) {
        this.activity = activity;
        this.handler = handler;
        // Copies the caller's list through setDetails. The argument must be non-null, since addAll
        // of null throws NullPointerException.
        setDetails(details);
    }

    @Override
    public final int getCount() {
        if (details == null) return 0;
        return details.size();
    }

    private ZhanDianDetail getDetail(int position) {
        if (details == null) return null;
        return details.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getDetail(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ZhanDianDetail detail = getDetail(position);
        if (detail == null) return null;

        ZhanDianDetailViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.xz_item_item, null);
            holder = new ZhanDianDetailViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tvName);
            holder.pm25View = (TextView)convertView.findViewById(R.id.tvPm25);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.ivDuiHao);
            convertView.setTag(holder);
        } else {
            holder = (ZhanDianDetailViewHolder)convertView.getTag();
        }
        holder.nameView.setText(detail.getNameStr());
        // An online state of 0 shows placeholders without touching the pollutant data. Any other
        // state reads getWuRanWu, which must then be non-null.
        if (detail.getOnLineState() == 0) {
            holder.pm25View.setText("NA  NA");
        } else {
            // The text is the PM2.5 string, two spaces, and the level text that AirLevelUtil
            // derives from the numeric PM2.5 value.
            holder.pm25View.setText(detail.getWuRanWu().getPm25Str()
                    + "  " + AirLevelUtil.getAqiLevelText(detail.getWuRanWu().getPm25()));
        }
        // One database lookup happens per bound row. INVISIBLE rather than GONE keeps the icon's
        // space, so checked and unchecked rows line up.
        ZhanDianDBUtil dbUtil = new ZhanDianDBUtil(activity.getContentResolver());
        if (dbUtil.containsAtDB(detail.getCode())) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(new ZhanDianAddClickListener(this, detail));
        return convertView;
    }

    /**
     * Replaces the entries in place without notifying; call notifyDataSetChanged afterwards.
     */
    public final void setDetails(List<ZhanDianDetail> details) {
        if (this.details == null) {
            this.details = new ArrayList<>();
        }
        this.details.clear();
        this.details.addAll(details);
    }

    /**
     * Caches one site row's child views in the row's tag for reuse.
     */
    private static final class ZhanDianDetailViewHolder {
        private TextView nameView;
        private TextView pm25View;
        private ImageView checkIcon;
    }
}
