/*
 * Backs a checkbox list of Cause items. Each row shows a cause name and a checkbox. The checkbox
 * state is read from the Cause object and written back to it, so the selection lives in the
 * caller's Cause instances. The constructor copies the item references into the adapter's own
 * list, so later adds or removes on the caller's list are not seen here, but changes to the items
 * themselves are shared.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.Cause;

import java.util.ArrayList;
import java.util.List;

public class CauseCheckAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The adapter owns this list. A null argument leaves it empty, so getCount returns 0.
	 */
	private List<Cause> causes = new ArrayList<Cause>();

	public CauseCheckAdapter(Context context, List<Cause> userlist) {
		super();
		this.context = context;
		if(null != userlist){
			this.causes.addAll(userlist);
		}
		this.notifyDataSetChanged();
		setup();
	}

	@Override
	public int getCount() {

		return causes.size();
	}

	@Override
	public Object getItem(int position) {

		return causes.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		CauseCheckViewHolder holder = null;
		if (view == null) {

			holder = new CauseCheckViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.pop_item_list, parent, false);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			view.setTag(holder);
		} else {

			holder = (CauseCheckViewHolder) view.getTag();
		}

		// The checked state is reset from the model on every bind, because a recycled row's
		// checkbox may still show the previous item's state.
		holder.checkBox.setChecked(causes.get(position).isChecked());
		
		holder.nameText.setText(causes.get(position).getCauseName());
		final CauseCheckViewHolder holderRef = holder;
		// The listener is replaced on each bind so the captured position matches the row's current
		// item. By the time onClick runs the checkbox has already toggled, so isChecked holds the
		// new value.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				causes.get(position).setChecked(holderRef.checkBox.isChecked());
			}
		});

		return view;
	}

	/**
	 * Stored in the row view's tag so recycled rows skip the findViewById lookups.
	 */
	public class CauseCheckViewHolder {

		public TextView nameText;
		public CheckBox checkBox;

	}

	private void setup() {
	}

}
