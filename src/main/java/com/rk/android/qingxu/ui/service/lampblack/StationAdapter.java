/*
 * Supplies a list of StationRank items to a ListView, using one of three row layouts per item.
 * Type 1 is a header with the headline air-quality figures, type 2 is a bar showing the current
 * data conditions, and the default is a ranked station row. getView inflates the layout for the
 * row's type once, caches a ViewHolder in the view's tag, and refills it on every call.
 * displayMode, fixed at construction, decides titles, labels and which views are shown. Clicks on
 * the back area, menu, condition bar and each ranked row go to listener objects that receive this
 * adapter, plus the station for rows.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rk.android.library.util.DeviceUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.util.AirLevelUtil;

import java.util.List;

public final class StationAdapter extends BaseAdapter {
    /**
     * Rows in display order, each choosing its layout through getItemType. The list may be null,
     * which getCount treats as empty.
     */
    private List<StationRank> stations;
    /**
     * Used to inflate layouts and to read assets, strings, colours and the status bar height.
     */
    Activity activity;
    /**
     * Kept package-visible; nothing in getView reads it.
     */
    Handler handler;
    /**
     * Screen mode chosen by the caller. The switches in getView act on 2, 3, 4, 5, 6, 11 and 12;
     * any other value leaves the mode-specific views as the layout defines them.
     */
    int displayMode=0;

    public StationAdapter(Activity activity, Handler handler, List<StationRank> stations, int displayMode) {
        this.activity = activity;
        this.handler = handler;
        this.displayMode = displayMode;
        this.stations = stations;
    }

    /**
     * The position doubles as the id, so an id follows the list slot rather than the station in
     * it.
     */
    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Must cover every value getItemType can return. ListView recycles views in buckets indexed by
     * type, so each row's type has to fall in 0 to 2.
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public final Object getItem(int i) {
        return getStation(i);
    }

    /**
     * Returns null only for a null list; an index outside the list throws from List.get.
     */
    private StationRank getStation(int i) {
        if (stations == null) {
            return null;
        }
        return stations.get(i);
    }

    /**
     * A null or empty list reports type 0. Otherwise the item decides, for example type 1 leads
     * getView to inflate item_station_top.
     */
    @Override
    public final int getItemViewType(int i) {
        if(stations == null || stations.size() == 0){
            return 0;
        }
        return stations.get(i).getItemType();
    }

    @Override
    public final View getView(final int i, View view1, ViewGroup viewgroup) {
        StationRank station = getStation(i);
        // Reached when the list is null or holds a null element at this position.
        if (station == null) {
            return null;
        }
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle. Inflate the type's layout, bind a holder,
        // and store it as the tag so later calls with this view skip the lookups.
        if (view1 == null) {
            if (getItemViewType(i) == 1) {
                // Inflating without a parent means the size attributes on the layout's root are
                // not applied; the list gives the row its default layout params.
                view1 = LayoutInflater.from(activity).inflate(R.layout.item_station_top, null);
            } else if (getItemViewType(i) == 2) {
                view1 = LayoutInflater.from(activity).inflate(R.layout.item_station_info, null);
            } else {
                view1 = LayoutInflater.from(activity).inflate(R.layout.item_station, null);
            }
            viewHolder = new ViewHolder(view1);
            view1.setTag(viewHolder);
            // Only layouts that contain tvAqi get the custom font. The typeface is loaded from
            // assets once per newly inflated view, not on every bind.
            if (viewHolder.tvAqi != null) {
                viewHolder.tvAqi.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/Roboto-Light.ttf"));
            }
        } else {
            // Recycled views come only from the same type bucket, so the tag holds a holder bound
            // to the matching layout.
            viewHolder = (ViewHolder) view1.getTag();
        }
        if (getItemViewType(i) == 1) {
            // 4.4 以上版本开启
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // Below KitKat the spacer is hidden. From KitKat on it is sized to the status bar
                // height, so the header content starts below the status bar.
                viewHolder.statusBarView1.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams params = viewHolder.statusBarView1.getLayoutParams();
                params.height = DeviceUtils.getStatusBarHeight(activity);
                viewHolder.statusBarView1.setLayoutParams(params);
                viewHolder.statusBarView1.setVisibility(View.VISIBLE);
            }
            // A new listener is attached on each bind, replacing the one the recycled view
            // carried.
            viewHolder.rlBack.setOnClickListener(new StationFirstClickListener(this));
            // Titles come from string resources per mode. Modes 4 and 5 also hide the station head
            // block and paint the top area with the common title colour.
            switch (displayMode) {
                case 2:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_biaozhunzhan));
                    break;
                case 3:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_weiguanzhan));
                    break;
                case 4:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_province));
                    viewHolder.lyStationHead.setVisibility(View.GONE);
                    viewHolder.rlStationTop.setBackgroundColor(activity.getResources().getColor(R.color.common_title_color));
                    break;
                case 6:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_youyanjiance));
                    break;
                case 5:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_country));
                    viewHolder.lyStationHead.setVisibility(View.GONE);
                    viewHolder.rlStationTop.setBackgroundColor(activity.getResources().getColor(R.color.common_title_color));

                    break;
                case 11:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_chengqu1));

                    break;
                case 12:
                    viewHolder.tvTitle.setText(activity.getString(R.string.str_xiangzhen));

                    break;

            }
            // With no rank data, the header falls back to fixed placeholder text.
            RankEntity entity = station.getRankEntity();
            if (entity == null) {
                viewHolder.tvStationName.setText("清徐");
                viewHolder.tvAqi.setText("NA");
                viewHolder.tvAqiDes.setText("NA");
            } else {
                viewHolder.tvStationName.setText(entity.getName());
                viewHolder.tvAqi.setText(entity.getValueStr(entity.getAqi(), false));
                if (TextUtils.isEmpty(entity.getAirQualityType())) {
                    viewHolder.tvAqiDes.setText("NA");

                } else {
                    // Removes the word 污染 from the quality type, so 轻度污染 shows as 轻度. An empty
                    // type shows NA instead.
                    viewHolder.tvAqiDes.setText(entity.getAirQualityType().replace("污染", ""));

                }
                // 空气质量为优时不显示首要污染物
                if ("优".equals(entity.getAirQualityType())) {
                    viewHolder.tvSywrw.setVisibility(View.GONE);
                } else {
                    viewHolder.tvSywrw.setVisibility(View.VISIBLE);
                    // 首要污染物为空或NA时显示“首要污染物：--”
                    if (TextUtils.isEmpty(entity.getPrimaryPollutant()) || "NA".equals(entity.getPrimaryPollutant())) {
                        viewHolder.tvSywrw.setText("首要污染物：--");
                    } else {
                        viewHolder.tvSywrw.setText("首要污染物：" + entity.getPrimaryPollutant());
                    }
                }
                // Hour readings fill six fixed slots by position, and each slot takes its label
                // from paramCode, so the slot names only reflect list order. With three readings,
                // slots four to six keep whatever text they already had.
                if (entity.getHourSignalList() != null && entity.getHourSignalList().size() > 0) {
                    if (entity.getHourSignalList().size() > 0) {
                        viewHolder.tvPM25Name.setText(entity.getHourSignalList().get(0).getParamCode());
                        viewHolder.tvPM25.setText(entity.getHourSignalList().get(0).getValueStr());
                    }
                    if (entity.getHourSignalList().size() >= 2) {
                        viewHolder.tvPM10Name.setText(entity.getHourSignalList().get(1).getParamCode());
                        viewHolder.tvPM10.setText(entity.getHourSignalList().get(1).getValueStr());
                    }
                    if (entity.getHourSignalList().size() >= 3) {
                        viewHolder.tvSO2Name.setText(entity.getHourSignalList().get(2).getParamCode());
                        viewHolder.tvSO2.setText(entity.getHourSignalList().get(2).getValueStr());
                    }
                    if (entity.getHourSignalList().size() >= 4) {
                        viewHolder.tvNO2Name.setText(entity.getHourSignalList().get(3).getParamCode());
                        viewHolder.tvNO2.setText(entity.getHourSignalList().get(3).getValueStr());
                    }
                    if (entity.getHourSignalList().size() >= 5) {
                        viewHolder.tvCOName.setText(entity.getHourSignalList().get(4).getParamCode());
                        viewHolder.tvCO.setText(entity.getHourSignalList().get(4).getValueStr());
                    }
                    if (entity.getHourSignalList().size() >= 6) {
                        viewHolder.tvO3Name.setText(entity.getHourSignalList().get(5).getParamCode());
                        viewHolder.tvO3.setText(entity.getHourSignalList().get(5).getValueStr());
                    }
                }
            }
        } else if (getItemViewType(i) == 2) {
            // Menu clicks and condition-bar clicks go to separate listeners, both holding this
            // adapter.
            viewHolder.rlShowMenu.setOnClickListener(new StationSecondClickListener(this));
            viewHolder.lyCondition.setOnClickListener(new StationThirdClickListener(this));

            //设置显示布局
            switch (displayMode) {
                case 2:
                    viewHolder.llChengQu.setVisibility(View.GONE);
                    viewHolder.lyGuiMo.setVisibility(View.VISIBLE);
                    viewHolder.tvGuiMoName.setText("站点类型");
                    viewHolder.tvTypeCq.setText("类型");
                    break;
                case 3:
                    viewHolder.llChengQu.setVisibility(View.VISIBLE);
                    viewHolder.tvTypeCq.setText("城区");
                    viewHolder.tvGuiMoName.setText("站点类型");

                    break;
                case 4:
                    viewHolder.llChengQu.setVisibility(View.GONE);
                    viewHolder.tvTypeCq.setText("类型");
                    viewHolder.tvTypeCq.setVisibility(View.GONE);
                    viewHolder.lyGuiMo.setVisibility(View.GONE);
                    viewHolder.tvFirstCondation1.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    viewHolder.llChengQu.setVisibility(View.GONE);
                    viewHolder.tvTypeCq.setText("类型");
                    viewHolder.tvTypeCq.setVisibility(View.GONE);
                    viewHolder.lyGuiMo.setVisibility(View.GONE);
                    viewHolder.tvFirstCondation1.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    viewHolder.llChengQu.setVisibility(View.VISIBLE);
                    viewHolder.tvTypeCq.setText("城区");
                    viewHolder.tvTypeName.setText("乡镇街办");
                    viewHolder.tvGuiMoName.setText("类型");
                    break;
                case 6:
                    viewHolder.llChengQu.setVisibility(View.VISIBLE);
                    viewHolder.tvTypeCq.setText("企业名称");
                    viewHolder.tvGuiMoName.setText("企业规模");
                    viewHolder.tvTypeName.setText("排口信息");
                    break;
                case 11:
                    viewHolder.llChengQu.setVisibility(View.GONE);
                    viewHolder.tvTypeCq.setVisibility(View.GONE);
                    viewHolder.lyGuiMo.setVisibility(View.GONE);
                    viewHolder.tvTypeName.setText("城区");
                    break;
            }

            // Type 2 items must carry a DataCondition; a null one throws on the next line.
            DataCondition condition = station.getDataCondition();
            viewHolder.tvChengQu.setText(condition.getChengQu());
            viewHolder.tvShuJu.setText(condition.getTime());
            viewHolder.tvShunXu.setText(condition.getShunXu());
            viewHolder.tvWuRanWu.setText(condition.getWuRanWu());
            // The same pollutant text goes to both the filter label and its description view.
            viewHolder.tvWuRanWuDes.setText(condition.getWuRanWu());
            // A non-empty leixing list shows the scale block in every mode, with the items joined
            // by commas. For example, [a, b] builds "a,b," and the substring trims the trailing
            // comma to give "a,b". A null or empty list hides the block.
            if (condition.getLeixing() != null && condition.getLeixing().size() > 0) {
                viewHolder.lyGuiMo.setVisibility(View.VISIBLE);
                String type = "";
                for (String item : condition.getLeixing()) {
                    type += item + ",";
                }
                viewHolder.tvGuiMo.setText(type.substring(0, type.length() - 1));
            } else {
                viewHolder.lyGuiMo.setVisibility(View.GONE);
            }

        } else {
            //默认显示
            if (i % 2 == 0) {
                // Row backgrounds alternate, with item_selector at even positions and
                // item_selector2 at odd ones. Header rows count too, so the pattern follows list
                // position, not rank.
                viewHolder.llItem.setBackgroundResource(R.drawable.item_selector);
            } else {
                viewHolder.llItem.setBackgroundResource(R.drawable.item_selector2);
            }
            // Appending to an empty string hands setText text. Passing the int directly would be
            // taken as a string resource id.
            viewHolder.tvPaiMing.setText("" + station.getRankNum());
            // The second column shows type or district depending on the mode. Modes 4 and 5 hide
            // it and show the primary-pollutant column instead; mode 11 hides it with no
            // replacement.
            switch (displayMode) {
                case 2:
                    viewHolder.tvTypeOrArea.setText(station.getTypeStr());
                    break;
                case 3:
                    viewHolder.tvTypeOrArea.setText(station.getDistrict());
                    break;
                case 4:
                    viewHolder.tvTypeOrArea.setText("城市");
                    viewHolder.tvTypeOrArea.setVisibility(View.GONE);
                    viewHolder.tvFirstCondation.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    viewHolder.tvTypeOrArea.setText("城市");
                    viewHolder.tvTypeOrArea.setVisibility(View.GONE);
                    viewHolder.tvFirstCondation.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    viewHolder.tvTypeOrArea.setText(station.getDistrict());
                    break;
                case 6:
                    viewHolder.tvTypeOrArea.setText(station.getDistrict());
                    break;
                case 11:
                    viewHolder.tvTypeOrArea.setText(station.getTypeStr());
                    viewHolder.tvTypeOrArea.setVisibility(View.GONE);
                    break;
            }
            viewHolder.tvName.setText(station.getName());
            // Mode 6 colours its value by its own two-level table; the other modes ask
            // AirLevelUtil for the badge.
            if (displayMode == 6) {
                // Online state 0 shows NA in white on the offline badge.
                if (station.getOnLineState() == 0) {
                    viewHolder.tvValue.setText("NA");
                    viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.white));
                    viewHolder.tvValue.setBackgroundResource(R.drawable.new_btn_offline);
                } else {
                    if ("JHL".equals(station.getValueDes())) {
                        viewHolder.tvValue.setText(station.getValue());
                    } else {
                        viewHolder.tvValue.setText(station.getValue());
                    }
                    // Level -10 is drawn as plain blue text with no badge. Any other level gets
                    // white text on a badge: level 2 uses the zhong drawable, and level 1 or any
                    // other level uses the you drawable.
                    if (station.getLevel() == -10) {
                        viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.station_font_blue));
                        viewHolder.tvValue.setBackgroundResource(R.color.transparent);
                    } else {
                        viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.white));
                        switch (station.getLevel()) {
                            case 1:
                                viewHolder.tvValue.setBackgroundResource(R.drawable.new_btn_you);
                                break;
                            case 2:
                                viewHolder.tvValue.setBackgroundResource(R.drawable.new_btn_zhong);
                                break;
                            default:
                                viewHolder.tvValue.setBackgroundResource(R.drawable.new_btn_you);
                                break;
                        }
                    }
                }
            } else {
                if (station.getOnLineState() == 0) {
                    viewHolder.tvValue.setText("NA");
                    viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.white));
                    viewHolder.tvValue.setBackgroundResource(R.drawable.new_btn_offline);
                } else {
                    viewHolder.tvValue.setText(station.getValue());

                    if (station.getLevel() == -10) {
                        viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.station_font_blue));
                        viewHolder.tvValue.setBackgroundResource(R.color.transparent);
                    } else {
                        viewHolder.tvValue.setTextColor(activity.getResources().getColor(R.color.white));
                        viewHolder.tvValue.setBackgroundResource(AirLevelUtil.getNewBtnDrawableByLevel(station
                                .getLevel()));
                    }
                }
                // Runs after the online/offline branch and sets the text again: a non-empty
                // valueDes wins, otherwise the raw value. An offline row therefore ends with that
                // text while keeping the offline colours.
                if (TextUtils.isEmpty(station.getValueDes())) {
                    viewHolder.tvValue.setText(station.getValue());
                } else {
                    viewHolder.tvValue.setText(station.getValueDes());
                }

                // Only modes other than 6 fill the primary-pollutant column here.
                viewHolder.tvFirstCondation.setText(station.getPrimaryPollutant());//首要污染物
            }

            // A fresh listener on each bind carries this row's station, so a recycled view never
            // reports the station it showed before.
            viewHolder.llItem.setOnClickListener(new StationRankClickListener(this, station));

        }

        return view1;
    }

    /**
     * Holds the views of all three layouts at once. Each field is nullable because a given layout
     * has only some of these ids, so getView must read only the fields that its row's layout
     * contains.
     */
    static class ViewHolder {
        @Nullable
        @BindView(R.id.rlStationTop)
        RelativeLayout rlStationTop;
        @Nullable
        @BindView(R.id.lyStationHead)
        LinearLayout lyStationHead;
        @Nullable
        @BindView(R.id.statusBarView1)
        View statusBarView1;
        @Nullable
        @BindView(R.id.rlBack)
        RelativeLayout rlBack;
        @Nullable
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @Nullable
        @BindView(R.id.tvStationName)
        TextView tvStationName;
        @Nullable
        @BindView(R.id.tvAqi)
        TextView tvAqi;
        @Nullable
        @BindView(R.id.tvAqiDes)
        TextView tvAqiDes;
        @Nullable
        @BindView(R.id.tvSywrw)
        TextView tvSywrw;
        @Nullable
        @BindView(R.id.tvPM25)
        TextView tvPM25;
        @Nullable
        @BindView(R.id.tvPM10)
        TextView tvPM10;
        @Nullable
        @BindView(R.id.tvSO2)
        TextView tvSO2;
        @Nullable
        @BindView(R.id.tvNO2)
        TextView tvNO2;
        @Nullable
        @BindView(R.id.tvCO)
        TextView tvCO;
        @Nullable
        @BindView(R.id.tvO3)
        TextView tvO3;

        @Nullable
        @BindView(R.id.tvPM25Name)
        TextView tvPM25Name;
        @Nullable
        @BindView(R.id.tvPM10Name)
        TextView tvPM10Name;
        @Nullable
        @BindView(R.id.tvSO2Name)
        TextView tvSO2Name;
        @Nullable
        @BindView(R.id.tvNO2Name)
        TextView tvNO2Name;
        @Nullable
        @BindView(R.id.tvCOName)
        TextView tvCOName;
        @Nullable
        @BindView(R.id.tvO3Name)
        TextView tvO3Name;
        @Nullable
        @BindView(R.id.lyCondition)
        LinearLayout lyCondition;
        @Nullable
        @BindView(R.id.rlShowMenu)
        RelativeLayout rlShowMenu;
        @Nullable
        @BindView(R.id.llChengQu)
        LinearLayout llChengQu;
        @Nullable
        @BindView(R.id.tvChengQu)
        TextView tvChengQu;
        @Nullable
        @BindView(R.id.lyShuju)
        LinearLayout lyShuju;
        @Nullable
        @BindView(R.id.tvShuJu)
        TextView tvShuJu;
        @Nullable
        @BindView(R.id.tvShunXu)
        TextView tvShunXu;
        @Nullable
        @BindView(R.id.tvWuRanWu)
        TextView tvWuRanWu;
        @Nullable
        @BindView(R.id.lyGuiMo)
        LinearLayout lyGuiMo;
        @Nullable
        @BindView(R.id.tvGuiMoName)
        TextView tvGuiMoName;
        @Nullable
        @BindView(R.id.tvGuiMo)
        TextView tvGuiMo;
        @Nullable
        @BindView(R.id.tvTypeCq)
        TextView tvTypeCq;
        @Nullable
        @BindView(R.id.tvTypeName)
        TextView tvTypeName;
        @Nullable
        @BindView(R.id.tvWuRanWuDes)
        TextView tvWuRanWuDes;
        @Nullable
        @BindView(R.id.tvFirstCondation1)
        TextView tvFirstCondation1;
        @Nullable
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @Nullable
        @BindView(R.id.tvPaiMing)
        TextView tvPaiMing;
        @Nullable
        @BindView(R.id.tvTypeOrArea)
        TextView tvTypeOrArea;
        @Nullable
        @BindView(R.id.tvName)
        TextView tvName;
        @Nullable
        @BindView(R.id.tvValue)
        TextView tvValue;
        @Nullable
        @BindView(R.id.tvFirstCondation)
        TextView tvFirstCondation;

        /**
         * Fills every annotated field from the inflated row through the matching ViewBinding
         * class; ids absent from the layout stay null.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
