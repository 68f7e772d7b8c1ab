/*
 * Drives an inspection dashboard screen: status counts in a grid, source statistics in a list,
 * closure rate text and ring, a task-count badge and a one-tab ranking pager. initData reads
 * bussType and the title from the intent and wires the views and adapters. It then starts a
 * WorkListLoader and an XunJianLoader, both reporting to handler5. Their results come back through
 * showXunJian, showTaskPage and stopRefreshing, and a pull-to-refresh repeats both loads. Clicks
 * open other screens and always pass bussType on; the task screen also gets taskList serialized to
 * JSON.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.entity.PageInfo;
import com.rk.android.library.ui.view.XunjianPagerSlidingTabStrip;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EventSourceAdapter;
import com.rk.android.qingxu.adapter.EventStateAdapter;
import com.rk.android.qingxu.entity.EventStateCount;
import com.rk.android.qingxu.entity.ecological.TaskInfo;
import com.rk.android.qingxu.entity.ecological.XunJian;
import com.rk.android.qingxu.request2.WorkListLoader;
import com.rk.android.qingxu.request2.XunJianLoader;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.MyViewPager;
import com.rk.android.qingxu.ui.view.RoundProgressBar;
import com.rk.android.qingxu.ui.view.XunjianRankFragment;
import com.rk.android.qingxu.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检 自主上报
 *
 */
public class AirXunJianActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, BaseQuickAdapter.OnItemPositionClickListener {

    public static boolean isLoaded = false;
    /**
     * Remembers the last seen height and top offset of a list row, kept in itemHeights by position
     * and used by onScroll.
     */
    final class ScrollItemInfo {

        int height = 0;
        int top = 0;
    }

    SwipeRefreshLayout refreshLayout;
    ScrollView scrollView;
    RecyclerView recyclerView;  // 处置状态
    RecyclerView sourceRecyclerView; // 统计
    TextView allCountView;
    TextView closedCountView;// 已结案
    TextView jalRateView;
    RoundProgressBar jalProgressBar;
    private TextView jslCountView;
    TextView numberView;// 任务数

    private TextView shangBaoView;
    private TextView paiQianView;
    private TextView chuLiView;
    private TextView heChaView;

    private TextView eventFenBuView;

    /**
     * Starts with an empty list; showXunJian replaces its data with the event status counts.
     */
    EventStateAdapter stateAdapter;// 处置状态
    EventSourceAdapter sourceAdapter; // 统计信息

    private TextView titleView;
    private RelativeLayout backLayout;
    private RelativeLayout taskOverseeLayout;
    private TextView submitReportView;
    private ProgressBar jslProgressBar;
    private LinearLayout jslLayout;

    // 指标排行滚动页卡
    private XunjianPagerAdapter pagerAdapter;
    private MyViewPager pager;
    private XunjianPagerSlidingTabStrip tabStrip;

    private String adminRoles = "ADMIN,Q_QSJ,Q_QZ,Q_FQZ,Q_FSJ";// 管理员权限
    private String urgeRole = "URGE_ROLE";  // 催单处理权限
    /**
     * Comes from the "bussType" intent extra and is forwarded to the loaders, to every started
     * activity and to each ranking fragment.
     */
    private String bussType;// 业务类型
    /**
     * The shared callback target for both loaders created in dismissLoadingDialog and
     * loadTaskList.
     */
    private Handler handler5;
    private int currentPage = 1;
    /**
     * Raw SparseArray from list position to ScrollItemInfo, filled as rows scroll into first
     * place.
     */
    private SparseArray itemHeights = new SparseArray(0);
    private int firstVisibleItem = 0;

    /**
     * Replaced as a whole by showTaskPage and sent to TasksActivity as JSON when the task oversee
     * row is clicked.
     */
    List<TaskInfo> taskList = new ArrayList<>();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_xunjian_new;
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    protected final void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        // 此处是巡检标题
        titleView = (TextView) findViewById(R.id.tvTitle);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        refreshLayout.setColorSchemeResources(R.color.common_title_color);
        refreshLayout.setOnRefreshListener(this);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        allCountView = (TextView) findViewById(R.id.tvAll);
        closedCountView = (TextView) findViewById(R.id.tvYiJieAn);
        jalRateView = (TextView) findViewById(R.id.tvJAL);
        jalProgressBar = (RoundProgressBar) findViewById(R.id.jalProgress);
        jslCountView = (TextView) findViewById(R.id.tvJSL);
        jslProgressBar = (ProgressBar) findViewById(R.id.jslProgress);
        jslLayout = (LinearLayout) findViewById(R.id.jslLL);
        // 快速上报
        submitReportView=(TextView)findViewById(R.id.tvSubmitReport);
        submitReportView.setOnClickListener(this);
        // 任务及上报
        numberView = (TextView) findViewById(R.id.tvNumber);

