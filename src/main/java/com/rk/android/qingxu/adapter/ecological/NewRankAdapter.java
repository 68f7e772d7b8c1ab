/*
 * Binds RankCommon entries to rank_new_item rows showing a 1-based rank, name, district and a
 * value badge, with the district hidden for two tab keys. Data arrives through the constructor or
 * setData, which copies the list, stores the tab key and redraws. The rows themselves get no click
 * handler. Instead, each row's video area opens VideoListActivity for that entry's coordinates
 * through NewRankClickListener, which reads the package-private activity field.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.ArrayList;
import java.util.List;

public final class NewRankAdapter extends BaseAdapter {
    /**
     * Set by the constructor and shared with NewRankClickListener for starting activities.
     */
    Activity activity;
    private List<RankCommon> rankList;
    private String tabKey;

    @Override
    public final Object getItem(int pos) {
        return getRank(pos);
    }

    public NewRankAdapter(Activity context, List<RankCommon> currRankList, String currTabKey) {
        activity = context;
        // Stored here too because setData returns before saving the key when the list is null.
        tabKey = currTabKey;
        setData(currRankList, currTabKey);
    }

    public final void setData(List<RankCommon> currRankList, String currTabKey) {
        if (rankList == null) {
            rankList = new ArrayList<RankCommon>();
        }
        // A null list leaves the current rows and tab key untouched and skips the redraw.
        if (currRankList == null) {
            return;
        }
        rankList.clear();
        rankList.addAll(currRankList);
        tabKey = currTabKey;

        // Unlike DlRankAdapter and XzRankAdapter, loading data here redraws at once.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (rankList == null)
            return 0;
        return rankList.size();
    }

    public final RankCommon getRank(int pos) {
        if (rankList == null)
            return null;
        return rankList.get(pos);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        RankCommon rank = getRank(pos);
        if (rank == null) {
            return null;
        }
        NewRankAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NewRankAdapter.ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.rank_new_item, null);
            viewHolder.rankView = (TextView) convertView.findViewById(R.id.tvPaiMing);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.tvValue);
            viewHolder.areaView = (TextView) convertView.findViewById(R.id.tvDistrict);
            viewHolder.rankLayout = (LinearLayout) convertView.findViewById(R.id.llRank);
            viewHolder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.rlVideo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The district column is hidden for these tab keys
        if ("yc".equals(tabKey)) {
            viewHolder.areaView.setVisibility(View.GONE);
        } else if ("yccq".equals(tabKey)) {
            viewHolder.areaView.setVisibility(View.GONE);
        } else {
            // This branch is needed because a recycled row may have been hidden under an earlier
            // key.
            viewHolder.areaView.setVisibility(View.VISIBLE);
        }

        if (pos % 2 == 0) {
            viewHolder.rankLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
        } else {
            viewHolder.rankLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
        }
        viewHolder.nameView.setText( rank.getNameStr());
        viewHolder.rankView.setText(pos + 1 + "");
        viewHolder.areaView.setText(rank.getArea());
        // An online state of 0 shows "NA" on the offline badge; otherwise the value appears on a
        // drawable picked from the level.
        if (rank.getOnLineState() == 0) {
            viewHolder.valueView.setText("NA");
            viewHolder.valueView.setBackgroundResource(R.drawable.btn_offline);
        } else {
            viewHolder.valueView.setText(rank.getValueStr());
            viewHolder.valueView.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(rank.getLevel()));
        }
        // The video area is made visible on each bind and is the only part given a listener, so
        // taps elsewhere in the row do nothing here.
        viewHolder.videoLayout.setVisibility(View.VISIBLE);
        viewHolder.videoLayout.setOnClickListener(new NewRankClickListener(this, rank));
        return convertView;
    }

    private static final class ViewHolder {
        private RelativeLayout videoLayout;
        private LinearLayout rankLayout;
        private TextView rankView, nameView, valueView, areaView;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it show on the next
     * redraw.
     */
    public final List<RankCommon> getRankList() {
        return rankList;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }
}
