/*
 * Shows a closure-rate summary for one business type: total and closed event counts, a completion
 * rate with a round progress bar, a grid of per-state counts, a list of per-source counts and a
 * one-tab pager of rank fragments. initData first builds the shared Handler in showLoading, then
 * starts TaskListRequest and InspectionLoader, each handed that Handler, whose handleMessage
 * updates the views and stops the swipe spinner. A pull-to-refresh or a 10082 message event
 * repeats the loads. Taps on state cells, buttons and the operate icon open other grid screens,
 * each given the same bussType.
 */
package com.rk.android.qingxu.ui.service.grid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.library.ui.view.XunjianPagerSlidingTabStrip;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EventSourceAdapter;
import com.rk.android.qingxu.adapter.EventStateAdapter;
import com.rk.android.qingxu.ecological.request.InspectionLoader;
import com.rk.android.qingxu.ecological.request.TaskListRequest;
import com.rk.android.qingxu.entity.EventStateCount;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.ecological.XunJian;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.MyViewPager;
import com.rk.android.qingxu.ui.view.RoundProgressBar;
import com.rk.android.qingxu.ui.view.XunjianRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 结案率统计页面
 */
public class AirXunJianActivity extends BaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Placeholder sized to the status bar in initStatusBarView, which returns early if the layout
     * has no view with this id.
     */
    protected View statusBar2;
    private RelativeLayout backLayout;
    private TextView titleView;
    private RelativeLayout operateLayout;
    private ImageView operateIcon;

    private SwipeRefreshLayout refreshLayout;//刷新控件
    private ScrollView scrollView;
    /**
     * Created in showLoading and passed to every loader, so it must exist before initDaoSession or
     * dismissLoading run, or they are handed null.
     */
    private Handler handler;
    private TextView allCountView;
    private TextView closedView;
    private TextView rateView;
    private TextView jslView;
    private ProgressBar jslProgress;
    private LinearLayout jslLayout;

    private TextView submitReportView;
    private TextView myReportView;
    private TextView numberView;
    private LinearLayout taskHandleLayout;
    private RelativeLayout taskOverseeLayout;
    private TextView eventFenbuView;

    private XunjianPagerSlidingTabStrip tabStrip;//标签滑动控件
    private MyViewPager viewPager;//页卡内容
    private XunjianPagerAdapter pagerAdapter;

    RecyclerView stateRecycler;
    RecyclerView sourceRecycler;
    private LinearLayout rankLayout;
    RoundProgressBar jalProgress;

    private EventSourceAdapter sourceAdapter;
    private EventStateAdapter stateAdapter;

    /**
     * Business type from the launching Intent, forwarded to every loader and to every screen
     * opened here; an empty value also changes which areas initData shows.
     */
    private String bussType;
    private String roleCodes = "ADMIN,Q_QSJ,Q_QZ,Q_FQZ,Q_FSJ";
    private String urgeRole = "URGE_ROLE";

    public static boolean isLoggedIn = false;
    public static final String TASK_LIST_KEY = "task_list";
    public static final String TASK_ITEM_KEY = "task_item";

    private int pageNumber = 1;

    /**
     * Back press, the back button and a missing Menu extra all exit through here, so they all use
     * the same slide-out-right transition.
     */
    @Override
    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void initStatusBarView() {
        statusBar2 = findViewById(R.id.statusBarView);
        if (statusBar2 == null) return;
        if (Build.VERSION.SDK_INT < 19) {//沉浸式只在KITKAT(4.4)或更高的版本才有
            statusBar2.setVisibility(View.GONE);
            return;
        }
        // Sizes the placeholder to the device's status bar height so the title bar starts below
        // it, and paints it the title color.
        ViewGroup.LayoutParams layoutParams = statusBar2.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        statusBar2.setLayoutParams(layoutParams);
        statusBar2.setVisibility(View.VISIBLE);
        statusBar2.setBackgroundResource(R.color.common_title_color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xunjian_new;
    }

    @Override
    protected void unregisterUiReceiver() {

    }

    /**
     * Relies on the view fields set in initView. Order matters: showLoading must build the Handler
     * before initDaoSession and dismissLoading hand it to their loaders. A missing Menu extra ends
     * the screen at once with an error toast.
     */
    @Override
    protected void initData() {
        showLoading();
        Menu menu = (Menu) getIntent().getSerializableExtra("key_entity");
        if (menu == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithAnimation();
            return;
        }
        titleView.setText(menu.getName());
        bussType = getIntent().getStringExtra("bussType");
        // Posted to the view's queue so the spinner is turned on after the current setup pass,
        // once the layout is attached.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        // The jsl row is hidden with INVISIBLE, which keeps its space in the layout.
        jslLayout.setVisibility(View.INVISIBLE);

        // With no bussType, the state grid, rank area and task-handle area are hidden, and the
        // title-bar operate icon becomes the entry to TaskFenbuActivity.
        if (TextUtils.isEmpty(bussType)) {
            stateRecycler.setVisibility(View.GONE);
            rankLayout.setVisibility(View.GONE);
            taskHandleLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.VISIBLE);
            operateLayout.setOnClickListener(this);
            operateIcon.setImageResource(R.drawable.event_center_mytask);
        }

        //配置适配器
        pagerAdapter = new XunjianPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // Posted so it runs after the recycler and pager content has been laid out, returning the
        // scroll view to its top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        stateAdapter = new EventStateAdapter(AirXunJianActivity.this, new ArrayList<EventStateCount>());
        // Four state cells per row; the adapter starts empty and is filled by updateSummary.
        stateRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        stateRecycler.setAdapter(stateAdapter);
        // This activity implements BaseQuickAdapter.OnItemClickListener; onItemClick(...) at the
        // bottom decides what a tapped state cell does.
        stateAdapter.setOnItemClickListener(this);

        // Source rows start empty; updateSummary replaces them only when the received list is
        // non-empty.
        sourceAdapter = new EventSourceAdapter(AirXunJianActivity.this, new ArrayList<>());
        sourceRecycler.setLayoutManager(new LinearLayoutManager(this));
        sourceRecycler.setAdapter(sourceAdapter);

        initDaoSession();
        dismissLoading();
    }

    /**
     * Loads the inspection summary only for a logged-in user; otherwise it shows a toast and posts
     * a stop for the spinner that initData or a pull turned on.
     */
    private void dismissLoading() {
        if (!LoginUtil.isLoggedIn()) {
            ToastUtils2.showToast("请先登录！", true);
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
            return;
        }
        InspectionLoader loader = new InspectionLoader(this, false, handler, bussType);
        loader.loadInspection();
    }

    /** 列表滑动组相关 **/
    class ScrollInfo {
        int height = 0;
        int top = 0;
    }
    /**
     * Keyed by adapter position; the SparseArray is raw, so each read is cast back to ScrollInfo.
     */
    private SparseArray scrollInfos = new SparseArray(0);
    /**
     * Position of the first visible item as last reported to onScroll; clearState adds up the
     * heights of the items before it.
     */
    private int firstVisible = 0;

    /**
     * Finds the views and wires the click and refresh listeners; initData reads these fields, so
     * it must run after this.
     */
    @Override
    protected void initView() {
        backLayout = findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        titleView = findViewById(R.id.tvTitle);
        operateLayout = findViewById(R.id.rlOperate);
        operateIcon = findViewById(R.id.ivOperate);

        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setColorSchemeResources(R.color.common_title_color);
        refreshLayout.setOnRefreshListener(this);
        scrollView = findViewById(R.id.scrollView);
        allCountView = findViewById(R.id.tvAll);
        closedView = findViewById(R.id.tvYiJieAn);
        rateView = findViewById(R.id.tvJAL);
        jalProgress = findViewById(R.id.jalProgress);
        jslView = findViewById(R.id.tvJSL);
        jslProgress = findViewById(R.id.jslProgress);
        jslLayout = findViewById(R.id.jslLL);
        submitReportView = findViewById(R.id.tvSubmitReport);
        submitReportView.setOnClickListener(this);
        myReportView = findViewById(R.id.tvMyReport);
        myReportView.setOnClickListener(this);
        numberView = findViewById(R.id.tvNumber);
        taskHandleLayout = findViewById(R.id.llTaskHandle);
        taskOverseeLayout = findViewById(R.id.rlTaskOversee);
        taskOverseeLayout.setOnClickListener(this);
        eventFenbuView = findViewById(R.id.tvEventFenBu);
        eventFenbuView.setOnClickListener(this);

        //标签滑动控件
        tabStrip = findViewById(R.id.tabs);
        //页卡内容
        viewPager = findViewById(R.id.pager);
        // Keeps the pager from taking focus, so it does not pull the enclosing ScrollView's scroll
        // position toward itself.
        viewPager.setFocusable(false);

        stateRecycler = findViewById(R.id.recyclerView);
        sourceRecycler = findViewById(R.id.recyclerViewSource);
        rankLayout = findViewById(R.id.llRank);
    }

    @Override
    protected void handleMessageEvent(MessageEvent event) {
        int msgWhat = event.getMsgWhat();
        if (msgWhat == 10082) {
            dismissLoading();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithAnimation();
                break;
            case R.id.rlOperate://任务分布
            case R.id.tvEventFenBu://事件分布
                Intent intent = new Intent();
                intent.setClass(this, TaskFenbuActivity.class);
                intent.putExtra("bussType", bussType);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.no_move);
                break;
            case R.id.rlTaskOversee://任务督办
                openTaskList();
                break;
            case R.id.tvMyReport:
                if (!LoginUtil.isLoggedIn()) {
                    ToastUtils2.showToast("请先登录！", true);
                    return;
                }
                openMyTasks();
                break;
            case R.id.tvSubmitReport:
                if (!LoginUtil.isLoggedIn()) {
                    ToastUtils2.showToast("请先登录！", true);
                    return;
                }
                openEventReport();
                break;
        }
    }

    /**
     * Only builds the Handler that every loader here is given. Message 6001 carries a XunJian
     * summary, 10081 an int count for the badge, and 6002 changes nothing; after any message,
     * unknown codes included, startLocationTimer stops the refresh spinner.
     */
    @SuppressLint("HandlerLeak")
    private void showLoading() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 6001:
                        updateSummary((XunJian) msg.obj);
                        break;
                    case 6002:
                        break;
                    case 10081:
                        // The cast unboxes msg.obj, so the sender must store an Integer there; any
                        // other type throws ClassCastException.
                        updateNumber((int) msg.obj);
                        break;
                }
                startLocationTimer();
            }
        };
    }

    /**
     * Only stops the swipe spinner, once the layout has been found.
     */
    private void startLocationTimer(){
        if(refreshLayout != null){
            refreshLayout.setRefreshing(false);
        }
    }

    private void openMyTasks() {
        Intent intent = new Intent();
        intent.setClass(this, TasksMyActivity.class);
        intent.putExtra("bussType", bussType);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    private void openTaskList() {
        Intent intent = new Intent();
        intent.setClass(this, TaskListActivity.class);
        intent.putExtra("bussType", bussType);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    private void openEventReport() {
        Intent intent = new Intent();
        intent.setClass(this, EventReportActivity.class);
        intent.putExtra("bussType", bussType);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    /**
     * Sends TaskListRequest for this bussType with the shared Handler, so the handler must already
     * have been built by showLoading.
     */
    private void initDaoSession() {
        TaskListRequest request = new TaskListRequest(this, false, handler, bussType);
        request.request();
    }

    /**
     * Returns how far the list is scrolled past its top: the recorded heights of every item before
     * firstVisible, minus the first visible item's top offset. Example: items 0 and 1 recorded at
     * 100 and 120, with item 2 first visible at top -30, give 220 + 30 = 250. Positions with no
     * record add nothing, and the result is 0 when item 0 is first and its top is 0.
     */
    private int clearState() {//取得第一个Item前面的高度
        int clearHeight = 0;
        ScrollInfo si;
        for (int i = 0; i < firstVisible; i++) {
            if ((si = (ScrollInfo) scrollInfos.get(i)) != null) {
                clearHeight += si.height;
            }
        }
        ScrollInfo first = (ScrollInfo) scrollInfos.get(firstVisible);
        if (first == null) {
            first = new ScrollInfo();
        }
        clearHeight -= first.top;
        return clearHeight;
    }

    @Override
    public void onRefresh() {
        initDaoSession();
        dismissLoading();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ScrollInfo si;
        View firstView;
        this.firstVisible = firstVisibleItem;
        int height;
        int top;
        firstView = view.getChildAt(0);
        if (firstView != null) {
            si = (ScrollInfo) scrollInfos.get(firstVisibleItem);
            if (si == null) {
                si = new ScrollInfo();
            }
            height = firstView.getHeight();
            top = firstView.getTop();
            si.height = height;
            si.top = top;
            scrollInfos.append(firstVisibleItem, si);
            if (clearState() == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * One tab per titles entry, and titles holds a single entry, so getCount returns 1. getItem
     * builds a new XunjianRankFragment whose arguments carry rank_type equal to the position
     * together with the bussType. getPageTitle indexes the same list, so any position must be
     * below its size.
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
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    XunjianRankFragment fragment1 = new XunjianRankFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("rank_type", position);
                    bundle1.putString("bussType", bussType);
                    fragment1.setArguments(bundle1);
                    fragment = fragment1;
                    break;
                case 0:
                    XunjianRankFragment fragment2 = new XunjianRankFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("rank_type", position);
                    bundle2.putString("bussType", bussType);
                    fragment2.setArguments(bundle2);
                    fragment = fragment2;
                    break;
                default:
                    XunjianRankFragment fragment4 = new XunjianRankFragment();
                    fragment = fragment4;
                    break;
            }
            return fragment;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Shows the badge with the count when it is positive; 0 or a negative value hides it and
     * leaves its old text.
     */
    private void updateNumber(int value) {
        if (value > 0) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(value + "");
        } else {
            numberView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every summary view from one XunJian. The rate text shows the raw value with a percent
     * sign, while the round bar gets it rounded: 87.6 shows 87.6% and sets progress 88. Any
     * exception, such as one from a null item, is printed and skips the remaining updates, leaving
     * the views already changed as they are.
     */
    private void updateSummary(XunJian item) {
        try {
            stateAdapter.setNewData(item.getEventStatusSta());
            allCountView.setText(item.getTotalEvent() + "");
            closedView.setText(item.getHasBeenClosed() + "");
            rateView.setText(item.getComplateRate() + "%");
            Long maxDouble = Math.round(item.getComplateRate());
            jalProgress.setProgress(maxDouble.intValue());
            // An empty or null source list keeps the rows from the previous load.
            if (item.getEventSourceSta() != null && item.getEventSourceSta().size() > 0) {
                sourceAdapter.setNewData(item.getEventSourceSta());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ChuliListActivity reads this state back from key_entity and uses its code to page the tasks.
     */
    private void openChuliList(EventStateCount stateCount) {
        Intent intent = new Intent();
        intent.putExtra("key_entity", stateCount);
        intent.putExtra("bussType", bussType);
        intent.setClass(this, ChuliListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    //事件处理
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Cells whose code is empty are not opened.
        EventStateCount stateCount = (EventStateCount) adapter.getData().get(position);
        if (TextUtils.isEmpty(stateCount.getCode())) return;
        openChuliList(stateCount);
    }
}