        taskOverseeLayout = (RelativeLayout) findViewById(R.id.rlTaskOversee);
        taskOverseeLayout.setOnClickListener(this);
        // 任务分布
        eventFenBuView = (TextView) findViewById(R.id.tvEventFenBu);
        eventFenBuView.setOnClickListener(this);

        // 上报、派遣、处理、核查统计
        shangBaoView = (TextView) findViewById(R.id.tvShangbao);
        paiQianView = (TextView) findViewById(R.id.tvPaiQian);
        chuLiView = (TextView) findViewById(R.id.tvChuLi);
        heChaView = (TextView) findViewById(R.id.tvHeCha);


        // 指标排行榜
        tabStrip = (XunjianPagerSlidingTabStrip)findViewById(R.id.tabs);
        pager = (MyViewPager)findViewById(R.id.pager);
        // 设置不能获取焦点
        pager.setFocusable(false);

        // 处置状态统计
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 事件来源统计
        sourceRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewSource);
    }

    @Override
    protected final void initData() {
        handler5 = new AirXunJianHandler(this);

        bussType = getIntent().getStringExtra("bussType");
        String title=getIntent().getStringExtra("key_entity");
        titleView.setText(title);

        // 进入页面显示等待框
        refreshLayout.post(new AirXunJianRefreshRunnable2(this));

        // The JSL progress block is hidden but still keeps its space in the layout.
        jslLayout.setVisibility(View.INVISIBLE);

        // bussType is already set above, so the fragments this adapter creates receive it.
        pagerAdapter = new XunjianPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);

        scrollView.post(new AirXunJianScrollRunnable(this));

        //set adapter
        stateAdapter = new EventStateAdapter(this, new ArrayList<EventStateCount>());
        // Status counts are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(stateAdapter);
        // set the item click listener
        stateAdapter.setOnItemClickListener(this);

        // 任务来源
        sourceAdapter = new EventSourceAdapter(this, new ArrayList<>());
        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sourceRecyclerView.setAdapter(sourceAdapter);

        // 加载数据
        dismissLoadingDialog();
        loadTaskList();
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.rlBack){// 返回键
            finishWithSlideOut();
            return;
        }
        if(id == R.id.rlTaskOversee){// 任务指派页面
            Intent intent = new Intent();
            // The current taskList is serialized at click time, so it holds whatever showTaskPage
            // last stored, or an empty list before any result.
            String list = new Gson().toJson(taskList);
            intent.putExtra("key_entity", list);
            intent.setClass(this, TasksActivity.class);
            intent.putExtra("bussType", bussType);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
            return;
        }
        if(id == R.id.tvEventFenBu){// 任务分布页面
            Intent intent = new Intent();
            intent.setClass(this, TaskFenbuActivity.class);
            intent.putExtra("bussType", bussType);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
            return;
        }

        if(id == R.id.tvSubmitReport){// 快速上报
            // Reporting requires a logged-in user; otherwise only a toast is shown and no screen
            // opens.
            if(!LoginUtil.isLoggedIn()){
                ToastUtils2.showToastText("请先登录！");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, EventReportActivity.class);
            intent.putExtra("bussType", bussType);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
            return;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, int position) {
        EventStateCount item = (EventStateCount) baseQuickAdapter.getData().get(position);
        // Status cells with an empty or null code do not open a list.
        if(TextUtils.isEmpty(item.getCode())){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_entity", item);
        intent.putExtra("bussType", bussType);
        intent.setClass(this, ChuliListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    @Override
    public void onBackPressed() {// 按手机的返回键
        finishWithSlideOut();
    }


    /**
     * 查询任务列表，统计信息
     */
    private void loadTaskList() {
        // When not logged in, no request is made; the toast is shown and AirXunJianRefreshRunnable
        // is posted on the refresh layout instead.
        if(!LoginUtil.isLoggedIn()){
            ToastUtils2.showToastText("请先登录！");
            refreshLayout.post(new AirXunJianRefreshRunnable(this));
            return;
        }
        XunJianLoader loader = new XunJianLoader(this, handler5, bussType);
        loader.load();
    }
    private void dismissLoadingDialog() {
        WorkListLoader workListLoader = new WorkListLoader(this, handler5, bussType);
        workListLoader.loadWorkList();
    }

    @Override
    public void onRefresh() {
        dismissLoadingDialog();
        loadTaskList();
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the first visible row's height and top, then sums the cached heights of all rows
        // above it. Refresh is enabled only when that sum minus the top is 0, which is the case at
        // the very top of the list.
        this.firstVisibleItem = firstVisibleItem;
        View firstVisibleItemView = view.getChildAt(0);
        if(firstVisibleItemView != null) {
            ScrollItemInfo itemInfo = (ScrollItemInfo)this.itemHeights.get(firstVisibleItem);
            if(itemInfo == null) {
                itemInfo = new ScrollItemInfo();
            }

            itemInfo.height = firstVisibleItemView.getHeight();
            itemInfo.top = firstVisibleItemView.getTop();
            this.itemHeights.append(firstVisibleItem, itemInfo);
            // Example: rows 0 and 1 are cached at 100 px each, row 2 is first with top -50, so h =
            // 200 and 200 - (-50) = 250, which disables refresh. With row 0 first and top 0, the
            // result is 0 and refresh is enabled.
            int h = 0;

            int i;
            ScrollItemInfo cachedInfo;
            for(i = 0; i < this.firstVisibleItem; ++i) {
                cachedInfo = (ScrollItemInfo)this.itemHeights.get(i);
                if(cachedInfo != null) {
                    h += cachedInfo.height;
                }
            }

            cachedInfo = (ScrollItemInfo)this.itemHeights.get(this.firstVisibleItem);
            if(cachedInfo == null) {
                cachedInfo = new ScrollItemInfo();
            }

            // Rows above that were never cached count as 0 height, so the sum only covers
            // positions seen before.
            if(h - cachedInfo.top == 0) {
                this.refreshLayout.setEnabled(true);
            } else {
                this.refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * 设置状态栏高度
     */
    protected View statusBarView2;
    @Override
    public final void initStatusBarView(){
        statusBarView2 = findViewById(R.id.statusBarView);
        if(statusBarView2 == null){
            return;
        }
        // Before KitKat the spacer is hidden; from KitKat on it is sized to the status bar height
        // and tinted with the title color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            statusBarView2.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = statusBarView2.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        statusBarView2.setLayoutParams(layoutParams);
        statusBarView2.setVisibility(View.VISIBLE);
        statusBarView2.setBackgroundResource(R.color.common_title_color);
    }

    /**
     * 显示巡检统计信息
     */
    void showXunJian(XunJian xunJian) {
        // Any exception, for example a null rate, is printed, and the updates after the failing
        // call are skipped.
        try {
            stateAdapter.setNewData(xunJian.getEventStatusSta());
            allCountView.setText("" + xunJian.getTotalEvent());
            closedCountView.setText("" + xunJian.getHasBeenClosed());
            jalRateView.setText(xunJian.getComplateRate() + "%");
            // The text keeps the raw rate, for example "66.5%", while the ring is set to the
            // rounded value, here 67.
            long rate = Math.round(xunJian.getComplateRate().doubleValue());
            jalProgressBar.setProgress((int) rate);
            // A null or empty source list leaves the previous source rows in place.
            if (xunJian.getEventSourceSta() != null && xunJian.getEventSourceSta().size() > 0) {
                sourceAdapter.setNewData(xunJian.getEventSourceSta());
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 显示任务数并保存任务列表
     */
    void showTaskPage(PageInfo info) {
        int total = info.getTotal();
        // The badge is shown only for a positive total; 0 or less hides it.
        if (total > 0) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(String.valueOf(total));
        } else {
            numberView.setVisibility(View.GONE);
        }
        taskList.clear();
        // info.getList() must not be null, since ArrayList.addAll throws on a null collection.
        taskList.addAll(info.getList());
    }

    void stopRefreshing() {
        // The null check keeps this from failing if it is called before initViews has set
        // refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }



    /**
     * Builds the ranking tabs from titles. It holds one title, so getCount is 1 and only position
     * 0 is ever requested.
     */
    public class XunjianPagerAdapter extends FragmentPagerAdapter {

        private final List<String> titles = new ArrayList<String>();

        public XunjianPagerAdapter(FragmentManager fm) {
            super(fm);
            titles.add("结案率");
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each ranking fragment gets its position as "rank_type" and the current bussType.
            // Case 1 and the default are reached only if more titles are added, and the default
            // fragment gets no arguments.
            switch (position) {
                case 0:/*0结案率*/
                    XunjianRankFragment fragment = new XunjianRankFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("rank_type", position);
                    bundle.putString("bussType", bussType);
                    fragment.setArguments(bundle);
                    return fragment;
                case 1:
                    XunjianRankFragment fragment2 = new XunjianRankFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("rank_type", position);
                    bundle2.putString("bussType", bussType);
                    fragment2.setArguments(bundle2);
                    return fragment2;
                default:
                    return new XunjianRankFragment();
            }
        }

    }
}
