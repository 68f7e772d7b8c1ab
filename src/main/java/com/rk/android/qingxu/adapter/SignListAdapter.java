/*
 * Fills sign-in records into item_sign rows showing a formatted title, a formatted time and the
 * address. Inflated rows are reused through a holder kept in each view's tag.
 */
package com.rk.android.qingxu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Sign;

import java.util.List;

/**
 * 签到管理列表适配器
 */
public final class SignListAdapter extends ObjectListAdapter<Sign> {

	public SignListAdapter(Activity activity, List<Sign> list) {
		super(activity, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		SignViewHolder holder = null;
		// Only a newly inflated row looks up its three text views; recycled rows get them back
		// from the tag.
		if (convertView == null) {
			holder = new SignViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_sign, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvTime);
			holder.addressView = (TextView) convertView.findViewById(R.id.tvAddress);
			convertView.setTag(holder);
		} else {
			holder = (SignViewHolder) convertView.getTag();
		}

		Sign sign = getItem(position);
		// A null record returns null and binds nothing.
		if (sign == null) {
			return null;
		}

		holder.titleView.setText(sign.getFormatTitle());
		holder.timeView.setText(sign.getFormatTime());
		holder.addressView.setText(sign.getAddress());

		return convertView;
	}

	private final class SignViewHolder {
		TextView titleView, timeView, addressView;
	}
}
