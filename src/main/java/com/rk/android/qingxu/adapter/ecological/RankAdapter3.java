/*
 * Shows a ranking of stations: each row gets its 1-based place, a station class label, a name, a
 * value and one extra column picked by category. The value is coloured by air level, rows
 * alternate two backgrounds, and a tap opens the station detail through RankItemClickListener.
 * setItems copies a new list without redrawing, while setCategory redraws.
 */
package com.rk.android.qingxu.adapter.ecological;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class RankAdapter3 extends BaseAdapter {

	private List<RankCommon> items;
	/**
	 * Package-private so RankItemClickListener can launch the detail screen from it.
	 */
	Activity activity;
	/**
	 * Starts at 0, so the sywrw column shows until setCategory is called.
	 */
	private int category = 0;

	public RankAdapter3(Activity act, List<RankCommon> l) {
		this.activity = act;
		setItems(l);
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		return items.size();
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
		RankCommon r = itemAt(index);
		if (r == null) {
			return null;
		}
		RankViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.gss_rank_item,
					null);
			holder = new RankViewHolder();
			holder.linearLayout = (LinearLayout) view.findViewById(R.id.linear);
			holder.rankView = (TextView) view.findViewById(R.id.tvPaiMing);
			holder.cqView = (TextView) view.findViewById(R.id.tvCq);
			holder.nameView = (TextView) view.findViewById(R.id.tvName);
			holder.valueView = (TextView) view.findViewById(R.id.tvValue);

			holder.sywrwView = (TextView) view.findViewById(R.id.tvSywrw);
			holder.xjlView = (TextView) view.findViewById(R.id.tvXjl);
			holder.gslView = (TextView) view.findViewById(R.id.tvGsl);
			holder.ehlView = (TextView) view.findViewById(R.id.tvEhl);

			view.setTag(holder);
		} else {
			holder = (RankViewHolder) view.getTag();
		}

		// Even indexes get bg2 and odd ones bg1, so rows 0 and 2 match and row 1 differs.
		if (index % 2 == 0) {
			holder.linearLayout.setBackgroundColor(this.activity.getResources().getColor(
					R.color.color_pm_item_bg2));
		} else {
			holder.linearLayout.setBackgroundColor(this.activity.getResources().getColor(
					R.color.color_pm_item_bg1));
		}

		// A category outside 0 to 3 changes no visibility, leaving whatever the layout or the
		// recycled view's last bind set.
		if (category == 0) {
			holder.sywrwView.setVisibility(View.VISIBLE);
			holder.xjlView.setVisibility(View.GONE);
			holder.gslView.setVisibility(View.GONE);
			holder.ehlView.setVisibility(View.GONE);
		} else if (category == 1) {
			holder.sywrwView.setVisibility(View.GONE);
			holder.xjlView.setVisibility(View.VISIBLE);
			holder.gslView.setVisibility(View.GONE);
			holder.ehlView.setVisibility(View.GONE);
		} else if (category == 2) {
			holder.sywrwView.setVisibility(View.GONE);
			holder.xjlView.setVisibility(View.GONE);
			holder.gslView.setVisibility(View.VISIBLE);
			holder.ehlView.setVisibility(View.GONE);
		} else if (category == 3) {
			holder.sywrwView.setVisibility(View.GONE);
			holder.xjlView.setVisibility(View.GONE);
			holder.gslView.setVisibility(View.GONE);
			holder.ehlView.setVisibility(View.VISIBLE);
		}

		// The label starts at the value that case 4 also gives, so 0 or 7 keeps it; parseInt
		// throws NumberFormatException on text that is not a number.
		String cqText = "乡镇标站";
		switch (Integer.parseInt(r.getIsControlPoint())) {
		case 1:
			cqText = "国控站";
			break;
		case 2:
			cqText = "省控站";
			break;
		case 3:
			cqText = "市控站";
			break;
		case 4:
			cqText = "乡镇标站";
			break;
		default:
			break;
		}

		// A compare point overrides any control class label; equals is called on
		// getIsComparePoint, so a null there throws NullPointerException.
		if (r.getIsComparePoint().equals("1")) {
			cqText = "对照站";
		}

		// Addition runs left to right, so index 2 becomes 3 and then "3", not "21".
		holder.rankView.setText(index + 1 + "");
		holder.cqView.setText(cqText);
		holder.nameView.setText(r.getNameStr());
		holder.valueView.setText(r.getValueStr());

		holder.sywrwView.setText(ValueUtils.subscriptPollutantName(r.getSywrw()));
		holder.xjlView.setText(r.getXjl());
		holder.gslView.setText(r.getGsl());
		holder.ehlView.setText(r.getEhl());

		// Level 0 gives plain text on a transparent background; any other level gives white text
		// on the drawable AirLevelUtil returns for it. Both branches set the background, so a
		// recycled row never keeps the previous row's colour.
		if (r.getLevel() == 0) {
			holder.valueView.setText(r.getValueStr());
			holder.valueView.setTextColor(this.activity.getResources().getColor(
					R.color.common_font_color));
			holder.valueView.setBackgroundColor(this.activity.getResources().getColor(
					R.color.transparent));
		} else {
			holder.valueView.setText(r.getValueStr());
			holder.valueView.setTextColor(this.activity.getResources().getColor(
					R.color.white));
			holder.valueView.setBackgroundResource(AirLevelUtil
					.getNewBtnDrawableByLevel(r.getLevel()));
		}

		// A new listener on each bind captures the RankCommon now shown, since a recycled row
		// would otherwise open the station it showed before.
		View.OnClickListener zdClick = new RankItemClickListener(this, r);
		view.setOnClickListener(zdClick);
		return view;
	}

	/**
	 * Copies the entries into the adapter's own list; it does not call notifyDataSetChanged, so a
	 * caller changing items on a shown list must do that itself. A null list makes addAll throw
	 * NullPointerException.
	 */
	public void setItems(List<RankCommon> l) {
		if (items == null) {
			items = new ArrayList<RankCommon>();
		}
		items.clear();
		items.addAll(l);
	}

	private RankCommon itemAt(int index) {
		if (items == null) {
			return null;
		}
		return items.get(index);
	}

	private static final class RankViewHolder {
		private LinearLayout linearLayout;
		private TextView rankView;
		private TextView cqView;
		private TextView nameView;
		private TextView valueView;
		private TextView sywrwView;
		private TextView xjlView;
		private TextView gslView;
		private TextView ehlView;
	}

	/**
	 * 0..3 selects which of the sywrw / xjl / gsl / ehl columns is shown.
	 */
	public void setCategory(int val) {
		this.category = val;
		this.notifyDataSetChanged();
	}

}
