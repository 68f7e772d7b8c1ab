/*
 * Adapter for one condition group's grid of choices. Each cell shows a MapCondation name and is
 * marked selected when it matches the DataCondition field chosen by type. The item list is copied
 * at construction, while dataCondition is held by reference, so edits made to it elsewhere appear
 * on the next redraw. Each cell's name view gets a new ConditionClickListener built from this
 * adapter and that cell's item.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rk.android.qingxu.R;

import java.util.ArrayList;
import java.util.List;

public final class ConditionItemAdapter extends BaseAdapter {
	private List<MapCondation> conditions;
	private Activity activity;
	int type;
	DataCondition dataCondition;


	/**
	 * The field is always null at this point, so the check simply creates the list. A null
	 * conditions argument throws at addAll.
	 */
	ConditionItemAdapter(Activity activity, List<MapCondation> conditions, int type,DataCondition dataCondition) {
		this.activity = activity;
		this.type =type;
		this.dataCondition = dataCondition;

		if (this.conditions == null) {
			this.conditions = new ArrayList<MapCondation>();
		}

		this.conditions.clear();
		this.conditions.addAll(conditions);
	}

	@Override
	public int getCount() {
		if (conditions == null) {
			return 0;
		}
		return conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return getCondation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private MapCondation getCondation(int position) {
		if (conditions == null) {
			return null;
		}

		return conditions.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MapCondation condation = getCondation(position);
		if (condation == null) {
			return null;
		}

		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.item_condition_item,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvName.setText(condation.getName());

		// The selected state is reset first because a recycled cell keeps the state of the item it
		// showed last. That matters for case 5 and for unknown types, which may not set it.
		viewHolder.tvName.setSelected(false);

		// Type 1 compares chengQu, 2 wuRanWu, 3 the text form of shuJu and 4 shunXu; any other
		// value leaves the cell unselected. In cases 1 to 4 the compared field must be non-null.
		// Example: with shuJu 2, getShuJuStr gives 日, so only the cell named 日 is selected.
		switch (type) {

			case 1:
				viewHolder.tvName.setSelected(dataCondition.getChengQu().equals(condation.getName()));
				break;
			case 2:
				viewHolder.tvName.setSelected(dataCondition.getWuRanWu().equals(condation.getName()));
				break;
			case 3:
				viewHolder.tvName.setSelected(dataCondition.getShuJuStr().equals(condation.getName()));
				break;
			case 4:
				viewHolder.tvName.setSelected(dataCondition.getShunXu().equals(condation.getName()));
				break;
			case 5:
				// Type 5 allows several choices: every cell whose name is in leixing is selected,
				// and a null or empty leixing selects none.
				if (dataCondition.getLeixing() != null && dataCondition.getLeixing().size() > 0) {
					if (dataCondition.getLeixing().contains(condation.getName())) {

						viewHolder.tvName.setSelected(true);
					} else {
						viewHolder.tvName.setSelected(false);
					}


				}
				break;
			default:
				break;

		}
		//清除条目自身的点击监听，点击由 tvName 处理
		convertView.setOnClickListener(null);
		// A new listener is attached on each bind, so a recycled cell reports the item it shows
		// now rather than the earlier one.
		viewHolder.tvName.setOnClickListener(new ConditionClickListener(this,condation));
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tvName)
		TextView tvName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
