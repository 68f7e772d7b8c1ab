/*
 * Shows report messages grouped by time. Each outer row is one group, with a heading built from
 * the first message's timestamp above a non-scrolling grid that a TimeMessageItemAdapter fills
 * with the group's messages. contentType picks the timestamp field, heading format and colour: 4
 * reads dataTime and 3 and 2 read summary. setGroups swaps in new groups but does not notify, so
 * callers refresh the list afterwards.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时报的分组listview记载适配器
 *
 *
 */
public class TimeGroupAdapter extends BaseAdapter {
    private Activity activity;
    private List<List<MessageBean>> groups = new ArrayList<>();
    /**
     * Also handed unchanged to every TimeMessageItemAdapter, so headings and cells read the same
     * field and use matching colours.
     */
    private int contentType;// 2日报；3时报；4站点日报

    public TimeGroupAdapter(Activity activity, List<List<MessageBean>> groups, int contentType) {
        this.activity = activity;
        if (groups != null) {
            this.groups.addAll(groups);
        }
        this.contentType = contentType;
    }


    /**
     * Clears and refills the same list without calling notifyDataSetChanged. A null argument makes
     * addAll throw NullPointerException after the old groups are already cleared.
     */
    public void setGroups(List<List<MessageBean>> groups) {
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
        this.groups.clear();
        this.groups.addAll(groups);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimeGroupHolder holder;
        // Non-null only when this call inflated a new row for a non-empty group. On a recycled row
        // it stays null, so the later branch builds a fresh item adapter for the grid.
        TimeMessageItemAdapter adapter = null;
        if (convertView == null) {
            holder = new TimeGroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.timemessage_list_item, parent, false);
            holder.gridContent = (NoScrollGridView) convertView.findViewById(R.id.gvContent);
            holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
            // A null or empty group gets no grid adapter and no heading here or below, leaving the
            // row as inflated or as recycled.
            if (groups.get(position) != null && groups.get(position).size() > 0) {
                adapter = new TimeMessageItemAdapter(activity, groups.get(position), contentType);
                holder.gridContent.setAdapter(adapter);
            }
        } else {
            holder = (TimeGroupHolder) convertView.getTag();
        }
        if (groups.get(position) != null && groups.get(position).size() > 0) {
            // Other contentType values leave the heading text and colour unchanged but still fill
            // the grid.
            if (contentType == 4) {
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.shibao_titel));
                // The timestamp is stored as a string and parsed with Long.parseLong, so a
                // non-numeric value throws NumberFormatException.
                holder.timeText.setText(DateUtils.formatYearMonthChinese(Long.parseLong(groups.get(position).get(0).getDataTime())));
            } else if (contentType == 3) {
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.shibao_titel));
                // Hourly reports take the group time from summary, not dataTime, and use the
                // hour-group title format.
                holder.timeText.setText(DateUtil.formatHourGroupTitle(Long.parseLong(groups.get(position).get(0).getSummary())));
            } else if (contentType == 2) {
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.ribao_titel));
                holder.timeText.setText(DateUtils.formatYearMonthChinese(Long.parseLong(groups.get(position).get(0).getSummary())));
            }
            // After inflation the adapter already holds this group, so it is only refilled and
            // notified. Otherwise a new adapter replaces whatever the recycled grid was showing.
            if (adapter == null) {
                adapter = new TimeMessageItemAdapter(activity, groups.get(position), contentType);
                holder.gridContent.setAdapter(adapter);
            } else {
                adapter.setMessages(groups.get(position));
                adapter.notifyDataSetChanged();
            }
        }
        return convertView;
    }


    public class TimeGroupHolder {
        // 消息内容网格
        public NoScrollGridView gridContent;

        // 分组时间
        public TextView timeText;

    }
}
