/*
 * Feeds a ListView of monitoring stations. Each row shows the name, distance, AQI, level colour,
 * primary pollutant, a station-type icon and up to six measured parameters. setDetails copies the
 * caller's list into the adapter's own list and notifies the view. getView then reads each
 * ZhanDianDetail by position and fills a recycled row through a ButterKnife-bound ViewHolder.
 * setCompareMode only changes a flag that getView reads, so it takes effect the next time rows are
 * drawn.
 */
package com.rk.android.qingxu.ui.service.environment.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.service.lampblack.JcParamOrderComparator;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 站点列表
 * 
 */
public final class CompareListAdapter extends BaseAdapter {

	/**
	 * Adapter-owned list filled by setDetails; it is never null after construction.
	 */
	private List<ZhanDianDetail> details;
	/**
	 * Used to inflate rows and to reach resources, assets and colours.
	 */
	private Activity activity;
	/**
	 * Set once a station is picked; online rows are then bound with their data as in list mode.
	 */
	private boolean compareMode = false;

	public CompareListAdapter(Activity activity,
			List<ZhanDianDetail> details) {
		this.activity = activity;
		// Goes through setDetails so the list is created and copied; a null argument makes addAll
		// throw.
		setDetails(details);
	}

	@Override
	public int getCount() {
		if (details == null) {
			return 0;
		}
		return details.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		return getDetail(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is the id, so ids do not stay with a station across setDetails calls.
		return arg0;
	}

	/**
	 * An index outside the list throws from get.
	 */
	private ZhanDianDetail getDetail(int i) {
		if (details == null) {
			return null;
		}
		return details.get(i);
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ZhanDianDetail detail = getDetail(arg0);
		// A null element in the list yields no row view.
		if (detail == null) {
			return null;
		}
		ViewHolder holder;
		if (arg1 == null) {
			// Inflated with no parent, so the root's layout_ attributes in the layout file are not
			// applied. The holder is stored as the tag so reused rows skip the lookups.
			arg1 = LayoutInflater.from(activity).inflate(
					R.layout.compare_list_item, null);
			holder = new ViewHolder(arg1);
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}

		// An online state of 0 marks the station offline. Such a row only has its level bar set to
		// grey; the other views keep whatever they were last given.
		if (detail.getOnLineState() == 0)// 离线
		{
			holder.ivLevel.setBackgroundColor(activity.getResources().getColor(
					R.color.text_gray73));
		} else if (compareMode) {

			if (!detail.isSelect()) {

				holder.lyItem.setBackgroundResource(R.drawable.station_bg_unselect);
				holder.ivSelected.setImageResource(R.drawable.station_unselect);

			} else {

				holder.lyItem.setBackgroundResource(R.drawable.station_bg_select);
				holder.ivSelected.setImageResource(R.drawable.station_select);
			}

		}
		// A row made or reused in compare mode needs its station's data as well.
		if (detail.getOnLineState() != 0) {
			// Any online row gets the selected or unselected background and check icon from
			// isSelect, whatever the compare flag says.
			if (!detail.isSelect()) {

				holder.lyItem.setBackgroundResource(R.drawable.station_bg_unselect);
				holder.ivSelected.setImageResource(R.drawable.station_unselect);

			} else {

				holder.lyItem.setBackgroundResource(R.drawable.station_bg_select);
				holder.ivSelected.setImageResource(R.drawable.station_select);
			}

			// Distance is in kilometres. Above 1 it is shown with two decimals, e.g. 1.5 gives
			// 1.50km. At or below 1 it is rounded to whole metres by adding 0.5 before truncating,
			// e.g. 0.4567 gives 456.7 + 0.5 = 457.2, shown as 457m.
			if (detail.getDistance() > 1) {
				DecimalFormat decimalFormat = new DecimalFormat("#0.00");
				holder.tvDistance.setText(decimalFormat.format(detail.getDistance()) + "km");

			} else {

				int i = (int) (detail.getDistance() * 1000 + 0.5);
				holder.tvDistance.setText(i + "m");
			}

			// The light font is loaded from assets again on every bind.
			holder.tvAqi.setTypeface(Typeface.createFromAsset(
					activity.getAssets(), "fonts/Roboto-Light.ttf"));
			holder.tvName.setText(detail.getName());
			holder.ivLevel.setBackgroundColor(AirLevelUtil.getColorByLevelCode(
					activity, detail.getAqiLevel()));
			holder.tvAqi.setText(detail.getAqiStr());
			holder.tvLevel.setText(detail.getAqiType());

			// The pollutant line is hidden when the value is empty or the literal 无; otherwise it
			// is shown with the 首要污染物 prefix.
			if (TextUtils.isEmpty(detail.getPrimaryPollutant())
					|| "无".equals(detail.getPrimaryPollutant())) {
				holder.tvWrw.setVisibility(View.GONE);
			} else {
				holder.tvWrw.setVisibility(View.VISIBLE);
				holder.tvWrw.setText("首要污染物" + detail.getPrimaryPollutant());
			}


			//设置站点类型的icon
			switch (detail.getType()) {
				// Types 3, 5 and 6 share one icon; a type outside 0 to 6 leaves whatever icon the
				// recycled row had.
				case 0:
					holder.ivType.setImageResource(R.drawable.map_ico_guokong);
					break;
				case 1:
					holder.ivType.setImageResource(R.drawable.map_ico_shengkong);
					break;
				case 2:
					holder.ivType.setImageResource(R.drawable.map_ico_shikong);
					break;
				case 3:
					holder.ivType.setImageResource(R.drawable.map_ico_weiguan);
					break;
				case 4:
					holder.ivType.setImageResource(R.drawable.map_ico_xiang);
					break;
				case 5:
					holder.ivType.setImageResource(R.drawable.map_ico_weiguan);
					break;
				case 6:
					holder.ivType.setImageResource(R.drawable.map_ico_weiguan);
					break;
			}
			List<JcParam> jcParams = detail.getSignalList();

			// With no signals, all six value rows are shown with NA; their labels are not set
			// here.
			if (jcParams == null || jcParams.size() <= 0) {
				holder.rlPM25.setVisibility(View.VISIBLE);
				holder.rlNO2.setVisibility(View.VISIBLE);
				holder.rlPM10.setVisibility(View.VISIBLE);
				holder.rlO3.setVisibility(View.VISIBLE);
				holder.rlSo2.setVisibility(View.VISIBLE);
				holder.rlCo.setVisibility(View.VISIBLE);
				holder.tvPM25.setText("NA");
				holder.tvPM10.setText("NA");
				holder.tvNO2.setText("NA");
				holder.tvO3.setText("NA");
				holder.tvSO2.setText("NA");
				holder.tvCO.setText("NA");

			} else {
				// Values are reset to NA before the slots are filled.
				holder.tvPM25.setText("NA");
				holder.tvPM10.setText("NA");
				holder.tvNO2.setText("NA");
				holder.tvO3.setText("NA");
				holder.tvSO2.setText("NA");
				holder.tvCO.setText("NA");

				// Sorts the station's own list in place, so the comparator's order decides which
				// parameter lands in which row.
				Collections.sort(jcParams, new JcParamOrderComparator());


				// Rows are filled by position, not by parameter code: entry 0 goes to the PM25
				// row, 1 to NO2, 2 to PM10, 3 to O3, 4 to SO2 and 5 to CO. Each row's label shows
				// the entry's code. A missing or null entry hides its row; e.g. three entries show
				// the first three rows and hide O3, SO2 and CO. Entries past the sixth are not
				// shown.
				if (jcParams.size() > 0 && jcParams.get(0) != null) {
					holder.rlPM25.setVisibility(View.VISIBLE);
					holder.tvPM25Str.setText((jcParams.get(0).getParamCode()));
					holder.tvPM25.setText(jcParams.get(0).getValueStr());

				} else {
					holder.rlPM25.setVisibility(View.GONE);

				}

				if (jcParams.size() > 1 && jcParams.get(1) != null) {
					holder.rlNO2.setVisibility(View.VISIBLE);
					holder.tvNO2Str.setText(jcParams.get(1).getParamCode());
					holder.tvNO2.setText(jcParams.get(1).getValueStr());

				} else {
					holder.rlNO2.setVisibility(View.GONE);

				}

				if (jcParams.size() > 2 && jcParams.get(2) != null) {
					holder.rlPM10.setVisibility(View.VISIBLE);
					holder.tvPM10Str.setText(jcParams.get(2).getParamCode());
					holder.tvPM10.setText(jcParams.get(2).getValueStr());

				} else {
					holder.rlPM10.setVisibility(View.GONE);

				}

				if (jcParams.size() > 3 && jcParams.get(3) != null) {
					holder.rlO3.setVisibility(View.VISIBLE);
					holder.tvO3Str.setText((jcParams.get(3).getParamCode()));
					holder.tvO3.setText(jcParams.get(3).getValueStr());

				} else {
					holder.rlO3.setVisibility(View.GONE);

				}

				if (jcParams.size() > 4 && jcParams.get(4) != null) {
					holder.rlSo2.setVisibility(View.VISIBLE);
					holder.tvSO2Str.setText(jcParams.get(4).getParamCode());
					holder.tvSO2.setText(jcParams.get(4).getValueStr());
				} else {
					holder.rlSo2.setVisibility(View.GONE);
				}

				if (jcParams.size() > 5 && jcParams.get(5) != null) {
					holder.rlCo.setVisibility(View.VISIBLE);
					holder.tvCOStr.setText(jcParams.get(5).getParamCode());
					holder.tvCO.setText(jcParams.get(5).getValueStr());

				} else {
					holder.rlCo.setVisibility(View.GONE);

				}

			}

		}
		return arg1;
	}

	/**
	 * Holds one row's views, filled by ButterKnife through the matching _ViewBinding class; the
	 * Unbinder returned by bind is not kept.
	 */
	static class ViewHolder {
		@BindView(R.id.ivLevel)
		ImageView ivLevel;//进度颜色提示
		@BindView(R.id.iv_type)
		ImageView ivType;
		@BindView(R.id.tvName)
		TextView tvName;//站点名称
		@BindView(R.id.tvAqi)
		TextView tvAqi;//AQI
		@BindView(R.id.tvLevel)
		TextView tvLevel;//空气质量等级
		@BindView(R.id.tvWrw)
		TextView tvWrw;//首要污染物
		@BindView(R.id.rlPM25)
		RelativeLayout rlPM25;
		@BindView(R.id.tvPM25)
		TextView tvPM25;
		@BindView(R.id.tvPM25Str)
		TextView tvPM25Str;
		@BindView(R.id.rlPM10)
		RelativeLayout rlPM10;
		@BindView(R.id.tvPM10Str)
		TextView tvPM10Str;
		@BindView(R.id.tvPM10)
		TextView tvPM10;
		@BindView(R.id.tvSO2)
		TextView tvSO2;
		@BindView(R.id.rl_so2)
		RelativeLayout rlSo2;
		@BindView(R.id.rlNO2)
		RelativeLayout rlNO2;
		@BindView(R.id.tvNO2Str)
		TextView tvNO2Str;
		@BindView(R.id.tvNO2)
		TextView tvNO2;
		@BindView(R.id.rlO3)
		RelativeLayout rlO3;
		@BindView(R.id.tvO3Str)
		TextView tvO3Str;
		@BindView(R.id.tvO3)
		TextView tvO3;
		@BindView(R.id.tvCO)
		TextView tvCO;
		@BindView(R.id.rl_co)
		RelativeLayout rlCo;
		@BindView(R.id.item_left)
		LinearLayout itemLeft;
		@BindView(R.id.iv_selected)
		ImageView ivSelected;
		@BindView(R.id.ly_item)
		LinearLayout lyItem;
		@BindView(R.id.tvSO2Str)
		TextView tvSO2Str;
		@BindView(R.id.tvCOStr)
		TextView tvCOStr;
		@BindView(R.id.tv_distance)
		TextView tvDistance;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Only stores the flag and does not call notifyDataSetChanged; rows read it the next time
	 * getView runs.
	 */
	public void setCompareMode(boolean compareMode) {
		this.compareMode=compareMode;
	}

	/**
	 * Copies the elements into the adapter's own list, so later changes to the caller's list stay
	 * out of view until the next call. A null argument makes addAll throw.
	 */
	public void setDetails(List<ZhanDianDetail> details) {
		if (this.details == null) {
			this.details = new ArrayList<ZhanDianDetail>();
		}
		this.details.clear();
		this.details.addAll(details);
		notifyDataSetChanged();

	}
}
