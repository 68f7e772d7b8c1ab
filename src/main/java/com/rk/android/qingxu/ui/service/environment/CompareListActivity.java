/*
 * Shows one station's current air readings and lists nearby online stations, from which the user
 * picks up to 4 to compare with it. initData fills the header from the station passed in the
 * Intent, builds the radius options for the side drawer and starts MapPointInfoTask.
 * handleMessageEvent receives the station list as message 40001 and calls
 * refreshNearbyStations(true), which drops the current and offline stations and sorts the rest by
 * distance. Each time the drawer closes, the sorted list is filtered again by radiusKm. The
 * compare button joins the selected codes after the current code and passes them to
 * CompareActivity.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.MapPointInfoTask;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.environment.adapter.CompareConditionAdapter;
import com.rk.android.qingxu.ui.service.environment.adapter.CompareListAdapter;
import com.rk.android.qingxu.ui.service.environment.entity.CompareCondation;
import com.rk.android.qingxu.ui.service.environment.entity.StationDistanceComparator;
import com.rk.android.qingxu.ui.service.lampblack.JcParamOrderComparator;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NoScrollGridView;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述: 场站列表对比
 */
@SuppressLint("Registered")
public class CompareListActivity extends BaseActivity implements DrawerLayout.DrawerListener, View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAqi)
    TextView tvAqi;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvWrw)
    TextView tvWrw;
    /**
     * PM2.5
     */
    @BindView(R.id.tvPM25)
    TextView tvPM25;
    @BindView(R.id.tvPM25Str)
    TextView tvPM25Str;
    @BindView(R.id.tvPM10Str)
    TextView tvPM10Str;
    @BindView(R.id.tvPM10)
    TextView tvPM10;
    /**
     * SO2
     */
    @BindView(R.id.tvSO2)
    TextView tvSO2;
    @BindView(R.id.rl_so2)
    RelativeLayout rlSo2;
    /**
     * NO2
     */
    @BindView(R.id.tvNO2Str)
    TextView tvNO2Str;
    @BindView(R.id.tvNO2)
    TextView tvNO2;

    /**
     * O3
     */
    @BindView(R.id.tvO3Str)
    TextView tvO3Str;
    @BindView(R.id.tvO3)
    TextView tvO3;
    /**
     * CO
     */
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

    @BindView(R.id.tvNearbyTitle)
    TextView tvNearbyTitle;
    @BindView(R.id.lvCompare)
    MyListView lvCompare;

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.statusBarView2)
    View statusBarView2;
    @BindView(R.id.menuProgress)
    ProgressBar menuProgress;
    @BindView(R.id.rlMenu)
    FrameLayout rlMenu;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvTitleCondation)
    TextView tvTitleCondation;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;

    @BindView(R.id.btnCompare)
    Button btnCompare;
    @BindView(R.id.gvDsCondations)
    NoScrollGridView gvDsCondations;
    @BindView(R.id.tvSO2Str)
    TextView tvSO2Str;
    @BindView(R.id.tvCOStr)
    TextView tvCOStr;
    @BindView(R.id.rlPM25)
    RelativeLayout rlPM25;
    @BindView(R.id.rlPM10)
    RelativeLayout rlPM10;
    @BindView(R.id.rlNO2)
    RelativeLayout rlNO2;
    @BindView(R.id.rlO3)
    RelativeLayout rlO3;

    /**
     * Full station list from the last 40001 message. After the first refresh it holds neither the
     * current station nor offline stations, and it is sorted by distance; later refreshes rely on
     * that order.
     */
    private List<ZhanDianDetail> stations = new ArrayList<>();
    CompareListAdapter adapter;
    /**
     * Subset of stations within radiusKm, rebuilt on every refresh; the adapter shows this list
     * and the compare button reads selections from it.
     */
    List<ZhanDianDetail> nearbyStations = new ArrayList<>();
    /**
     * True when at least one station in nearbyStations is selected; still false when initData
     * reads it, so the compare button starts hidden.
     */
    boolean canCompare = false;
    /**
     * Filter radius in kilometres, compared directly with each station's distance; onDrawerClosed
     * turns it into the title, for example 1.5 gives "附近1500米".
     */
    double radiusKm = 0;
    List<CompareCondation> conditions = new ArrayList<>();
    CompareConditionAdapter conditionAdapter;

    /**
     * Station being compared against, read from the Intent in initData; the code dereferences it
     * without a null check.
     */
    private ZhanDianDetail station;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compare_list;
    }

    @Override
    protected void initViews() {
        // 返回
        rlBack.setOnClickListener(this);
        tvTitle.setText("站点对比");

        tvTitleCondation.setText("附近2000米");
        radiusKm = 2;

        rlOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.station_filtrate);
        ViewGroup.LayoutParams layoutParams = rlMenu.getLayoutParams();
        // Side menu width as a fraction of the screen, for example a 1080 px wide screen gives 918
        // px.
        layoutParams.width = (int) (DeviceUtils.getScreenWidth(getApplicationContext()) * 0.85); // sidemenu
        // 屏幕宽度的85%
        rlMenu.setLayoutParams(layoutParams);
        drawerLayout.addDrawerListener(this);
        ProgressUtil.applyIndeterminateDrawable(getApplicationContext(), menuProgress, R.drawable.progress_bar);

        // Below API 19 both status bar spacer views are hidden; otherwise both get the status bar
        // height through one shared LayoutParams object.
        if (Build.VERSION.SDK_INT < 19) {
            statusBarView2.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams2 = statusBarView.getLayoutParams();
            layoutParams2.height = DeviceUtils.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams2);
            statusBarView.setVisibility(View.VISIBLE);

            statusBarView2.setLayoutParams(layoutParams2);
            statusBarView2.setVisibility(View.VISIBLE);
            setStatusBarRes(R.color.white);
            StatusBarHelper.setStatusBarDarkMode(this,true);
            statusBarView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void initData() {
        // The "entity_key" extra must hold a ZhanDianDetail, because getName is called on the
        // result right away.
        station = (ZhanDianDetail) getIntent().getSerializableExtra("entity_key");
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Light.ttf");
        tvAqi.setTypeface(tf);
        tvName.setText(station.getName());
        ivSelected.setVisibility(View.GONE);

        // A station with online state 0 only gets a grey level colour; its AQI, level text, type
        // icon and readings are not filled.
        if (station.getOnLineState() == 0) {
            ivLevel.setBackgroundColor(getResources().getColor(R.color.text_gray73));
        } else {
            ivLevel.setBackgroundColor(AirLevelUtil.getColorByLevelCode(this, station.getAqiLevel()));
            tvAqi.setText(station.getAqiStr());
            tvLevel.setText(station.getAqiType());
            // The primary pollutant row is shown only when the value is non-empty and not "无".
            if (!TextUtils.isEmpty(station.getPrimaryPollutant())
                    && !"无".equals(station.getPrimaryPollutant())) {
                tvWrw.setVisibility(View.VISIBLE);
                tvWrw.setText("首要污染物" + station.getPrimaryPollutant());
            } else {
                tvWrw.setVisibility(View.GONE);
            }
            // 按站点类型显示图标
            switch (station.getType()) {
                case 0:
                    ivType.setImageResource(R.drawable.map_ico_guokong);
                    break;
                case 1:
                    ivType.setImageResource(R.drawable.map_ico_shengkong);
                    break;
                case 2:
                    ivType.setImageResource(R.drawable.map_ico_shikong);
                    break;
                case 3:
                    ivType.setImageResource(R.drawable.map_ico_weiguan);
                    break;
                case 4:
                    ivType.setImageResource(R.drawable.map_ico_xiang);
                    break;
                case 5:
                    ivType.setImageResource(R.drawable.map_ico_weiguan);
                    break;
                case 6:
                    ivType.setImageResource(R.drawable.map_ico_weiguan);
                    break;
            }

            // All six values are reset to "NA" first. The list is then sorted in place with
            // JcParamOrderComparator, and positions 0 to 5 fill the PM2.5, NO2, PM10, O3, SO2 and
            // CO rows in that order. Each row takes its label from the param code, so a row shows
            // whatever param sorts into its position. With 3 params, the O3, SO2 and CO rows are
            // hidden.
            List<JcParam> params = station.getHourSignalList();
            if (params != null && params.size() > 0) {
                tvPM25.setText("NA");
                tvPM10.setText("NA");
                tvNO2.setText("NA");
                tvO3.setText("NA");
                tvSO2.setText("NA");
                tvCO.setText("NA");

                Collections.sort(params, new JcParamOrderComparator());
                if (params.size() > 0 && params.get(0) != null) {
                    rlPM25.setVisibility(View.VISIBLE);
                    tvPM25Str.setText(params.get(0).getParamCode());
                    tvPM25.setText(params.get(0).getValueStr());
                } else {
                    rlPM25.setVisibility(View.GONE);
                }
                if (params.size() > 1 && params.get(1) != null) {
                    rlNO2.setVisibility(View.VISIBLE);
                    tvNO2Str.setText(params.get(1).getParamCode());
                    tvNO2.setText(params.get(1).getValueStr());
                } else {
                    rlNO2.setVisibility(View.GONE);
                }

                if (params.size() > 2 && params.get(2) != null) {
                    rlPM10.setVisibility(View.VISIBLE);
                    tvPM10Str.setText(params.get(2).getParamCode());
                    tvPM10.setText(params.get(2).getValueStr());
                } else {
                    rlPM10.setVisibility(View.GONE);
                }

                if (params.size() > 3 && params.get(3) != null) {
                    rlO3.setVisibility(View.VISIBLE);
                    tvO3Str.setText(params.get(3).getParamCode());
                    tvO3.setText(params.get(3).getValueStr());
                } else {
                    rlO3.setVisibility(View.GONE);
                }

                if (params.size() > 4 && params.get(4) != null) {
                    rlSo2.setVisibility(View.VISIBLE);
                    tvSO2Str.setText(params.get(4).getParamCode());
                    tvSO2.setText(params.get(4).getValueStr());
                } else {
                    rlSo2.setVisibility(View.GONE);
                }

                if (params.size() > 5 && params.get(5) != null) {
                    rlCo.setVisibility(View.VISIBLE);
                    tvCOStr.setText(params.get(5).getParamCode());
                    tvCO.setText(params.get(5).getValueStr());
                } else {
                    rlCo.setVisibility(View.GONE);
                }

            } else {
                // With no readings every value shows "NA", and row visibility stays as the layout
                // sets it.
                tvPM25.setText("NA");
                tvPM10.setText("NA");
                tvNO2.setText("NA");
                tvO3.setText("NA");
                tvSO2.setText("NA");
                tvCO.setText("NA");
            }

        }
        // The adapter starts on the still empty stations list; refreshNearbyStations later hands
        // it nearbyStations through setDetails.
        adapter = new CompareListAdapter(this, stations);
        lvCompare.setAdapter(adapter);

        // Radius options in kilometres; only the 2000 m entry gets true as its third argument,
        // which matches the initial radiusKm of 2.
        conditions.clear();
        //建立筛选列表
        conditions.add(new CompareCondation("2000米", 2,true));
        conditions.add(new CompareCondation("1500米", 1.5,false));
        conditions.add(new CompareCondation("1000米", 1,false));
        conditions.add(new CompareCondation("500米", 0.5,false));
        //建立筛选列表适配器
        conditionAdapter = new CompareConditionAdapter(this, new CompareListDistanceSelectListener(this));
        conditionAdapter.setConditions(conditions);
        //把适配器给gridView
        gvDsCondations.setAdapter(conditionAdapter);
        // The request is started only after the adapter exists, so the result handled in
        // handleMessageEvent has a list to update.
        new MapPointInfoTask(this, station.getLatitude() + "", station.getLongitude() + "", "2").request();
        // canCompare is still false at this point, so this branch hides the button.
        if (canCompare) {
            btnCompare.setVisibility(View.VISIBLE);
        } else {
            btnCompare.setVisibility(View.GONE);
        }
        lvCompare.setFocusable(false);
        lvCompare.setOnItemClickListener(new CompareListItemClickListener(this));
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 更新附近列表
     *
     * @param isFirst
     */
    private void refreshNearbyStations(boolean isFirst) {
        // Pruning and sorting happen only for a freshly received list. If nothing is left, the
        // method returns before nearbyStations, the button or the adapter change, so the previous
        // list stays on screen.
        if (isFirst) {
            // 剔除当前场站
            if (stations != null && stations.size() > 0) {
                // After each remove, i-- keeps the index on the element that shifted into slot i.
                // For example, with [current, offline B, C], removing index 0 and then index 0
                // again leaves C at index 0, where it is checked.
                for (int i = 0; i < stations.size(); i++) {
                    if (stations.get(i).getCode().equals(station.getCode())) {
                        stations.remove(i);
                        i--;
                    } else {
                        // 剔除离线站点
                        if (stations.get(i).getOnLineState() == 0) {
                            stations.remove(i);
                            i--;
                        }
                    }
                }

                if (stations != null && stations.size() > 0) {
                    Collections.sort(stations, new StationDistanceComparator());
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Because stations is sorted by distance, the filtered list stays nearest first. For
        // example, distances 0.4, 1.2 and 1.8 with radius 1.5 keep the first two.
        nearbyStations.clear();
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getDistance() <= radiusKm) {
                nearbyStations.add(stations.get(i));
            }
        }

        // Only selections inside the current radius count. Stations filtered out keep their
        // isSelect flag, so they count again if a wider radius brings them back.
        canCompare = false;
        for (int i = 0; i < nearbyStations.size(); i++) {
            if (nearbyStations.get(i).isSelect()) {
                canCompare = true;
                break;
            }
        }
        if (canCompare) {
            btnCompare.setVisibility(View.VISIBLE);
        } else {
            btnCompare.setVisibility(View.GONE);
        }
        adapter.setCompareMode(false);
        adapter.setDetails(nearbyStations);
        adapter.notifyDataSetChanged();

    }

    /**
     * 按下返回键
     */
    @Override
    public void finishWithSlideOut() {
        // The back action closes the open drawer first; it finishes the activity with the
        // slide-out animation only when the drawer is already closed.
        if (drawerLayout.isDrawerOpen(rlMenu)) {
            drawerLayout.closeDrawers();
        } else {
            finish();
            overridePendingTransition(R.anim.no_move, R.anim.right_out);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View view, float v) {

    }

    @Override
    public void onDrawerOpened(@NonNull View view) {

    }

    @Override
    public void onDrawerClosed(@NonNull View view) {
        // Closing the drawer applies the radius: the title is rebuilt from radiusKm, for example
        // 0.5 gives "附近500米", and the already sorted list is filtered again without pruning.
        tvTitleCondation.setText("附近" + (int) (radiusKm * 1000) + "米");
        // 筛选点位
        refreshNearbyStations(false);
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    @Override
    public void handleMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgWhat()) {
            // Replaces the whole station list with the message payload, cast unchecked to
            // List<ZhanDianDetail>; other message codes are ignored.
            case 40001:
                stations.clear();
                List<ZhanDianDetail> result = (List<ZhanDianDetail>) messageEvent.getMsgObj();
                stations.addAll(result);
                refreshNearbyStations(true);
                break;
        }
    }

    @OnClick({R.id.rlOperate, R.id.btnCompare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlOperate:
                drawerLayout.openDrawer(rlMenu);
                break;
            case R.id.btnCompare:
                // codes always begins with the current station's code. Each selected nearby
                // station appends its code and a comma, and x counts only those, so at most 5
                // codes are sent.
                String codes = station.getCode() + ",";
                int x = 0;
                for (int i = 0; i < nearbyStations.size(); i++) {
                    if (nearbyStations.get(i).isSelect()) {
                        codes += nearbyStations.get(i).getCode() + ",";
                        x++;
                    }
                }
                if (x > 4) {
                    ToastUtils2.showToast("最多可选4个点位");
                } else {
                    if (!TextUtils.isEmpty(codes)) {
                        // Drops the trailing comma, for example "A,B,C," becomes "A,B,C", before
                        // the string is passed to CompareActivity as "entity_key".
                        codes = codes.substring(0, codes.length() - 1);
                        Intent intent = new Intent();
                        intent.putExtra("entity_key", codes);
                        launchIntent(CompareActivity.class, intent);
                    }
                }
                break;
        }
    }
}
