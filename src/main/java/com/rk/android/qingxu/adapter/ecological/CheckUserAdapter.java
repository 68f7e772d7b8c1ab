/*
 * Supplies rows for a plain list of CheckUser entries, each row showing only the user's login
 * name; this adapter has no selection or click handling. The constructor copies the given list
 * into the adapter's own list, and a null list gives an empty adapter.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.CheckUser;

import java.util.ArrayList;
import java.util.List;

public class CheckUserAdapter extends BaseAdapter {

	private Context context;
	private List<CheckUser> users = new ArrayList<CheckUser>();

	public CheckUserAdapter(Context context, List<CheckUser> userlist) {
		super();
		this.context = context;
		if(null != userlist){
			this.users.addAll(userlist);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return users.size();
	}

	@Override
	public Object getItem(int position) {

		return users.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		CheckUserViewHolder holder = null;
		if (view == null) {

			holder = new CheckUserViewHolder();
			// Inflating with the parent but attachToRoot false applies the parent's layout params
			// to the row without adding the row to the parent.
			view = LayoutInflater.from(context).inflate(R.layout.pop_item,
					parent, false);
			holder.nameText = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {

			// A recycled row already carries its holder in the tag, so the name view is not looked
			// up again.
			holder = (CheckUserViewHolder) view.getTag();
		}

		holder.nameText.setText(users.get(position).getLoginName());

		return view;
	}

	/**
	 * Cached in each inflated row's tag so recycled views reuse the TextView that was already
	 * found.
	 */
	public class CheckUserViewHolder {

		public TextView nameText;

	}

}
