/*
 * Shows a ranking as rows of order number, name and a coloured value badge. Rows are bound from an
 * adapter-owned copy of the list filled by setRankList. The optional ParamInfo set through
 * setParamInfo decides how online values are coloured. Each row gets a RankClickListener that
 * opens the detail screen for that item, and that listener reads the package-private activity
 * field.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名adapter
 */
public final class RankAdapter extends BaseAdapter {

    /**
     * Adapter-owned copy, created by the first setRankList call, which the constructor makes.
     */
    private List<RankCommon> rankList;

    Activity activity;

    public RankAdapter(Activity activity, List<RankCommon> rankList) {
        this.activity = activity;
        setRankList(rankList);
    }

    @Override
    public int getCount() {
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return getRank(position);
    }

    private RankCommon getRank(int position) {
        return rankList == null ? null : rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The indicator being ranked; when null, values are coloured by level. Setting it does not
     * redraw the list, so notifyDataSetChanged must follow.
     */
    private ParamInfo paramInfo;

    public void setParamInfo(ParamInfo paramInfo) {
        this.paramInfo = paramInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final RankCommon item = getRank(position);
        if (item == null) {
            return null;
        }
        RankHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.rank_item, null);
            holder = new RankHolder();
            holder.orderView = (TextView) convertView.findViewById(R.id.tvPaiMing);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.valueView = (TextView) convertView.findViewById(R.id.tvValue);

            convertView.setTag(holder);
        } else {
            holder = (RankHolder) convertView.getTag();
        }
        holder.nameView.setText(item.getNameStr());
        holder.orderView.setText(String.valueOf(item.getOrder()));
        // An online state of 0 shows "NA" on the offline background, whatever the value or
        // indicator.
        if (item.getOnLineState() == 0) {
            holder.valueView.setText("NA");
            holder.valueView.setBackgroundResource(R.drawable.btn_offline);
        } else {
            holder.valueView.setText(item.getValueStr());

            // For the indicator whose display name is exactly 综合指数 (composite index), every online
            // value gets the btn_you background. Any other indicator, or none, maps the item's
            // level to a drawable through AirLevelUtil.
            if (paramInfo != null && paramInfo.getDisplayName().equals("综合指数")) {
                holder.valueView.setBackgroundResource(R.drawable.btn_you);
            } else {
                holder.valueView.setBackgroundResource(AirLevelUtil
                        .getBtnDrawableByLevel(item.getLevel()));
            }

        }

        // A new listener on every bind ties the tap to this row's current item, also on recycled
        // views.
        convertView.setOnClickListener(new RankClickListener(this,item));

        return convertView;
    }


    private static final class RankHolder {
        private TextView orderView;
        private TextView nameView;
        private TextView valueView;
    }


    /**
     * Clear then addAll replaces the contents of the one list instance. This method does not
     * notify, so after a later call the owner must call notifyDataSetChanged.
     */
    public void setRankList(List<RankCommon> list) {
        if (this.rankList == null) {
            this.rankList = new ArrayList<>();
        }

        this.rankList.clear();
        this.rankList.addAll(list);
    }
}
