/*
 * Shows editable quota rows: name, unit and department as text, plus four fields bound to a
 * Quota's remark, increase, sortLast and sortNow. Rows stay empty until setQuotas fills the list
 * and sets the quarter, which getView copies into each Quota as its row is bound. Text watchers
 * write typed values back into the shared quotas list, finding the row through the index kept in
 * each field's tag. setEditable switches between typing into the fields and read-only rows whose
 * taps open ListJiedaoActivity through the Quota click listener classes, and getQuotas hands back
 * the edited list.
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
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Quota;

import java.util.ArrayList;
import java.util.List;

public final class QuotaAdapter extends BaseAdapter {
	/**
	 * Package-private so the click listeners can read names by position; it starts empty, so
	 * getCount is 0 before setQuotas.
	 */
	List<Quota> quotas = new ArrayList<Quota>();
	Activity activity;
	private boolean editable = false;
	// 季度
	private String quarter;
	/**
	 * Set to each Quota as its row is bound, and to the row whose rank2 field was last changed.
	 */
	private Quota selectedQuota;

	public QuotaAdapter(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A null list is ignored and keeps the current rows and quarter; otherwise the entries are
	 * copied and the list is redrawn.
	 */
	public void setQuotas(List<Quota> quotas, String quarter) {
		if (quotas == null)
			return;
		this.quotas.clear();
		this.quotas.addAll(quotas);
		this.quarter = quarter;

		notifyDataSetChanged();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (quotas != null && quotas.size() > 0)
			return quotas.size();

		return 0;
	}

	@Override
	public Object getItem(int index) {
		return quotas.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		QuotaViewHolder holder;

		if (view == null) {
			holder = new QuotaViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.index_item,
					parent, false);

			holder.nameView = (TextView) view.findViewById(R.id.tvName);
			holder.unitView = (TextView) view.findViewById(R.id.tvUnit);
			holder.stateEdit = (EditText) view.findViewById(R.id.tvState);
			holder.growthEdit = (EditText) view.findViewById(R.id.tvGrowth);
			holder.rank1Edit = (EditText) view.findViewById(R.id.tvRank1);
			holder.rank2Edit = (EditText) view.findViewById(R.id.tvRank2);
			holder.dutyUnitView = (TextView) view.findViewById(R.id.tvDutyUnit);

			// Watchers read these tags when text changes, so each field must carry the index of
			// the row it currently shows.
			holder.stateEdit.setTag(index);
			holder.growthEdit.setTag(index);
			holder.rank1Edit.setTag(index);
			holder.rank2Edit.setTag(index);

			// Watchers are added only when a view is inflated, so a recycled view keeps one
			// watcher per field instead of gathering more on each bind.
			holder.stateEdit.addTextChangedListener(new RemarkWatcher(holder));
			holder.growthEdit
					.addTextChangedListener(new IncreaseWatcher(holder));
			holder.rank1Edit
					.addTextChangedListener(new SortLastWatcher(holder));
			holder.rank2Edit.addTextChangedListener(new SortNowWatcher(holder));

			view.setTag(holder);
		} else {
			holder = (QuotaViewHolder) view.getTag();
			// Recycled views get their tags reset to the new index before the setText calls below,
			// so edits land on the row now shown.
			holder.stateEdit.setTag(index);
			holder.growthEdit.setTag(index);
			holder.rank1Edit.setTag(index);
			holder.rank2Edit.setTag(index);
		}
		// In editable mode the fields take focus on touch and every click listener is cleared;
		// otherwise touch focus is off and taps on the row or any field open the list screen for
		// this quota.
		if (editable) {
			holder.stateEdit.setFocusableInTouchMode(editable);
			holder.growthEdit.setFocusableInTouchMode(editable);
			holder.rank1Edit.setFocusableInTouchMode(editable);
			holder.rank2Edit.setFocusableInTouchMode(editable);

			view.setOnClickListener(null);
			holder.stateEdit.setOnClickListener(null);
			holder.growthEdit.setOnClickListener(null);
			holder.rank1Edit.setOnClickListener(null);
			holder.rank2Edit.setOnClickListener(null);
		} else {
			holder.stateEdit.setFocusableInTouchMode(editable);
			holder.growthEdit.setFocusableInTouchMode(editable);
			holder.rank1Edit.setFocusableInTouchMode(editable);
			holder.rank2Edit.setFocusableInTouchMode(editable);

			view.setOnClickListener(new QuotaRowClickListener(this, index));
			holder.stateEdit
					.setOnClickListener(new QuotaStateClickListener(this, index));
			holder.growthEdit
					.setOnClickListener(new QuotaGrowthClickListener(this, index));
			holder.rank1Edit
					.setOnClickListener(new QuotaRank1ClickListener(this, index));
			holder.rank2Edit
					.setOnClickListener(new QuotaRank2ClickListener(this, index)); 
		}

		// setText fires the watchers; because the tags already hold this index, that write-back
		// goes to the same Quota being bound.
		selectedQuota = quotas.get(index);

		// The quarter is stamped on the stored Quota here, so it reaches a Quota only once its row
		// has been bound.
		selectedQuota.setQuarter(quarter);
		holder.nameView.setText(selectedQuota.getName());
		holder.unitView.setText(selectedQuota.getUnit());
		holder.stateEdit.setText(selectedQuota.getRemark());
		holder.growthEdit.setText(selectedQuota.getIncrease());
		holder.rank1Edit.setText(selectedQuota.getSortLast());
		holder.rank2Edit.setText(selectedQuota.getSortNow());
		holder.dutyUnitView.setText(selectedQuota.getDept());

		return view;
	}

	public final class QuotaViewHolder {
		public TextView nameView;
		public TextView unitView;
		public EditText stateEdit;
		public EditText growthEdit;
		public EditText rank1Edit;
		public EditText rank2Edit;
		public TextView dutyUnitView;
	}

	/**
	 * Parses growth text as a double into increase. Empty or non-numeric text, such as a lone
	 * minus sign, leaves the stored value unchanged.
	 */
	final class IncreaseWatcher implements TextWatcher {
		private QuotaViewHolder holder;

		public IncreaseWatcher(QuotaViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(s.toString())) {
				// The position is read when the text changes, not when the watcher is built, so a
				// recycled view writes to whichever row it shows now.
				int position = (Integer) holder.growthEdit.getTag();
				try {
					quotas.get(position).setIncrease(
							Double.valueOf(s.toString()));
				} catch (NumberFormatException e) {
					// A number still being typed, such as "-" or ".", keeps the stored value.
				}
			}
		}
	}

	/**
	 * Copies any non-empty remark text into the Quota at the tagged position; clearing the field
	 * leaves the old remark.
	 */
	final class RemarkWatcher implements TextWatcher {
		private QuotaViewHolder holder;

		public RemarkWatcher(QuotaViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(s.toString())) {
				int position = (Integer) holder.stateEdit.getTag();

				quotas.get(position).setRemark(s.toString());
			}
		}
	}

	/**
	 * Parses rank1 text as an Integer into sortLast. Empty or non-integer text is ignored.
	 */
	final class SortLastWatcher implements TextWatcher {
		private QuotaViewHolder holder;

		public SortLastWatcher(QuotaViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(s.toString())) {
				int position = (Integer) holder.rank1Edit.getTag();
				try {
					quotas.get(position).setSortLast(Integer.valueOf(s.toString()));
				} catch (NumberFormatException e) {
					// Text that is not a whole number, such as "-" or "2.", keeps the stored value.
				}
			}
		}
	}

	/**
	 * Parses rank2 text as an Integer into sortNow and also moves selectedQuota to the edited row.
	 * Non-integer text leaves sortNow unchanged.
	 */
	final class SortNowWatcher implements TextWatcher {
		private QuotaViewHolder holder;

		public SortNowWatcher(QuotaViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!TextUtils.isEmpty(s.toString())) {
				int position = (Integer) holder.rank2Edit.getTag();

				// selectedQuota moves before parsing, so typing "-" still changes it while sortNow
				// keeps its value.
				selectedQuota = quotas.get(position);
				try {
					selectedQuota.setSortNow(Integer.valueOf(s.toString()));
				} catch (NumberFormatException e) {
					// Text that is not a whole number, such as "-" or "2.", keeps the stored value.
				}
			}
		}
	}

	/**
	 * Returns the adapter's own list, not a copy, so it includes every value the watchers have
	 * written.
	 */
	public List<Quota> getQuotas() {
		return quotas;
	}
}
