/*
 * Lists one row per station detail, showing a time label and one pollutant value coloured by its
 * level. getView builds each row from the adapter's own copy of the details, which setDetails
 * fills. The time text follows the week-format flag given at construction. The value cell shows
 * the reading whose code equals paramCode, or the detail's PM2.5 figure when there is no such
 * reading. setDetails and setParamCode only change state, so callers call notifyDataSetChanged to
 * redraw a shown list.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点查看Adapter
 */
public final class AirDetailAdapter extends BaseAdapter {

    private Activity activity;
    private List<ZhanDianDetail> details;
    /**
     * Code matched against each reading's param code. equals is called on it, so it must be
     * non-null whenever a detail has readings.
     */
    private String paramCode;
    /**
     * True selects getWeekFormatTime for the time column, false selects getFormatTimeSimple.
     */
    private boolean useWeekFormat;

    public AirDetailAdapter(Activity activity, List<ZhanDianDetail> details,
                            String paramCode, boolean useWeekFormat) {
        this.activity = activity;
        this.paramCode = paramCode;
        this.useWeekFormat = useWeekFormat;
        // Copies into the adapter's own list, so later changes to the caller's list don't show
        // until setDetails is called again.
        setDetails(details);
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    private ZhanDianDetail getDetail(int position) {
        return details == null ? null : details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhanDianDetail detail = getDetail(position);
        if (detail == null) {
            return null;
        }
        DetailViewHolder holder;
        // Reuses the holder kept in a recycled row's tag, so findViewById runs once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.ri_bao_item, null);
            holder = new DetailViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
            holder.pm25View = (TextView) convertView.findViewById(R.id.tvPm25);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        if (useWeekFormat) {
            holder.timeView.setText(detail.getWeekFormatTime());
        } else {
            holder.timeView.setText(detail.getFormatTimeSimple());
        }
        // Records whether a matching reading was found, so the PM2.5 fallback runs only when none
        // was.
        boolean hasSet = false;
        List<JcParam> params = detail.getSignalList();
        if (params != null && params.size() != 0) {
            for (JcParam param : params) {
                // The first reading with a matching code wins. For example, with codes [A, B] and
                // paramCode B, the second reading is shown and the loop stops.
                if (paramCode.equals(param.getParamCode())) {
                    holder.pm25View.setText(param.getValueStr());
                    // Colour comes from the reading's level here, while the fallback colours by
                    // the raw PM2.5 value through getBtnDrawableByAqi.
                    holder.pm25View.setBackgroundResource(AirLevelUtil.getBtnDrawableByLevel(param.getLevel()));
                    hasSet = true;
                    break;
                }
            }
            if (!hasSet) {
                holder.pm25View.setText(detail.getWuRanWu().getPm25Str());
                holder.pm25View.setBackgroundResource(AirLevelUtil.getBtnDrawableByAqi(detail.getWuRanWu().getPm25()));
            }
        } else {
            holder.pm25View.setText(detail.getWuRanWu().getPm25Str());
            holder.pm25View.setBackgroundResource(AirLevelUtil.getBtnDrawableByAqi(detail.getWuRanWu().getPm25()));
        }
        // Clears any click listener a recycled row may carry.
        convertView.setOnClickListener(null);
        return convertView;
    }

    public void setDetails(List<ZhanDianDetail> details) {
        // The field is null only on the constructor's call; later calls clear and refill the same
        // list. The argument must be non-null, since addAll throws on null.
        if (this.details == null) {
            this.details = new ArrayList<ZhanDianDetail>();
        }
        this.details.clear();
        this.details.addAll(details);
    }

    private static final class DetailViewHolder {
        private TextView timeView;
        private TextView pm25View;
    }

    /**
     * Changes which reading getView looks for; rows already drawn keep their old value until the
     * list is redrawn.
     */
    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }
}
