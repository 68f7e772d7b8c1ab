/*
 * Lists groups of messages; each row shows a header date taken from the group's first message
 * above a grid of that group. A MessageAdapter fills each row's grid. The constructor and
 * setGroups copy the groups into the adapter's own list. messageType picks the date field and
 * format of the header and is passed on to each MessageAdapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.MessageBean;
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息日报、周报列表父ListView Adapter
 */
public final class TimeMessageAdapter extends BaseAdapter {
	private Activity activity;
	private List<List<MessageBean>> groups = new ArrayList<List<MessageBean>>();
	private int messageType; // 标明消息类型

	public TimeMessageAdapter(Activity activity, List<List<MessageBean>> groups, int messageType) {
		this.activity = activity;
		if(groups != null) {
			this.groups.addAll(groups);
		}
		this.messageType = messageType;
	}

	public void setGroups(List<List<MessageBean>> groups) {
        // The argument must be non-null for addAll; nothing is redrawn until notifyDataSetChanged
        // is called.
        if (this.groups == null) {
            this.groups = new ArrayList<List<MessageBean>>();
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
		TimeMessageViewHolder holder;
		// Set only while inflating a new row; for a recycled row it stays null, so the bind below
		// makes a fresh MessageAdapter for the grid each time.
		MessageAdapter adapter = null;
		if (convertView == null) {
			holder = new TimeMessageViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.timemessage_list_item, parent,false);
			holder.contentGrid = (NoScrollGridView) convertView.findViewById(R.id.gvContent);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			convertView.setTag(holder);
			// A new row gets its grid adapter here, and the bind below then refreshes that same
			// adapter through setMessages.
			if (groups.get(position) != null && groups.get(position).size() > 0) {
				adapter = new MessageAdapter(activity, groups.get(position), messageType);
				holder.contentGrid.setAdapter(adapter);
			}
		} else {
			holder = (TimeMessageViewHolder) convertView.getTag();
		}
		
		// Null or empty groups skip both the header and the grid, since the header reads the
		// group's first message.
		if (groups.get(position) != null && groups.get(position).size() > 0) {
			// Types 3 and 2 read the date from getSummary, and type 4 from getDataTime. The string
			// must parse as a long, or parseLong throws NumberFormatException. Type 3 prints a
			// short date, types 2 and 4 print a Chinese year-month form, and any other type leaves
			// the header text unchanged.
			if (messageType == 3) {
				holder.timeView.setTextColor(activity.getResources().getColor(R.color.shibao_titel));
				holder.timeView.setText(DateUtils.formatDateShort(Long.parseLong(groups.get(position).get(0).getSummary())));
			} else if (messageType == 2) {
				holder.timeView.setTextColor(activity.getResources().getColor(R.color.ribao_titel));
				holder.timeView.setText(DateUtils.formatYearMonthChinese(Long.parseLong(groups.get(position).get(0).getSummary())));
			} else if (messageType == 4) {
				holder.timeView.setTextColor(activity.getResources().getColor(R.color.shibao_titel));
				holder.timeView.setText(DateUtils.formatYearMonthChinese(Long.parseLong(groups.get(position).get(0).getDataTime())));
			}
			if (adapter == null) {
				adapter = new MessageAdapter(activity, groups.get(position), messageType);
				holder.contentGrid.setAdapter(adapter);
			} else {
				adapter.setMessages(groups.get(position));
				adapter.notifyDataSetChanged();
			}
		}
		return convertView;
	}

	public final class TimeMessageViewHolder {
		public TextView timeView;
		public NoScrollGridView contentGrid;

	}

}
