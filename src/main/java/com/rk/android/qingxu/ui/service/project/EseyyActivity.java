/*
 * Shows a set of EseyyInfo records either as a pull-to-refresh list or as markers on a Baidu map,
 * switched by the operate button. Picking a category from either button row sets selectedType to
 * "1"–"4" and starts a BasicInfoListRequest with the trimmed search text and sortOrder.
 * handleMessageEvent receives the result into entities, which both views render from. On the map a
 * record gets a marker only if it has coordinates and its isStart equals filterValue, read from
 * the checked status button. The marker keeps its record so a tap can show an info window.
 * selectedType, filterValue and tabIndex are shared state read across these handlers.
 */
package com.rk.android.qingxu.ui.service.project;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EseyyAdapter;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.entity.TabEntity;
import com.rk.android.qingxu.request.BasicInfoListRequest;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.EseyyMapInfoView;
import com.rk.android.qingxu.util.MapUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EseyyActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        RadioGroup.OnCheckedChangeListener,
        BaiduMap.OnMapClickListener,
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener,
        PullToRefreshBase.OnPullToRefreshListener,
        EseyyAdapter.OnAllDeselectedListener {

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.mapView)
    MapView mapView;
    PullToRefreshListView listView;
    @BindView(R.id.rg)
    RadioGroup rg;

    @BindView(R.id.tvCY)
    RadioButton tvCY;
    @BindView(R.id.tvYQ)
    RadioButton tvYQ;
    @BindView(R.id.tvXM)
    RadioButton tvXM;
    @BindView(R.id.tvSHQY)
    RadioButton tvSHQY;

    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    @BindView(R.id.customWSG)
    RadioButton customWSG;
    @BindView(R.id.customSG)
    RadioButton customSG;
    @BindView(R.id.customYTG)
    RadioButton customYTG;
    @BindView(R.id.customYFG)
    RadioButton customYFG;
    @BindView(R.id.customYWG)
    RadioButton customYWG;

    private TextView titleText;
    private TextView emptyTipText;

    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;

    @BindView(R.id.ivProgress)
    ImageView ivProgress;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;

    private RelativeLayout backLayout;
    private LinearLayout searchLayout;
    private EditText searchInput;
    private EseyyMapInfoView mapInfoView;

    /**
     * Last loaded records; replaced as a whole by each 6050 event and read by both the list and
     * the map.
     */
    private List<EseyyInfo> entities = new ArrayList<>();
    private EseyyAdapter adapter;
    /**
     * Status code "0"–"4" taken from the checked status button; showMarkers keeps a record only
     * when its isStart equals this value.
     */
    private String filterValue;
    /**
     * Category code "1"–"4" from the selected tab or category button; it picks the request type,
     * the marker icon and the detail page's extra.
     */
    private String selectedType;
    private LatLng selectedPosition;
    private String keyword;
    @BindView(R.id.commonTab1)
    CommonTabLayout commonTab1;
    @BindView(R.id.commonTab2)
    CommonTabLayout commonTab2;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_eseyy;
    }

    @Override
    protected final void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        titleText = (TextView) findViewById(R.id.tvTitle);
        emptyTipText = (TextView) findViewById(R.id.tvEmptyTip);
        searchInput = (EditText) findViewById(R.id.etSearch);
        searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        listView = (PullToRefreshListView) findViewById(R.id.listView);

        rlOperate.setVisibility(View.VISIBLE);
        ivOperate.setImageResource(R.drawable.list);

        // Starts with the first category button checked.
        customGY.setChecked(true);

        // Both tab bars get the same two titles and unselected icons and differ only in their
        // selected icons.
        ArrayList<CustomTabEntity> tabEntities1 = new ArrayList<>();
        ArrayList<CustomTabEntity> tabEntities2 = new ArrayList<>();
        String[] mTitles = {"建设库", "储备库"};
        int[] mIconSelectIds1 = {R.drawable.eseyy_construction_pressed1, R.drawable.eseyy_reserve_pressed1};
        int[] mIconSelectIds2 = {R.drawable.eseyy_construction_pressed, R.drawable.eseyy_reserve_pressed};
        int[] mIconUnselectIds = {R.drawable.eseyy_construction_normal, R.drawable.eseyy_reserve_normal};
        for (int i = 0; i < 2; i++) {
            tabEntities1.add(new TabEntity(mTitles[i], mIconSelectIds1[i], mIconUnselectIds[i]));
            tabEntities2.add(new TabEntity(mTitles[i], mIconSelectIds2[i], mIconUnselectIds[i]));
        }
        commonTab1.setTabData(tabEntities1);
        commonTab2.setTabData(tabEntities2);
    }

    @Override
    protected final void initData() {

        // The title comes from the launching intent's "key_entity" string extra.
        String projectOrganizationName = getIntent().getStringExtra("key_entity");
        titleText.setText(projectOrganizationName);
        adapter = new EseyyAdapter(this, new ArrayList<EseyyInfo>(), this);

        // Pull from the top only. onPullUpToRefresh below has no body, so nothing else could load
        // more.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);

        // Selecting the first tab sets selectedType to "1" before any data call and starts the
        // first refresh.
        selectTab(tvCY);

        // The map view's second child is hidden only when it is an image or a zoom control.
        View child = mapView.getChildAt(1);
        if (null != child && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        // Zoom is clamped to 3–20; the start view centres a fixed point at zoom 4.5, and
        // showMarkers later zooms to 11.6 on the same point.
        baiduMap.setMaxAndMinZoomLevel(20f, 3f);
        final UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        final LatLng fitLatLng = new LatLng(37.612861, 112.414989);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(fitLatLng, 4.5f);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    protected final void initListeners() {
        backLayout.setOnClickListener(this);
        tvCY.setOnClickListener(this);
        tvYQ.setOnClickListener(this);
        tvXM.setOnClickListener(this);
        tvSHQY.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        btnContrast.setOnClickListener(this);
        rlOperate.setOnClickListener(this);

        ivSelect.setOnClickListener(this);
        customGY.setOnClickListener(this);
        customFW.setOnClickListener(this);
        customJC.setOnClickListener(this);
        customSH.setOnClickListener(this);

        customYTG.setOnClickListener(this);
        customYFG.setOnClickListener(this);
        customYWG.setOnClickListener(this);

        ivProgress.setOnClickListener(this);
        ivRanking.setOnClickListener(this);

        rg.setOnCheckedChangeListener(this);
        listView.setOnItemClickListener(this);
        // The long-click listener goes on the inner ListView from getRefreshableView, not on the
        // pull-to-refresh wrapper.
        listView.getRefreshableView().setOnItemLongClickListener(this);

        commonTab1.setOnTabSelectListener(new EseyyTabSelectListener(this));
        commonTab2.setOnTabSelectListener(new EseyyTabListener(this));
    }

    BaiduMap baiduMap;

    private DistrictSearch districtSearch;

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

        switch (event.getMsgWhat()) {
            // Event 6050 carries the loaded list. The raw cast expects EseyyInfo items, and the
            // list is copied into entities rather than kept.
            case 6050:
                listView.onRefreshComplete();
                entities.clear();
                entities.addAll((List) event.getMsgObj());

                // Only the visible view is redrawn; the hidden one is rebuilt from entities when
                // the operate button switches to it.
                if (rlMap != null && listView != null) {
                    if (rlMap.getVisibility() == View.VISIBLE) {
                        showMarkers(entities, filterValue);
                    } else {
                        showList(entities);
                    }
                }

                break;
            // Event 6051 ends the refresh and empties entities without redrawing, so the current
            // list or markers stay on screen until the next render.
            case 6051:
                listView.onRefreshComplete();
                entities.clear();
                break;
        }
    }

    /**
     * isStart is the status filter and must be non-null; a record whose own isStart is null is
     * skipped. selectedType must be set before this runs.
     */
    private void showMarkers(List<EseyyInfo> newData, String isStart) {

        if (newData == null) {
            return;
        }

        final LatLng fitLatLng = new LatLng(37.612861, 112.414989);
        final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(fitLatLng, 11.6f);
        baiduMap.animateMapStatus(mapStatusUpdate, 1200);

        // A previous DistrictSearch is destroyed before a new one is made, so only one search at a
        // time holds the listener.
        if (districtSearch != null) {
            districtSearch.destroy();
        }
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(new EseyyDistrictSearchListener(this));
        DistrictSearchOption districtSearchOption = new DistrictSearchOption()
                .cityName("太原")
                .districtName("清徐县");
        districtSearch.searchDistrict(districtSearchOption);

        // Clears every marker and overlay already on the map before the new markers are added.
        baiduMap.clear();

        List<OverlayOptions> list = new ArrayList<OverlayOptions>();
        LatLng latLng;
        EseyyInfo info;
        for (int i = 0; i < newData.size(); i++) {

            info = newData.get(i);
            // Records missing either coordinate are left off the map. Double.valueOf throws
            // NumberFormatException if a coordinate string is not numeric.
            if (TextUtils.isEmpty(info.getLatitude()) || TextUtils.isEmpty(info.getLongitude())) {
                continue;
            }
            if (!isStart.equals(info.getIsStart())) {
                continue;
            }
            latLng = new LatLng(Double.valueOf(info.getLatitude()), Double.valueOf(info.getLongitude()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location);
            // Category icon by selectedType, e.g. "2" gives eseyy_map_agriculture; any other value
            // keeps the generic location icon.
            if (selectedType.equals("1")) {
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.eseyy_map_factory);
            } else if (selectedType.equals("2")) {
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.eseyy_map_agriculture);
            } else if (selectedType.equals("3")) {
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.eseyy_map_facility);
            } else if (selectedType.equals("4")) {
                bitmap = BitmapDescriptorFactory.fromResource(R.drawable.eseyy_map_society);
            }

            // The record rides in the marker's extra info under "key_entity", where onMarkerClick
            // reads it back.
            final Bundle bundle = new Bundle();
            bundle.putSerializable("key_entity", info);
            list.add(new MarkerOptions()
                    .position(latLng)
                    .extraInfo(bundle)
                    .icon(bitmap));
        }

        // All markers go in one addOverlays call after the loop.
        baiduMap.addOverlays(list);
    }

    private void showList(List<EseyyInfo> newData) {

        // A null list becomes empty, so the adapter is always given a list and the empty tip
        // shows.
        if (newData == null) {
            newData = new ArrayList<>();
        }
        adapter.replaceItems(newData);
        emptyTipText.setVisibility(newData == null || newData.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换指标
     */
    private void selectTab(View v) {

        //根据点击切换Tab选中
        tvCY.setChecked(v.getId() == R.id.tvCY);
        tvYQ.setChecked(v.getId() == R.id.tvYQ);
        tvXM.setChecked(v.getId() == R.id.tvXM);
        tvSHQY.setChecked(v.getId() == R.id.tvSHQY);

        // Status buttons are checked in order; if none is checked, filterValue keeps its previous
        // value.
        if (customWSG.isChecked()) {
            filterValue = "0";
        } else if (customSG.isChecked()) {
            filterValue = "1";
        } else if (customYTG.isChecked()) {
            filterValue = "2";
        } else if (customYFG.isChecked()) {
            filterValue = "3";
        } else if (customYWG.isChecked()) {
            filterValue = "4";
        }

        // An id outside the four tabs leaves selectedType unchanged.
        if (v.getId() == R.id.tvCY) {
            selectedType = "1";
        } else if (v.getId() == R.id.tvYQ) {
            selectedType = "2";
        } else if (v.getId() == R.id.tvXM) {
            selectedType = "3";
        } else if (v.getId() == R.id.tvSHQY) {
            selectedType = "4";
        }
        // setRefreshing starts a refresh through the listener set in initData, which calls
        // loadData with the new selectedType.
        listView.setRefreshing();
        // Mirrors the tab choice onto the category buttons so both rows agree.
        updateCategoryChecks();
    }

    /**
     * Keeps both button rows in step with selectedType and then rereads filterValue. Example:
     * selectedType "3" checks tvXM and customJC and unchecks the other six. A value outside
     * "1"–"4" leaves every button as it was.
     */
    private void updateCategoryChecks() {
        if (selectedType.equals("1")) {

            tvCY.setChecked(tvCY != null);
            customGY.setChecked(customGY != null);

            tvYQ.setChecked(false);
            tvXM.setChecked(false);
            tvSHQY.setChecked(false);

            customFW.setChecked(false);
            customJC.setChecked(false);
            customSH.setChecked(false);
        } else if (selectedType.equals("2")) {

            tvYQ.setChecked(tvYQ != null);
            customFW.setChecked(customFW != null);

            tvCY.setChecked(false);
            tvXM.setChecked(false);
            tvSHQY.setChecked(false);

            customGY.setChecked(false);
            customJC.setChecked(false);
            customSH.setChecked(false);

        } else if (selectedType.equals("3")) {

            tvXM.setChecked(tvXM != null);
            customJC.setChecked(customJC != null);

            tvCY.setChecked(false);
            tvYQ.setChecked(false);
            tvSHQY.setChecked(false);

            customGY.setChecked(false);
            customFW.setChecked(false);
            customSH.setChecked(false);
        } else if (selectedType.equals("4")) {

            tvSHQY.setChecked(tvSHQY != null);
            customSH.setChecked(customSH != null);

            tvCY.setChecked(false);
            tvYQ.setChecked(false);
            tvXM.setChecked(false);

            customGY.setChecked(false);
            customJC.setChecked(false);
            customFW.setChecked(false);
        }

        if (customWSG.isChecked()) {
            filterValue = "0";
        } else if (customSG.isChecked()) {
            filterValue = "1";
        } else if (customYTG.isChecked()) {
            filterValue = "2";
        } else if (customYFG.isChecked()) {
            filterValue = "3";
        } else if (customYWG.isChecked()) {
            filterValue = "4";
        }
    }

    @BindView(R.id.btnContrast)
    Button btnContrast;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.ivProgress:
                launchPage(EseyyProjectInvestmentActivity.class);
                break;
            case R.id.ivRanking:
                launchPage(EseyyRankActivity.class);
                break;
            case R.id.btnContrast:
                // The adapter's selected items are passed as one extra, so the returned collection
                // must be Serializable or putExtra fails at the cast.
                final Intent intent = new Intent();
                intent.putExtra("key_entity", (Serializable) adapter.getSelectedItems());
                launchIntent(ProjectContrastActivity.class, intent);
                break;
            case R.id.llSearch:

                // Search runs as a refresh, so loadData rereads the search box.
                if (listView == null) return;
                listView.setRefreshing();
                break;

            case R.id.tvCY:
            case R.id.tvYQ:
            case R.id.tvXM:
            case R.id.tvSHQY:
                selectTab(v);
                break;
            case R.id.ivSelect:
                // Opening the filter panel moves commonTab2 to tabIndex.
                if (llSelect.getVisibility() == View.VISIBLE) {
                    llSelect.setVisibility(View.GONE);
                } else {
                    llSelect.setVisibility(View.VISIBLE);
                    commonTab2.setCurrentTab(this.tabIndex);
                }
                break;

            case R.id.customGY:
            case R.id.customFW:
            case R.id.customJC:
            case R.id.customSH:
                selectCategory(v);
                break;

            case R.id.rlOperate:
                // The icon shows the view you can switch to next: the map icon while the list is
                // showing. Both directions render from the cached entities and send no new
                // request.
                if (rlMap.getVisibility() == View.VISIBLE) {
                    ivOperate.setImageResource(R.drawable.map);
                    commonTab1.setCurrentTab(this.tabIndex);
                    rlContent.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.GONE);
                    showList(entities);
                } else {
                    ivOperate.setImageResource(R.drawable.list);
                    rlContent.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                    showMarkers(entities, filterValue);
                }
                break;
        }
    }

    /**
     * Same as selectTab, but driven from the category buttons. It loads directly instead of
     * through the refresh animation. loadData runs before updateCategoryChecks, so the request
     * already uses the new selectedType.
     */
    private void selectCategory(View v) {

        customGY.setChecked(v.getId() == R.id.customGY);
        customFW.setChecked(v.getId() == R.id.customFW);
        customJC.setChecked(v.getId() == R.id.customJC);
        customSH.setChecked(v.getId() == R.id.customSH);

        if (v.getId() == R.id.customGY) {
            selectedType = "1";
        } else if (v.getId() == R.id.customFW) {
            selectedType = "2";
        } else if (v.getId() == R.id.customJC) {
            selectedType = "3";
        } else if (v.getId() == R.id.customSH) {
            selectedType = "4";
        }

        loadData();
        updateCategoryChecks();
    }

    void loadData() {
        // The search text is trimmed, so input of only spaces is sent as an empty keyword.
        keyword = searchInput.getText().toString().trim();
        new BasicInfoListRequest(this, selectedType, keyword, sortOrder).loadBasicInfoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to be told of resume, pause and destroy along with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The district search is destroyed and cleared before the map view that its results draw
        // on.
        if (districtSearch != null) {
            districtSearch.destroy();
            districtSearch = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //启动详情信息
        EseyyInfo entity = adapter.getItem(position - 1);
        final Intent intent = new Intent();
        intent.putExtra("key_entity", entity);
        // The detail page also gets the current category code, which it reads under
        // "key_entity_1".
        intent.putExtra("key_entity_1", selectedType);
        launchIntent(EseyyDetailActivity.class, intent);
    }

    @Override
    public final void onPullDownToRefresh() {
        loadData();
    }

    @Override
    public final void onAllDeselected() {
        // Hiding the compare button once no item is selected is the adapter's signal that select
        // mode has ended.
        btnContrast.setVisibility(View.GONE);
    }

    @Override
    public final void onPullUpToRefresh() {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press turns on multi-select and shows the compare button. Returning true consumes
        // the press, so no item click follows it.
        if (adapter != null) {
            adapter.enterSelectMode();
            btnContrast.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * sortOrder is sent with each request and starts at "0". tabIndex is the tab applied to both
     * tab bars and starts at 0.
     */
    String sortOrder = "0";
    int tabIndex = 0;

    @BindView(R.id.customFW)
    RadioButton customFW;
    @BindView(R.id.customJC)
    RadioButton customJC;
    @BindView(R.id.customSH)
    RadioButton customSH;
    @BindView(R.id.customGY)
    RadioButton customGY;

    /**
     * Applies the current tab index to both tab bars.
     */
    static void syncTabSelection(EseyyActivity activity) {
        // Either bar may be null, for example after its binding is gone, so each one is checked on
        // its own.
        if (activity.commonTab1 != null) {
            activity.commonTab1.setCurrentTab(activity.tabIndex);
        }
        if (activity.commonTab2 != null) {
            activity.commonTab2.setCurrentTab(activity.tabIndex);
        }
    }

    /**
     * Draws the outline of the searched district on the map.
     */
    static void drawDistrictOutline(EseyyActivity activity, DistrictResult result) {
        List<List<LatLng>> polylines = result.getPolylines();
        // A mask overlay is added only when the result has at least one polyline; an empty or null
        // result changes nothing.
        if (polylines != null && polylines.size() != 0) {
            MapUtils.addMaskOverlay(activity, activity.baiduMap, polylines);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        // A tap on empty map closes any open info window and the filter panel.
        if (baiduMap == null) return;
        baiduMap.hideInfoWindow();
        if (llSelect != null && llSelect.getVisibility() == View.VISIBLE) {
            llSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        if (baiduMap == null) {
            return false;
        }

        // The previous info window is closed first, so at most one is shown.
        baiduMap.hideInfoWindow();

        if (marker == null) {
            return false;
        }

        final Bundle bundle = marker.getExtraInfo();
        // Markers without a record bundle return false, which leaves the tap to the map's default
        // handling.
        if (bundle == null) return false;
        // A single info view is created the first time and rebound for each later marker.
        if (mapInfoView == null) {
            mapInfoView = new EseyyMapInfoView(this);
        }

        final EseyyInfo info = (EseyyInfo) bundle.getSerializable("key_entity");
        mapInfoView.bind(info, selectedType);
        selectedPosition = marker.getPosition();
        // The negative dp_size_22 offset lifts the window above the marker point.
        final InfoWindow mInfoWindow = new InfoWindow(mapInfoView, selectedPosition,
                -getResources().getDimensionPixelSize(R.dimen.dp_size_22));
        baiduMap.showInfoWindow(mInfoWindow);
        // Recentres on the marker at the current zoom over 1200 ms instead of changing the zoom
        // level.
        final MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(selectedPosition, baiduMap.getMapStatus().zoom);
        baiduMap.animateMapStatus(mapStatusUpdate, 1200);
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // updateCategoryChecks sets filterValue from the checked status button.
        updateCategoryChecks();
        // Markers are rebuilt on every status change, even while the list view is showing.
        showMarkers(entities, filterValue);
    }
}
