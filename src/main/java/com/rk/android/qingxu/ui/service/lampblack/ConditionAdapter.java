/*
 * List adapter for a filter panel. Each row is one Condition group showing its type name and a
 * grid of choices. The grid is driven by a new ConditionItemAdapter that receives this adapter's
 * DataCondition to mark the current selection. The adapter owns its own list and its own
 * DataCondition instance; setConditions and setDataCondition copy into them and refresh the views.
 * Because that one DataCondition object is handed to every grid, edits made to it through
 * getDataCondition show up once the rows are drawn again.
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
import com.rk.android.qingxu.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public final class ConditionAdapter  extends BaseAdapter {
	private List<Condition> conditions;
	private DataCondition dataCondition;
	private Activity activity;

	/**
	 * The DataCondition is set before the list. A null condition list throws here, because
	 * setConditions calls addAll on it.
	 */
	public ConditionAdapter(Activity activity,List<Condition> conditions,DataCondition dataCondition) {
		super();
		this.activity = activity;
		setDataCondition(dataCondition);
		setConditions(conditions);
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
		return getCondition(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * After construction the list is never null, so this returns null only for a null element; a
	 * position out of range throws.
	 */
	private Condition getCondition(int position) {
		if (conditions == null) {
			return null;
		}

		return conditions.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Condition condition = getCondition(position);
		if (condition == null) {
			return null;
		}

		// Rows are recycled through the view tag. Only a fresh inflate creates a holder, whose
		// constructor binds the row's views.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(activity);
			convertView = layoutInflater.inflate(R.layout.item_condition, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvTypeName.setText(condition.getTypeName());
		// A new grid adapter is built on every getView, so each redraw shows the current state of
		// dataCondition.
		viewHolder.gvData.setAdapter(new ConditionItemAdapter(activity, condition
				.getValues(),condition.getType(),dataCondition));

		return convertView;
	}

	/**
	 * Copies the items into the adapter's own list, so later changes to dataBeans show only when
	 * this is called again.
	 */
	public final void setConditions(List<Condition> dataBeans) {

		if (conditions == null) {
			conditions = new ArrayList<Condition>();
		}

		conditions.clear();
		conditions.addAll(dataBeans);
		notifyDataSetChanged();
		
	}
	
	public final DataCondition getDataCondition() {
		return dataCondition;
	}

	/**
	 * Copies field by field into the adapter's own instance. A null argument resets to chengQuCode
	 * and chengQu 全部, wuRanWu 油烟浓度, shuJu 1 (小时 via getShuJuStr) and shunXu 倒序.
	 */
	public final void setDataCondition(DataCondition dataCondition) {
		if (this.dataCondition == null) {
			this.dataCondition = new DataCondition();
		}
		this.dataCondition.setChengQuCode(dataCondition==null?"全部":dataCondition.getChengQuCode());
		this.dataCondition.setChengQu(dataCondition==null?"全部":dataCondition.getChengQu());
		this.dataCondition.setWuRanWu(dataCondition==null?"油烟浓度":dataCondition.getWuRanWu());
		this.dataCondition.setShuJu(dataCondition==null?1:dataCondition.getShuJu());
		this.dataCondition.setShunXu(dataCondition==null?"倒序":dataCondition.getShunXu());
		// leixing changes only when the argument carries a non-empty list, and then that same list
		// object is stored. Otherwise the adapter keeps the leixing it already had, which is null
		// on first use.
		if (dataCondition!=null&&dataCondition.getLeixing() != null && dataCondition.getLeixing().size() > 0) {
			List<String> lxs = new ArrayList<String>();
			lxs.add("全部");
			this.dataCondition.setLeixing(dataCondition==null?lxs:dataCondition.getLeixing());
		}
		notifyDataSetChanged();

	}


	/**
	 * Holds one row's views, filled in by ButterKnife from the generated binding.
	 */
	static class ViewHolder {
		@BindView(R.id.tvTypeName)
		TextView tvTypeName;
		@BindView(R.id.gvData)
		NoScrollGridView gvData;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
