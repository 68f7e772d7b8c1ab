/*
 * Shows a ranked station list with a slide-out filter drawer. Loading runs as a chain: loadRank
 * fetches a summary entity into the first header row, then loadStations fetches station details,
 * and refreshData hands those to a background ranking task whose rows are appended after two fixed
 * header rows. Every result comes back as a numbered message to ActivityHandler, which changes the
 * activity's lists on the main thread. Closing the drawer, or confirming, copies the drawer's
 * choices into dataCondition. It then reloads stations if the data period changed or none are
 * held, and otherwise refilters the held stations by enterprise scale.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.observablescrollview.ColorUtils;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableListView;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollViewCallbacks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationYYActivity extends BaseActivity implements DrawerLayout.DrawerListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AbsListView.OnScrollListener, ObservableScrollViewCallbacks {
    @BindView(R.id.statusBarView1)
    View statusBarView1;
    @BindView(R.id.statusBarView2)
    View statusBarView2;
    @BindView(R.id.lyCondition)
    LinearLayout lyCondition;
    @BindView(R.id.rlShowMenu)
    RelativeLayout rlShowMenu;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvChengQu)
    TextView tvChengQu;
    @BindView(R.id.tvShuJu)
    TextView tvShuJu;
    @BindView(R.id.listView)
    ObservableListView listView;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.tvFirstCondation1)
    TextView tvFirstCondation1;
    @BindView(R.id.tvShunXu)
    TextView tvShunXu;
    @BindView(R.id.lyShuju)
    LinearLayout lyShuju;
    @BindView(R.id.tvWuRanWu)
    TextView tvWuRanWu;
    @BindView(R.id.llChengQu)
    LinearLayout llChengQu;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rlMenu)
    FrameLayout rlMenu;
    @BindView(R.id.conditionList)
    ListView conditionList;
    @BindView(R.id.tvConditionReset)
    TextView tvConditionReset;
    @BindView(R.id.tvConditionSure)
    TextView tvConditionSure;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.tvWuRanWuDes)
    TextView tvWuRanWuDes;
    @BindView(R.id.menuProgress)
    ProgressBar menuProgress;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTypeCq)
    TextView tvTypeCq;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvGuiMoName)
    TextView tvGuiMoName;
    @BindView(R.id.lyGuiMo)
    LinearLayout lyGuiMo;
    @BindView(R.id.tvGuiMo)
    TextView tvGuiMo;
    /**
     * The single filter state for the page. It is handed by reference to the condition adapter and
     * the second header row, so applyCondition changes it in place rather than replacing it.
     */
    private DataCondition dataCondition;

    /**
     * Adapter rows. Index 0 holds the summary entity and index 1 the current condition; any rows
     * after these two are ranking results that trimRankItems removes.
     */
    private List<StationRank> rankItems;
    private List<ZhanDianDetailYY> pendingStations = new ArrayList<>();

    private List<Condition> conditions;
    private ConditionAdapter conditionAdapter;
    private StationAdapter stationAdapter;
    /**
     * The stations currently being ranked. The drawer's scale filter rebuilds it from allStations
     * or stationsByScale, and messages 20013/20015 replace it outright.
     */
    private List<ZhanDianDetailYY> filteredStations;
    /**
     * Every station from the last 6001 load, kept so that choosing "全部" can restore the unfiltered
     * set.
     */
    private List<ZhanDianDetailYY> allStations;
    /**
     * Set only when message 10034 delivers a non-null summary. Until then, confirming a filter
     * restarts from loadRank instead of ranking.
     */
    private boolean rankLoaded;
    /**
     * The data period used by the last loadStations call. If the drawer's period differs, stations
     * are reloaded rather than refiltered.
     */
    private int lastShuJu;
    /**
     * Stations grouped by getEntDeviceView().getScale(), rebuilt on each 6001 load. Its keys also
     * become the options of the scale filter in message 20011.
     */
    private Map<String, List<ZhanDianDetailYY>> stationsByScale = new HashMap<>();
    private int entityType;
    private int otherType;

    /**
     * Results from the loader tasks arrive here. The handler holds the activity only weakly, so a
     * result that arrives after the activity is gone is dropped.
     */
    private final ActivityHandler handler15 = new ActivityHandler(this);

    @Override
    public final void initData() {
        // These type codes fall back to 3 and 4 when the intent omits them. entityType also
        // selects the title-bar behaviour in onScrollChanged.
        entityType = getIntent().getIntExtra("entity_key", 3);
        otherType = getIntent().getIntExtra("other_key", 4);
        tvTitle.setText("餐饮油烟");
        llChengQu.setVisibility(View.VISIBLE);
        lyGuiMo.setVisibility(View.VISIBLE);
        tvGuiMoName.setText("企业规模");
        tvTypeCq.setText("企业名称");
        tvTypeName.setText("排口信息");
        // Passing null fills dataCondition with the defaults. This must happen before the header
        // rows and the condition adapter below capture the reference.
        applyCondition(null);
        showConditionText();

        rankItems = new ArrayList<>();
        // The two header rows must stay at indexes 0 and 1. Message 10034 writes into index 0, and
        // dismissLoadingDialog reads index 1.
        rankItems.add(new StationRank(1, null));
        StationRank r2 = new StationRank(2);
        r2.setDataCondition(dataCondition);
        rankItems.add(r2);

        stationAdapter = new StationAdapter(this, handler15, rankItems,entityType);
        listView.setAdapter(stationAdapter);
        conditions = new ArrayList<>();
        conditionAdapter = new ConditionAdapter(this, conditions,dataCondition);
        conditionList.setAdapter(conditionAdapter);

        unlockDrawer();

        // The refresh spinner starts here. Every path in the load chain ends in hideRefreshing: a
        // network failure, message 10035, a null summary, or messages 6002, 20009 and 20010.
        refreshlayout.setRefreshing(true);
        loadRank();
    }

    /**
     * Copies the chosen filter into the shared dataCondition field by field, or resets it to the
     * defaults when given null. The time field is not touched here; refreshData and onDrawerClosed
     * set it.
     */
    private void applyCondition(DataCondition condation) {
        if (dataCondition == null) {
            dataCondition = new DataCondition();
        }
        dataCondition.setChengQuCode(condation == null ? "全部" : condation.getChengQuCode());
        dataCondition.setChengQu(condation == null ? "全部" : condation.getChengQu());

        dataCondition.setWuRanWu(condation == null ?
                "油烟浓度"
                : condation.getWuRanWu());
        dataCondition.setShuJu(condation == null ? 1 : condation.getShuJu());
        dataCondition.setShunXu(condation == null ? "倒序" : condation.getShunXu());
        // The scale filter defaults to a one-item list holding "全部". An empty scale list would
        // hide the scale row in showConditionText.
        List<String> leixings = new ArrayList<>();
        leixings.add("全部");
        dataCondition.setLeixing(condation == null ? leixings : condation.getLeixing());
    }

    /**
     * Re-attaches dataCondition to the condition header row and redraws the list, so the header
     * shows the latest filter text and time.
     */
    private void dismissLoadingDialog() {
        StationRank threshold = rankItems.get(1);
        threshold.setDataCondition(dataCondition);
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the filter summary into the header labels. The scale list is joined with commas: for
     * ["A","B"] the loop builds "A,B," and the substring drops the last comma, giving "A,B". A
     * null or empty list hides the scale row instead.
     */
    private void showConditionText() {
        tvChengQu.setText(dataCondition.getChengQu());
        tvShuJu.setText(dataCondition.getTime());
        tvShunXu.setText(dataCondition.getShunXu());
        tvWuRanWu.setText(dataCondition.getWuRanWu());
        tvWuRanWuDes.setText(dataCondition.getWuRanWu());
        if (dataCondition.getLeixing() != null && dataCondition.getLeixing().size() > 0) {
            lyGuiMo.setVisibility(View.VISIBLE);
            String str = "";
            for (String lx : dataCondition.getLeixing()) {
                str += lx + ",";
            }
            str = str.substring(0, str.length() - 1);
            tvGuiMo.setText(str);
        } else {
            lyGuiMo.setVisibility(View.GONE);
        }
    }


    /**
     * The second step of the chain. It records the period being requested in lastShuJu before
     * starting the task, and the task replies with message 6001 or 6002.
     */
    private void loadStations() {
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
            hideRefreshing();
            return;
        }
        lastShuJu = dataCondition.getShuJu();
        new LoadParamTask(this, handler15, lastShuJu).execute();
    }

    /**
     * With showProgress set, the drawer is locked shut and the page progress bar is shown until
     * unlockDrawer runs on message 20009 or 20010. While that bar is visible, onClick will not
     * open the drawer.
     */
    private void refreshData(boolean showProgress) {
        if (showProgress) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            pbProgress.setVisibility(View.VISIBLE);
        }
        if (filteredStations != null && filteredStations.size() > 0) {
            // The header time is taken from the first station whose online state is 1. If no
            // station is online, the time set earlier is kept.
            for (ZhanDianDetailYY stationDetail : filteredStations) {
                if (stationDetail.getOnLineState() == 1) {
                    dataCondition.setTime(stationDetail.getDataTime());
                    break;
                }
            }
            dismissLoadingDialog();
            showConditionText();


        }
        // Ranking runs on the application's shared executor. It answers with message 20009 (rows)
        // or 20010, and both unlock the drawer.
        new RankListTask(handler15, dataCondition, filteredStations).executeOnExecutor(RKApplication.executor);
    }

    /**
     * Drops the ranking rows and keeps the two header rows. With two or fewer rows there is
     * nothing to drop, so the adapter is not redrawn.
     */
    private void trimRankItems() {
        if (rankItems == null || rankItems.size() <= 2) {
            return;
        }
        List<StationRank> list = new ArrayList<>();
        list.add(rankItems.get(0));
        list.add(rankItems.get(1));
        rankItems.clear();
        rankItems.addAll(list);
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * The first step of the chain, also used by pull-to-refresh. The loader answers with message
     * 10034 (summary) or 10035.
     */
    private void loadRank() {
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
            hideRefreshing();
            return;
        }
        new StationDetailLoader(this, handler15).request();
    }
    /**
     * Ends the locked state set by refreshData(true). It returns quietly when the drawer view is
     * not bound.
     */
    private void unlockDrawer() {
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        pbProgress.setVisibility(View.GONE);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    /**
     * Back closes an open drawer first, and only finishes the page when the drawer is already
     * shut.
     */
    @Override
    public final void finishWithSlideOut() {
        if (drawerLayout.isDrawerOpen(rlMenu)) {
            drawerLayout.closeDrawers();
        } else {
            finish();
            // 页面退场动画
            overridePendingTransition(R.anim.no_move, R.anim.right_out);
        }
    }


    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    public void onDrawerOpened(@NonNull View drawer) {
        // Conditions are fetched only once. A non-empty list means an earlier 20011 already filled
        // it, and message 20012 empties it.
        if (conditions.size() != 0) {
            return;
        }
        // The task receives the current filtered stations. Its answer in 20011 also adds scale
        // options from stationsByScale, so the scale choice only appears after a station load.
        new ConditionListTask(this, handler15, filteredStations, entityType,otherType).requestDeviceAreas();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawer) {
        // The drawer's edited condition becomes the live one here. This is also the path taken
        // after the confirm button closes the drawer with its animation.
        applyCondition(conditionAdapter.getDataCondition());
        trimRankItems();
        dismissLoadingDialog();
        showConditionText();
        {
            if (!rankLoaded) {
                loadRank();
                return;
            }
            // A changed period, or no stations held, needs a fresh load. Clearing the time lets
            // refreshData take it again from the new stations.
            if (lastShuJu != dataCondition.getShuJu() || filteredStations == null
                    || filteredStations.size() == 0) {
                dataCondition.setTime("");
                refreshlayout.setRefreshing(true);
                loadStations();
                return;
            }
            // A scale list that has no "全部" keeps only the stations of each chosen scale. If none
            // match, filteredStations ends up empty, and the next close will reload from the
            // server.
            if (dataCondition.getLeixing() != null
                    && dataCondition.getLeixing().size() > 0) {
                if (!dataCondition.getLeixing().contains("全部")) {
                    filteredStations.clear();
                    for (String lx : dataCondition.getLeixing()) {
                        List<ZhanDianDetailYY> scaled = stationsByScale.get(lx);
                        if (scaled != null) {
                            filteredStations.addAll(scaled);
                        }
                    }
                } else {
                    filteredStations.clear();
                    filteredStations.addAll(allStations);
                }

            }
            refreshData(true);
        }
    }


    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_station;
    }

    @Override
    protected final void initViews() {
        refreshlayout.setColorSchemeResources(R.color.common_title_color);
        refreshlayout.setOnRefreshListener(this);
        ViewGroup.LayoutParams rlMenuParam = rlMenu.getLayoutParams();
        // The filter drawer takes 85% of the screen width. For example, a 1080 px wide screen
        // gives (int)(1080 × 0.85) = 918 px.
        rlMenuParam.width = (int) (DeviceUtils.getScreenWidth(getApplicationContext()) * 0.85);
        rlMenu.setLayoutParams(rlMenuParam);
        drawerLayout.addDrawerListener(this);
        ProgressUtil.applyIndeterminateDrawable(getApplicationContext(), pbProgress, R.drawable.progress_bar);
        ProgressUtil.applyIndeterminateDrawable(getApplicationContext(), menuProgress, R.drawable.progress_bar);

        // On KitKat and later, the two spacer views are sized to the status bar height so content
        // sits below it. Before KitKat they are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusBarView1.setVisibility(View.GONE);
            statusBarView2.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = statusBarView1.getLayoutParams();
            layoutParams.height = DeviceUtils.getStatusBarHeight(this);
            statusBarView1.setLayoutParams(layoutParams);
            statusBarView1.setVisibility(View.VISIBLE);
            statusBarView2.setLayoutParams(layoutParams);
            statusBarView2.setVisibility(View.VISIBLE);
            statusBarView1.setBackgroundResource(R.color.transparent);
        }
        rlTitle.setBackgroundColor(getResources().getColor(R.color.common_title_color));

        listView.setScrollViewCallbacks(this);

        // onScrollChanged divides by this value, so it must be set before the list can report a
        // scroll.
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.dp_size_190);
        int baseColor = getResources().getColor(R.color.common_title_color);
        // The title bar starts fully transparent, which overrides the opaque color set a few lines
        // above. onScrollChanged then fades it in.
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(0, baseColor));

        llTop.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        rlShowMenu.setOnClickListener(this);
        lyCondition.setOnClickListener(this);
        tvConditionReset.setOnClickListener(this);
        tvConditionSure.setOnClickListener(this);
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlShowMenu:
            case R.id.lyCondition:
                // While the page progress bar is showing, a ranking is in flight and the drawer is
                // locked, so this tap is ignored.
                if (pbProgress.getVisibility() == View.VISIBLE)
                    return;
                drawerLayout.openDrawer(rlMenu);
                break;
            case R.id.tvConditionReset:
                // Only the drawer's copy is reset. The live dataCondition changes when the user
                // confirms or closes the drawer.
                DataCondition condition = new DataCondition();
                condition.setChengQu("全部");
                condition.setWuRanWu("油烟浓度");
                condition.setShuJu(1);
                condition.setShunXu("倒序");
                List<String> leixings = new ArrayList<>();
                leixings.add("全部");
                condition.setLeixing(leixings);
                conditionAdapter.setDataCondition(condition);
                break;
            case R.id.tvConditionSure:
                // This takes the same path as onDrawerClosed, except that it does not refilter by
                // scale.
                applyCondition(conditionAdapter.getDataCondition());

                drawerLayout.closeDrawers();
                if (drawerLayout.isDrawerOpen(rlMenu)) {
                    // onDrawerClosed applies the condition once the drawer has closed.
                    break;
                }
                trimRankItems();
                dismissLoadingDialog();
                showConditionText();
                {
                    if (!rankLoaded) {
                        loadRank();
                        return;
                    }
                    if (lastShuJu != dataCondition.getShuJu() || filteredStations == null
                            || filteredStations.size() == 0) {

                        // When ranking is not restarted here, the 6001 result will run refreshData
                        // itself.
                        loadStations();
                        return;
                    }
                    refreshData(true);

                }


                break;
        }
    }

    @Override
    public void onRefresh() {
        loadRank();
    }

    private void hideRefreshing() {
        if (refreshlayout == null)
            return;
        // The refresh layout is stopped through a runnable posted to the layout's queue, so the
        // change runs on the main thread after the current work.
        refreshlayout.post(new StationRefreshRunnable(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    private int mFlexibleSpaceImageHeight;
    private int scrollY = 0;

    /**
     * For example, if the flexible height is 570 px and the scroll is 285 px, the scale is 0.5 and
     * the title bar is half opaque. At 570 px or more it is fully opaque.
     */
    @Override
    public final void onScrollChanged(int scrollY) {
        this.scrollY = scrollY;
        int baseColor = getResources().getColor(R.color.common_title_color);

        float flexibleRange = mFlexibleSpaceImageHeight;
        int maxAlpha=1;
        // Title bar alpha follows the scroll distance, capped at 1
        float scale = Math.min(maxAlpha, ((float) scrollY / flexibleRange));
        // For type codes 4 and 5 the title bar stays opaque, and the info strip appears as soon as
        // the list has scrolled at all.
        if (entityType == 5 || entityType == 4){
            rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(1, baseColor));
            if (scrollY > 0) {
                lyInfo.setVisibility(View.VISIBLE);
            } else {
                lyInfo.setVisibility(View.GONE);
            }
            if (scrollY > 0) {
                statusBarView1.setBackgroundResource(R.color.common_title_color);
            } else {
                statusBarView1.setBackgroundResource(R.color.common_title_color);
            }
        }else{
            rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(scale, baseColor));
            if (scrollY > 0) {
                statusBarView1.setBackgroundResource(R.color.common_title_color);
            } else {
                statusBarView1.setBackgroundResource(R.color.transparent);
            }
            // For the other types, the info strip appears only once the scroll passes the flexible
            // header height.
            if (scrollY > mFlexibleSpaceImageHeight) {
                lyInfo.setVisibility(View.VISIBLE);
            } else {
                lyInfo.setVisibility(View.GONE);
            }
        }


    }


    private static final class ActivityHandler extends Handler {
        private WeakReference<StationYYActivity> activityRef;

        ActivityHandler(StationYYActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            // This returns early, without touching views, if the activity has already been
            // collected.
            if (activityRef == null) {
                return;
            }
            StationYYActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {

                // A full station load. It replaces both station lists and regroups them by scale,
                // which keeps the scale filter and "全部" consistent with the newest data, and then
                // starts ranking without locking the drawer.
                case 6001:
                    List<ZhanDianDetailYY> details = (List<ZhanDianDetailYY>) msg.obj;
                    if (activity.filteredStations == null) {
                        activity.filteredStations = new ArrayList<>();
                    }
                    activity.filteredStations.clear();
                    activity.filteredStations.addAll(details);
                    if (activity.allStations == null) {
                        activity.allStations = new ArrayList<>();
                    }
                    activity.allStations.clear();
                    activity.allStations.addAll(details);
                    activity.stationsByScale.clear();
                    // Stations are grouped by their device's scale value. A scale seen for the
                    // first time gets a new list, and later stations with that scale are appended
                    // to it.
                    for (int i = 0; i < activity.filteredStations.size(); i++) {
                        if (activity.stationsByScale.containsKey(activity.filteredStations.get(i)
                                .getEntDeviceView().getScale())) {
                            activity.stationsByScale.get(activity.filteredStations.get(i)
                                    .getEntDeviceView().getScale()).add(activity.filteredStations.get(i));
                        } else {
                            List<ZhanDianDetailYY> stations = new ArrayList<>();
                            stations.add(activity.filteredStations.get(i));
                            activity.stationsByScale.put(activity.filteredStations.get(i)
                                    .getEntDeviceView().getScale(), stations);
                        }
                    }
                    activity.refreshData(false);
                    break;
                case 6002:
                    activity.unlockDrawer();
                    activity.hideRefreshing();
                    break;
                // A null summary counts as a failure. rankLoaded stays false, so the next confirm
                // starts again from loadRank.
                case 10034:
                    RankEntity entity = (RankEntity) msg.obj;
                    if (entity == null) {
                        activity.rankLoaded = false;
                        activity.hideRefreshing();
                        return;
                    }
                    activity.rankLoaded = true;
                    // Only after the summary is stored does the chain move on to the station load.
                    activity.rankItems.get(0).setRankEntity(entity);
                    activity.stationAdapter.notifyDataSetChanged();
                    activity.loadStations();
                    break;
                case 10035:
                    activity.rankLoaded = false;
                    activity.hideRefreshing();
                    break;
                case 20010:
                    activity.unlockDrawer();
                    activity.hideRefreshing();
                    break;
                case 20009:
                    List rankDetails = (List) msg.obj;
                    activity.unlockDrawer();
                    activity.hideRefreshing();
                    // An empty ranking leaves the earlier rows in place. A non-empty one replaces
                    // them, keeping the two header rows first.
                    if (rankDetails == null
                            || rankDetails.size() == 0) {
                        return;

                    }
                    activity.trimRankItems();
                    activity.rankItems.addAll(rankDetails);
                    activity.stationAdapter.notifyDataSetChanged();
                    break;
                // Both menu views open the drawer, so either click path shows the filter. Both are
                // still ignored while a ranking is in flight.
                case 20002:
                    activity.rlShowMenu.performClick();
                    activity.lyCondition.performClick();
                    break;
                case 20001:
                    activity.rlBack.performClick();
                    break;
                case 20011:
                    List<Condition> data = (List<Condition>) msg.obj;
                    activity.conditions.clear();
                    activity.conditions.addAll(data);
                    // The scale options are "全部" followed by each scale key from the last station
                    // load. If there are no keys, no scale condition is added.
                    List<MapCondation> scalList = new ArrayList<>();
                    scalList.add(new MapCondation("全部", false));
                    for (String scale : activity.stationsByScale.keySet()) {
                        scalList.add(new MapCondation(scale, false));
                    }
                    if (scalList.size() > 1) {
                        // The scale condition goes in at index 2, so the received list must
                        // already hold at least two entries. The scale choice is then reset to
                        // "全部" in both the live and the drawer condition.
                        activity.conditions.add(2, new Condition(5, "企业规模", scalList));
                        List<String> allLeixing = new ArrayList<>();
                        allLeixing.add("全部");
                        activity.dataCondition.setLeixing(allLeixing);
                        activity.conditionAdapter.setDataCondition(activity.dataCondition);
                    }
                    activity.conditionAdapter.setConditions(activity.conditions);
                    activity.menuProgress.setVisibility(View.GONE);
                    break;
                // The condition request has started. The old options are cleared and the drawer's
                // progress bar is shown until 20011 arrives.
                case 20012:
                    activity.conditions.clear();
                    activity.conditionAdapter.setConditions(activity.conditions);
                    activity.menuProgress.setVisibility(View.VISIBLE);
                    break;
                case 20013:
                // A replacement station set. It updates only filteredStations; allStations and the
                // scale groups stay as the last 6001 left them, and ranking restarts.
                case 20015: {
                    List<ZhanDianDetailYY> newStations = (List<ZhanDianDetailYY>) msg.obj;
                    if (activity.filteredStations == null) {
                        activity.filteredStations = new ArrayList<>();
                    }
                    activity.filteredStations.clear();
                    activity.filteredStations.addAll(newStations);
                    activity.refreshData(false);
                    break;
                }
                case 20014:
                    break;

            }
        }
    }
}
