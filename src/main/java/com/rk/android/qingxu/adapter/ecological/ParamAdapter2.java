/*
 * Lists parameter entries as tappable name rows and reports the tapped entry to a Handler supplied
 * by the caller. The given list is copied into an ArrayList the adapter owns. getView binds each
 * entry into a recycled row kept in a ViewHolder. Each bind attaches a fresh ParamClickListener,
 * which reads the adapter's handler field at tap time. Entries whose select type is 1 are drawn in
 * the selected look.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;

import java.util.ArrayList;
import java.util.List;

public final class ParamAdapter2 extends BaseAdapter {

	private List<ParamInfo> paramList;
	
	private int mode = 0;
	
	private Activity activity;
	Handler handler = null;

	public ParamAdapter2(Activity activity, List<ParamInfo> paramList, Handler handler) {
		super();
		this.activity = activity;
		// setParamList copies the entries into the adapter's own list, so later changes to the
		// caller's list are not seen until setParamList is called again.
		setParamList(paramList);
		this.handler = handler;
	}
	
	@Override
	public int getCount() {
		if (paramList == null) {
			return 0;
		}
		else {
			return paramList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getParam(position);
	}
	
	private ParamInfo getParam(int position) {
		if (paramList == null) {
			return null;
		}
		else {
			return paramList.get(position);
		}
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ParamInfo paramInfo = getParam(position);
		if (paramInfo == null) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.map_param_item, null);
			viewHolder = new ViewHolder();
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rlParam);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.nameView.setText(paramInfo.getDisplayName());
		// Select type 1 disables the row layout and uses white text. Any other value restores the
		// enabled state and the default font color. Both branches are needed because convertView
		// may come from a row that was drawn as selected.
		if (paramInfo.getSelectType() == 1) {
			viewHolder.layout.setEnabled(false);
			viewHolder.nameView.setTextColor(convertView.getResources().getColor(R.color.white));
		}
		else {
			viewHolder.layout.setEnabled(true);
			viewHolder.nameView.setTextColor(convertView.getResources().getColor(R.color.common_font_color));
		}
		// A new listener on every bind ties the click to the entry shown now, not to the entry the
		// recycled view held before.
		convertView.setOnClickListener(new ParamClickListener(this, paramInfo));
		return convertView;
	}
	
	/**
	 * The argument must not be null, since addAll reads it, and an empty list gives zero rows. The
	 * same list object is cleared and refilled. This method does not call notifyDataSetChanged, so
	 * the caller refreshes the view.
	 */
	public void setParamList(List<ParamInfo> paramList) {
		if (this.paramList == null) {
			this.paramList = new ArrayList<ParamInfo>();
		}
		this.paramList.clear();
		this.paramList.addAll(paramList);
	}
	
	private static final class ViewHolder {
		private RelativeLayout layout;
		private TextView nameView;
	}
	
}
