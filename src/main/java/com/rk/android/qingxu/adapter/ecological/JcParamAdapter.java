/*
 * Shows parameter codes as a list of tappable names, marking as selected the one whose code equals
 * the code given at construction. A tap on a name goes through JcParamClickListener, which reads
 * the package-private handler field and posts the tapped JcParam to it.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;

import java.util.ArrayList;
import java.util.List;

public final class JcParamAdapter extends BaseAdapter {

	private List<JcParam> params;
	private Activity activity;
	private String selectedCode;

	/**
	 * The item list is copied once here, and neither the items nor selectedCode has a setter, so
	 * both stay as given.
	 */
	public JcParamAdapter(Activity act, Handler handler, List<JcParam> l,
			String selectedCode) {
		this.activity = act;
		this.handler = handler;
		this.selectedCode = selectedCode;
		if (params == null) {
			params = new ArrayList<JcParam>();
		}
		params.clear();
		params.addAll(l);
	}

	@Override
	public int getCount() {
		if (params == null) {
			return 0;
		}
		return params.size();
	}

	@Override
	public Object getItem(int index) {
		return itemAt(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View view, ViewGroup parent) {
		final JcParam j = itemAt(index);

		if (j == null) {
			return null;
		}
		JcParamViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.pop_list_item,
					null);

			holder = new JcParamViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tvName);
			holder.dividerView = (View) view.findViewById(R.id.dividerView);

			view.setTag(holder);
		} else {
			holder = (JcParamViewHolder) view.getTag();
		}

		// Only the last row hides its divider: with three rows, index 2 equals size minus one and
		// gets INVISIBLE, which still keeps its space.
		if (index == params.size() - 1) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		boolean isSel = false;

		// A null or empty selected code selects nothing; otherwise equals is called on
		// selectedCode, so a null paramCode just counts as not selected.
		if (TextUtils.isEmpty(selectedCode)) {
			isSel = false;
		} else {
			if (selectedCode.equals(j.getParamCode())) {
				isSel = true;
			} else {
				isSel = false;
			}
		}

		holder.nameView.setSelected(isSel);
		holder.nameView.setText(j.getParamCode());

		// A fresh listener is attached on every bind because a recycled row must point at the item
		// it now shows.
		View.OnClickListener click = new JcParamClickListener(this, j);
		holder.nameView.setOnClickListener(click);

		return view;
	}

	private JcParam itemAt(int index) {
		if (params == null) {
			return null;
		}
		return params.get(index);
	}

	private static final class JcParamViewHolder {
		private TextView nameView;
		private View dividerView;
	}

	Handler handler;

}
