/*
 * Binds task records to list rows showing the start day and minute, the title coloured by event
 * level, and a status label. The constructor fills the adapter's own copy of the tasks through
 * setItems, and getView reads that copy by position, reusing rows through a view holder stored in
 * each row's tag.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.library.util.DateUtil;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.util.StatusTextStyler;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter2 extends BaseAdapter {
	private Activity activity;
	private List<TaskInfo> items;

	public TaskAdapter2(Activity activity, List<TaskInfo> items) {
		this.activity = activity;
		setItems(items);
	}

	/**
	 * Copies the given tasks into the adapter's own list without notifying observers; after a call
	 * on a list already on screen, notifyDataSetChanged is needed before rows change. A null
	 * argument makes addAll throw.
	 */
	public void setItems(List<TaskInfo> items) {
		if (this.items == null) {
			this.items = new ArrayList<TaskInfo>();
		}
		this.items.clear();
		this.items.addAll(items);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	@Override
	public TaskInfo getItem(int position) {
		if (items == null) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TaskInfo item = getItem(position);
		if (item == null) {
			return null;
		}
		TaskViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.chuli_task_item, null);

			holder = new TaskViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tvItemTitle);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.tvItemState);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.tvItemTimeDay);
			holder.minuteText = (TextView) convertView
					.findViewById(R.id.tvItemTimeMinute);
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}
		// A blank start time clears both date fields, since a recycled row would otherwise keep
		// the previous task's date.
		if (!TextUtils.isEmpty(item.getEventStartTime())) {
			holder.dayText.setText(DateUtil.formatDay(item.getEventStartTime()));
			holder.minuteText.setText(DateUtil.formatMinute(item.getEventStartTime()));
		} else {
			holder.dayText.setText("");
			holder.minuteText.setText("");
		}
		holder.titleText.setText(item.getEventTitle());
		// Level 0 titles are black and level 1 titles red; the colour is set on each bind because
		// rows are recycled.
		if (item.getEventLevel() == 0) {
			holder.titleText.setTextColor(activity.getResources().getColor(
					R.color.black));
		} else if (item.getEventLevel() == 1) {
			holder.titleText.setTextColor(activity.getResources().getColor(
					R.color.red));
		}
		StatusTextStyler.applyStatusText(holder.stateText, item.getEventStatusInt());
		return convertView;
	}

	private static class TaskViewHolder {
		private TextView dayText;
		private TextView minuteText;
		private TextView titleText; // 标题
		private TextView stateText;
	}

}
