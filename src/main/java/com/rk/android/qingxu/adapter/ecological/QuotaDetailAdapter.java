/*
 * Shows quota detail rows, each with four editable value fields, and writes what the user types
 * back into the QuotaDetail objects held by the adapter. getView inflates each row view once,
 * gives every field a TextWatcher bound to the shared ViewHolder, and on every bind stores the row
 * position in each field's tag. The watchers read that tag to find which entry of quotaDetails to
 * update. displayMode decides whether the row name shows the quota or the town, and editable turns
 * the four fields on or off.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.QuotaDetail;

import java.util.ArrayList;
import java.util.List;

public final class QuotaDetailAdapter extends BaseAdapter {

	private List<QuotaDetail> quotaDetails;
	
	/**
	 * 0 shows getQuota as the row name; any other value shows getTown.
	 */
	private int displayMode = 0;
	/**
	 * Read only in getView, so after setEditable the caller must refresh the list before rows
	 * already on screen change.
	 */
	private boolean editable = false;
	
	private Activity activity;

	public QuotaDetailAdapter(Activity activity, List<QuotaDetail> quotaDetails, int displayMode, boolean editable) {
		super();
		this.activity = activity;
		this.displayMode = displayMode;
		this.editable = editable;
		setQuotaDetails(quotaDetails);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Returns the internal list itself, which holds any values the watchers have written.
	 */
	public List<QuotaDetail> getQuotaDetails() {
		return quotaDetails;
	}
	
	@Override
	public int getCount() {
		if (quotaDetails == null) {
			return 0;
		}
		else {
			return quotaDetails.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getDetail(position);
	}
	
	private QuotaDetail getDetail(int position) {
		if (quotaDetails == null) {
			return null;
		}
		else {
			return quotaDetails.get(position);
		}
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuotaDetail quotaDetail = getDetail(position);
		if (quotaDetail == null) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_jiedao_item, null);
			viewHolder = new ViewHolder();
			viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.linear);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.unitView = (TextView) convertView.findViewById(R.id.tvDanwei);
			viewHolder.completeEdit = (EditText) convertView.findViewById(R.id.etLeiji);
			viewHolder.sortAbsolutelyEdit = (EditText) convertView.findViewById(R.id.etLeijiPaiming);
			viewHolder.percentageEdit = (EditText) convertView.findViewById(R.id.etZengzhang);
			viewHolder.sortIncreaseEdit = (EditText) convertView.findViewById(R.id.etZengzhangPaiming);
			viewHolder.editButton = (TextView) convertView.findViewById(R.id.tvBianji);
			// the tags hold the row position for the text watchers
			viewHolder.completeEdit.setTag(position);
			viewHolder.sortAbsolutelyEdit.setTag(position);
			viewHolder.percentageEdit.setTag(position);
			viewHolder.sortIncreaseEdit.setTag(position);
			// Each watcher is created once per inflated view and keeps the holder rather than a
			// position, so it always looks up whatever position is in the tag at the moment the
			// text changes.
			viewHolder.completeEdit.addTextChangedListener(new CompleteWatcher(viewHolder));
			viewHolder.sortAbsolutelyEdit.addTextChangedListener(new SortAbsolutelyWatcher(viewHolder));
			viewHolder.percentageEdit.addTextChangedListener(new PercentageWatcher(viewHolder));
			viewHolder.sortIncreaseEdit.addTextChangedListener(new SortIncreaseWatcher(viewHolder));
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
			// The tags are updated before the setText calls below. setText fires the watchers, and
			// with a stale tag a recycled view would write this entry's values into the entry it
			// showed before.
			viewHolder.completeEdit.setTag(position);
			viewHolder.sortAbsolutelyEdit.setTag(position);
			viewHolder.percentageEdit.setTag(position);
			viewHolder.sortIncreaseEdit.setTag(position);
		}
		//根据位置position设置背景色
		if (position % 2 == 0) {
			// Both branches set a color, so a recycled view never keeps the stripe of its old
			// position; position 0 gets bg2 and position 1 gets bg1.
			viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg2));
		}
		else {
			viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.color_pm_item_bg1));
		}
		if (displayMode == 0) {
			viewHolder.nameView.setText(quotaDetail.getQuota());
		}
		else {
			viewHolder.nameView.setText(quotaDetail.getTown());
		}
		// The enabled state is set on every bind because a recycled view carries over the state of
		// the row it last showed.
		viewHolder.completeEdit.setEnabled(editable);
		viewHolder.sortAbsolutelyEdit.setEnabled(editable);
		viewHolder.percentageEdit.setEnabled(editable);
		viewHolder.sortIncreaseEdit.setEnabled(editable);
		// TextUtils.isEmpty treats both null and "" as empty, so either case shows the placeholder
		// "--".
		if (TextUtils.isEmpty(quotaDetail.getUnit())) {
			viewHolder.unitView.setText("--");
		}
		else {
			viewHolder.unitView.setText(quotaDetail.getUnit());
		}
		// Each setText here fires the matching watcher. The watcher writes the same non-empty
		// value back and ignores "--", so the placeholder never reaches the model.
		if (TextUtils.isEmpty(quotaDetail.getComplete())) {
			viewHolder.completeEdit.setText("--");
		}
		else {
			viewHolder.completeEdit.setText(quotaDetail.getComplete());
		}
		if (TextUtils.isEmpty(quotaDetail.getSortAbsolutely())) {
			viewHolder.sortAbsolutelyEdit.setText("--");
		}
		else {
			viewHolder.sortAbsolutelyEdit.setText(quotaDetail.getSortAbsolutely());
		}
		if (TextUtils.isEmpty(quotaDetail.getPercentage())) {
			viewHolder.percentageEdit.setText("--");
		}
		else {
			viewHolder.percentageEdit.setText(quotaDetail.getPercentage());
		}
		if (TextUtils.isEmpty(quotaDetail.getSortIncrease())) {
			viewHolder.sortIncreaseEdit.setText("--");
		}
		else {
			viewHolder.sortIncreaseEdit.setText(quotaDetail.getSortIncrease());
		}
		return convertView;
	}
	
	/**
	 * The argument must not be null, since addAll reads it. The watchers index this adapter-owned
	 * list by position. No refresh is triggered here.
	 */
	public void setQuotaDetails(List<QuotaDetail> quotaDetails) {
		if (this.quotaDetails == null) {
			this.quotaDetails = new ArrayList<QuotaDetail>();
		}
		this.quotaDetails.clear();
		this.quotaDetails.addAll(quotaDetails);
	}
	
	private static final class ViewHolder {
		private LinearLayout layout;
		private TextView nameView;
		private TextView unitView;
		private EditText completeEdit;
		private EditText sortAbsolutelyEdit;
		private EditText percentageEdit;
		private EditText sortIncreaseEdit;
		private TextView editButton;
	}
	
	/**
	 * Writes typed text into the complete value of the entry whose position is stored in
	 * completeEdit's tag.
	 */
	final class CompleteWatcher implements TextWatcher {

		private ViewHolder holder;
		
		public CompleteWatcher(ViewHolder holder) {
			this.holder = holder;
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			// Empty text and "--" are skipped, so clearing a field keeps the last value written.
			// For example, deleting "12" one character at a time writes "1", then skips "", and
			// the model keeps "1".
			if (!TextUtils.isEmpty(arg0.toString()) && !"--".equals(arg0.toString())) {
				int i = (Integer) holder.completeEdit.getTag();
				QuotaDetail quotaDetail = quotaDetails.get(i);
				quotaDetail.setComplete(arg0.toString());
			}
		}

		/**
		 * Only afterTextChanged does work; the other two callbacks exist because TextWatcher
		 * requires them.
		 */
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}	
		
	}

	/**
	 * Uses the same pattern as CompleteWatcher for sortAbsolutelyEdit, writing through
	 * setSortAbsolutely.
	 */
	final class SortAbsolutelyWatcher implements TextWatcher {

		private ViewHolder holder;
		
		public SortAbsolutelyWatcher(ViewHolder holder) {
			this.holder = holder;
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			if (!TextUtils.isEmpty(arg0.toString()) && !"--".equals(arg0.toString())) {
				int i = (Integer) holder.sortAbsolutelyEdit.getTag();
				QuotaDetail quotaDetail = quotaDetails.get(i);
				quotaDetail.setSortAbsolutely(arg0.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}	
		
	}
	
	/**
	 * Uses the same pattern for percentageEdit, writing through setPercentage.
	 */
	final class PercentageWatcher implements TextWatcher {

		private ViewHolder holder;
		
		public PercentageWatcher(ViewHolder holder) {
			this.holder = holder;
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			if (!TextUtils.isEmpty(arg0.toString()) && !"--".equals(arg0.toString())) {
				int i = (Integer) holder.percentageEdit.getTag();
				QuotaDetail quotaDetail = quotaDetails.get(i);
				quotaDetail.setPercentage(arg0.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}	
		
	}
	
	/**
	 * Uses the same pattern for sortIncreaseEdit, writing through setSortIncrease.
	 */
	final class SortIncreaseWatcher implements TextWatcher {

		private ViewHolder holder;
		
		public SortIncreaseWatcher(ViewHolder holder) {
			this.holder = holder;
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			if (!TextUtils.isEmpty(arg0.toString()) && !"--".equals(arg0.toString())) {
				int i = (Integer) holder.sortIncreaseEdit.getTag();
				QuotaDetail quotaDetail = quotaDetails.get(i);
				quotaDetail.setSortIncrease(arg0.toString());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			
		}	
		
	}
	
}
