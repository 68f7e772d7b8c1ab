/*
 * Shows a paged task list with a three-item left menu and three tabs, fed asynchronously through
 * message events. Choosing a menu item or tab resets search and paging, then starts the refresh
 * layout, whose onRefresh and onLoadMore pick one of three request paths by currentMenu. Results
 * come back in handleMessageEvent, are turned into TaskInfoBean rows, replace or extend the
 * adapter data depending on pageIndex, and update the current menu's count badge. currentMenu,
 * taskMode, taskType, commandName, ownerCode and searchEntity must be set before a refresh starts,
 * since the requests read them. The clickEnabled gate blocks taps until 1200 ms after each handled
 * event.
 */
package com.rk.android.qingxu.ui.task;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.TaskAdapter;
import com.rk.android.qingxu.entity.CaseMap;
import com.rk.android.qingxu.entity.ChengGuanFinishedTask;
import com.rk.android.qingxu.entity.ChengGuanTask;
import com.rk.android.qingxu.entity.GetTaskParam;
import com.rk.android.qingxu.entity.MyEvent;
import com.rk.android.qingxu.entity.TaskCGInfo;
import com.rk.android.qingxu.entity.TaskEntity;
import com.rk.android.qingxu.entity.TaskInfoBean;
import com.rk.android.qingxu.entity.TaskOaEntity;
import com.rk.android.qingxu.entity.TaskSearchEntity;
import com.rk.android.qingxu.request.ChengGuanTaskRequest;
import com.rk.android.qingxu.request.TaskLoader;
import com.rk.android.qingxu.request.TaskOaLoader;
import com.rk.android.qingxu.ui.BaseFragment;
import com.rk.android.qingxu.util.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskFragment extends BaseFragment implements
        DrawerLayout.DrawerListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemPositionClickListener,
        OnRefreshLoadMoreListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.viewLine3)
    View viewLine3;
    @BindView(R.id.toDoLinear)
    LinearLayout toDoLinear;
    @BindView(R.id.dealtTrackLinear)
    LinearLayout dealtTrackLinear;
    @BindView(R.id.dealtEndLinear)
    LinearLayout dealtEndLinear;
    @BindView(R.id.menuLinear)
    LinearLayout menuLinear;

    private TaskAdapter taskAdapter;
    /**
     * Type code sent with requests and used by updateCount to pick which count field to write;
     * loadMenu reassigns it from taskTypes.
     */
    private String taskType = "5";
    /**
     * Tab index handed to the adapter with each page of rows; set by selectTab.
     */
    private int selectedTab = 0;
    private List<View> lineViews = new ArrayList<>();
    /**
     * Count badge views of the menu items in menu order; rebuilt by loadMenu and indexed by
     * currentMenu in updateCount.
     */
    private List<TextView> countViews = new ArrayList<>();

    /**
     * Maps a menu index to its type code; filled in initData.
     */
    private List<String> taskTypes = new ArrayList<>();
    /**
     * Selected menu index, starting at 1; it picks the request path in onRefresh and onLoadMore
     * and the badge updateCount writes.
     */
    int currentMenu = 1;
    /**
     * Current tab index, 0 to 2; selects query fields in both request builders and which time
     * column finished rows show.
     */
    private int taskMode = 0;

    /**
     * Value sent as "cmd" by resetState; the tab clicks switch it.
     */
    private String commandName = "com.actionsoft.apps.rockontrol.waitpage_getTaskUn";
    /**
     * Last reported totals per type code, kept as decimal strings so loadMenu can parse them when
     * rebuilding badges.
     */
    private String count5 = "0";//政务
    private String count2 = "0";//环保
    private String count3 = "0";//城管
    private String count7 = "0";
    private String count6 = "0";
    /**
     * Value sent as "owner" by resetState; the dealtTrack click sets "1" and the dealtEnd click
     * clears it.
     */
    private String ownerCode = "";

    /**
     * Filter applied to requests; replaced by event 7006 and reset to an empty entity by selectTab
     * and loadMenu.
     */
    private TaskSearchEntity searchEntity = new TaskSearchEntity();

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    protected final void initViews() {
        rlBack.setVisibility(View.GONE);
        tvTitle.setText("我的工作台");

        // Order matters: selectTab treats list index j as tab j when colouring the underlines.
        lineViews.add(viewLine1);
        lineViews.add(viewLine2);
        lineViews.add(viewLine3);

        rlOperate.setVisibility(View.VISIBLE);

        ivOperate.setImageResource(R.drawable.search_task_normal);
    }

    @Override
    protected final void initListeners() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作

        toDoLinear.setOnClickListener(this);
        dealtTrackLinear.setOnClickListener(this);
        dealtEndLinear.setOnClickListener(this);
        rlOperate.setOnClickListener(this);
    }

    @Override
    protected final void lazyLoad() {
        //点击待办
        selectTab(0);
    }

    @Override
    protected final void initData() {
        // The adapter must exist before loadMenu below, which clears its data.
        taskAdapter = new TaskAdapter(getActivity(), new ArrayList<>());
        taskAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taskAdapter);

        refreshLayout.setEnableHeaderTranslationContent(false);//是否下拉Header的时候向下平移列表或者内容

        // Order here is menu index order, matching menuStr in loadMenu: index 0 gives "5", 1 gives
        // "2", 2 gives "3"; loadMenu builds three items, so menu clicks only reach the first three
        // entries.
        taskTypes.add("5");//政务
        taskTypes.add("2");//环保
        taskTypes.add("3");//城管
        taskTypes.add("7");
        taskTypes.add("6");

        // currentMenu starts at 1, so the first load uses type "2" with the second item selected.
        loadMenu(currentMenu);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        // Codes 7001, 7004, 7008 and 7010 carry result pages for the different request paths, 7006
        // carries a search filter, and 7002, 7005, 7009 and 7011 carry no data and roll paging
        // back.
        switch (messageEvent.getMsgWhat()) {
            case 7001:
                // The size checked below is the adapter's row count before this page is added;
                // after a refresh the adapter was just cleared, so a total of 0 disables
                // load-more, while 20 rows held against a total of 25 keeps it on.
                TaskEntity data = (TaskEntity) messageEvent.getMsgObj();
                try {
                    // Load-more stays enabled unless the size of getData() equals the total the server
                    // reported.
                    if (taskAdapter.getData().size() == data.getTotalCount())
                        refreshLayout.setEnableLoadMore(false);
                    else
                        refreshLayout.setEnableLoadMore(true);

                    List<TaskInfoBean> infoBeans = new ArrayList<>();
                    for (MyEvent myEvent : data.getResult()) {
                        TaskInfoBean taskInfo = new TaskInfoBean();
                        taskInfo.setEventId(myEvent.getUploadTaskId());
                        taskInfo.setTitle(myEvent.getTaskTitle());
                        taskInfo.setTime(myEvent.getUploadTime());
                        taskInfo.setName(myEvent.getSenderName());
                        // Rows on this path are always marked not ended.
                        taskInfo.setIsend(false);
                        taskInfo.setFlag(myEvent.getFlag());
                        taskInfo.setReceiverName(myEvent.getReceiverName());

                        infoBeans.add(taskInfo);
                    }

                    // Page 1 replaces the rows, any later page appends to them.
                    if (pageIndex == 1)
                        taskAdapter.setTaskData(infoBeans, taskType, selectedTab);
                    else
                        taskAdapter.appendTaskData(infoBeans, taskType, selectedTab);

                    // The badge shows the server's total, not the number of rows on this page.
                    updateCount(data.getTotalCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7002:
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; for example pageIndex 3 becomes 2, while page 1 is never lowered.
                // The badge is then hidden through a count of 0.
                if (pageIndex > 1)
                    pageIndex--;
                updateCount(0);
                break;
            case 7004:
                TaskOaEntity taskOaEntity = (TaskOaEntity) messageEvent.getMsgObj();
                showOaTasks(taskOaEntity);
                break;
            case 7005:
                // Same rollback and badge reset as 7002.
                if (pageIndex > 1)
                    pageIndex--;
                updateCount(0);
                break;
            case 7006:
                TaskSearchEntity taskSearchEntity = (TaskSearchEntity) messageEvent.getMsgObj();
                // A null filter is ignored; otherwise the filter is kept and autoRefresh reloads
                // from page 1 with it.
                if (taskSearchEntity != null) {
                    searchEntity = taskSearchEntity;
                    refreshLayout.autoRefresh();
                }
                break;
            case 7008:
                ChengGuanTask cgt = (ChengGuanTask) messageEvent.getMsgObj();
                showChengGuanTasks(cgt);
                break;
            case 7009:
                // Same rollback and badge reset as 7002.
                if (pageIndex > 1)
                    pageIndex--;
                updateCount(0);
                break;
            case 7010:
                ChengGuanFinishedTask scgt = (ChengGuanFinishedTask) messageEvent.getMsgObj();
                showChengGuanFinishedTasks(scgt);
                break;
            case 7011:
                // Same rollback and badge reset as 7002.
                if (pageIndex > 1)
                    pageIndex--;
                updateCount(0);
                break;
        }
        // Runs after every event, including unmatched codes, so any running refresh or load-more
        // animation ends; the null check covers a view that unbind has already cleared. The
        // delayed runnable afterwards reopens clickEnabled 1200 ms later.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        //防止快速点击
        new Handler().postDelayed(new EnableClickRunnable(this),1200);
    }

    /**
     * Saves the count under the current taskType (a type outside the five codes stores nothing),
     * then sets the badge at countViews[currentMenu]: a count of 12 shows "(12)", 0 or less hides
     * it. It relies on loadMenu having filled countViews with at least currentMenu + 1 entries.
     */
    private void updateCount(int count) {
        switch (taskType) {
            case "5":
                count5 = String.valueOf(count);
                break;
            case "2":
                count2 = String.valueOf(count);
                break;
            case "3":
                count3 = String.valueOf(count);
                break;
            case "7":
                count7 = String.valueOf(count);
                break;
            case "6":
                count6 = String.valueOf(count);
                break;
        }

        TextView tvNum = countViews.get(currentMenu);
        if (count <= 0)
            tvNum.setVisibility(View.GONE);
        else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("(" + count + ")");
        }
    }

    //OA消息
    private void showOaTasks(TaskOaEntity data) {
        // Converts an OA result page; the ended flag and process instance id come from the server
        // here, and the total is getTaskCount.
        try {
            if (taskAdapter.getData().size() == data.getTaskCount())
                refreshLayout.setEnableLoadMore(false);
            else
                refreshLayout.setEnableLoadMore(true);

            List<TaskInfoBean> infoBeans = new ArrayList<>();
            for (TaskOaEntity.TaskListBean listBean : data.getTaskList()) {
                TaskInfoBean taskInfo = new TaskInfoBean();
                taskInfo.setEventId(listBean.getTaskInstId());
                taskInfo.setTitle(listBean.getTaskTitle());
                taskInfo.setTime(listBean.getTaskTime());
                taskInfo.setProcessInstId(listBean.getProcessInstId());
                taskInfo.setName(listBean.getTaskOwner());
                taskInfo.setIsend(listBean.isIsend());

                infoBeans.add(taskInfo);
            }

            if (pageIndex == 1)
                taskAdapter.setTaskData(infoBeans, taskType, selectedTab);
            else
                taskAdapter.appendTaskData(infoBeans, taskType, selectedTab);

            updateCount(data.getTaskCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //城管消息
    private void showChengGuanTasks(ChengGuanTask data) {
        // Converts a city task page: the creation date is formatted through DateUtils, the name is
        // the placeholder "--", and the raw record is attached to the row.
        try {
            if (taskAdapter.getData().size() == data.getResult().getTotalRecords())
                refreshLayout.setEnableLoadMore(false);
            else
                refreshLayout.setEnableLoadMore(true);

            List<TaskInfoBean> infoBeans = new ArrayList<>();
            for (TaskCGInfo taskCGInfo : data.getResult().getRecord()) {
                TaskInfoBean taskInfo = new TaskInfoBean();
                taskInfo.setTitle(taskCGInfo.getCASECONTENT());
                taskInfo.setTime("" + DateUtils.formatDateTime(taskCGInfo.getCREATEDATE()));
                taskInfo.setName("--");
                taskInfo.setFINISHTYPE(taskCGInfo.getISEND());
                taskInfo.setTaskName(taskCGInfo.getTASKNAME());
                taskInfo.setTaskCGInfo(taskCGInfo);
                taskInfo.setCaseCode(taskCGInfo.getCASECODE());
                taskInfo.setTaskId(taskCGInfo.getTASKID());

                infoBeans.add(taskInfo);
            }

            if (pageIndex == 1)
                taskAdapter.setTaskData(infoBeans, taskType, selectedTab);
            else
                taskAdapter.appendTaskData(infoBeans, taskType, selectedTab);

            updateCount(data.getResult().getTotalRecords());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //城管办结
    private void showChengGuanFinishedTasks(ChengGuanFinishedTask data) {
        // Converts a finished city case page; on tab 1 the arrive time is shown, on the other tabs
        // the report time.
        try {
            if (taskAdapter.getData().size() == data.getResult().getTotalRecords())
                refreshLayout.setEnableLoadMore(false);
            else
                refreshLayout.setEnableLoadMore(true);

            List<TaskInfoBean> infoBeans = new ArrayList<>();
            for (CaseMap caseMap : data.getResult().getRecord()) {
                TaskInfoBean taskInfo = new TaskInfoBean();
                taskInfo.setTitle(caseMap.getCASECONTENT());
                if (taskMode == 1)
                    taskInfo.setTime("" + DateUtils.formatDateTime(caseMap.getARRIVETIME()));
                else
                    taskInfo.setTime("" + DateUtils.formatDateTime(caseMap.getREPORTTIME()));
                taskInfo.setName("--");
                taskInfo.setFINISHTYPE(caseMap.getFINISHTYPE());
                taskInfo.setCaseMap(caseMap);
                taskInfo.setCaseCode(caseMap.getCASECODE());

                infoBeans.add(taskInfo);
            }

            if (pageIndex == 1)
                taskAdapter.setTaskData(infoBeans, taskType, selectedTab);
            else
                taskAdapter.appendTaskData(infoBeans, taskType, selectedTab);

            updateCount(data.getResult().getTotalRecords());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击Tab
     *
     * @param i 选中的Tab下标
     */
    private void selectTab(int i) {
        // taskMode is read by the request builders that the autoRefresh at the end of this method
        // leads to.
        taskMode = i;

        //每次切换tab，清空一下数据
        taskAdapter.setNewData(null);
        // A new tab always starts without a search filter.
        searchEntity = new TaskSearchEntity();

        selectedTab = i;
        // Only the underline whose index equals the chosen tab turns white; the rest take the
        // primary colour.
        for (int j = 0; j < lineViews.size(); j++) {
            if (j == i) {
                lineViews.get(j).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                lineViews.get(j).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }
        }

        // autoRefresh leads to onRefresh, so it must come after all state above is set.
        refreshLayout.autoRefresh();
    }

    /**
     * 加载左菜单栏
     *
     * @param index 0：政务；1：环保；2：城管
     */
    final void loadMenu(int index) {
        // Rebuilds every menu item from scratch, dropping any search filter.
        searchEntity = new TaskSearchEntity();
        String[] menuStr = {"政务", "环保", "城管"};
        // Badges are read only from the three counts shown in the menu.
        String[] countStr = {count5, count2, count3};
        menuLinear.removeAllViews();
        countViews.clear();
        // countViews is refilled in the same loop, so its index equals the menu index that
        // updateCount uses.
        for (int i = 0; i < menuStr.length; i++) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_task_menu, null);
            View viewLine = itemView.findViewById(R.id.viewLine);
            LinearLayout bgLinear = itemView.findViewById(R.id.bgLinear);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvNum = itemView.findViewById(R.id.tvNum);
            tvName.setText(menuStr[i]);
            // Counts only ever hold "0" or String.valueOf of an int, so parseInt gets a decimal
            // string.
            if (Integer.parseInt(countStr[i]) <= 0)
                tvNum.setVisibility(View.GONE);
            else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText("(" + countStr[i] + ")");
            }

            // The item at currentMenu has all its views disabled, the others enabled, which sets
            // it apart from the rest.
            if (currentMenu == i) {
                viewLine.setEnabled(false);
                bgLinear.setEnabled(false);
                tvName.setEnabled(false);
                tvNum.setEnabled(false);
            } else {
                viewLine.setEnabled(true);
                bgLinear.setEnabled(true);
                tvName.setEnabled(true);
                tvNum.setEnabled(true);
            }

            // Each listener captures its own index i, which becomes currentMenu on click.
            itemView.setOnClickListener(new MenuClickListener(this,i));

            menuLinear.addView(itemView);

            countViews.add(tvNum);
        }

        // Resets paging and rows, then switches taskType to the chosen menu's code before
        // refreshing.
        pageIndex = 1;
        taskAdapter.setNewData(null);
        taskType = taskTypes.get(index);
        refreshLayout.autoRefresh();
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, int position) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is raised before the request; the no-data events lower it again.
        pageIndex++;
        // Menu 0 goes through resetState, menu 2 through requestOaTasks, and any other menu
        // through requestChengGuanTasks.
        if (currentMenu == 0)
            resetState();
        else if (currentMenu == 2)
            requestOaTasks();
        else
            requestChengGuanTasks();
    }

    /**
     * Builds the TaskOaLoader query: firstRow carries pageIndex, rows come 10 at a time, and the
     * search fields and owner come from current state.
     */
    private void resetState() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", UserPrefs.getLoginSid());
        map.put("cmd", commandName);
        map.put("firstRow", pageIndex + "");
        map.put("rowCount", "10");
        map.put("searchText", searchEntity.getTitle());
        map.put("stime", searchEntity.getStarTtime());
        map.put("etime", searchEntity.getEndTime());
        map.put("owner", ownerCode);
        TaskOaLoader taskOaLoader = new TaskOaLoader(getActivity(), map);
        taskOaLoader.loadTaskOa();
    }

    private void requestOaTasks() {
        Map<String, String> params = new HashMap<>();
        params.put("mobileFlag", "true");
        // The user key depends on the tab: "userCode" for tab 0, "map[userCode]" for tab 1,
        // "map[REPORTUSERCODE]" for tab 2; any other mode sends no user.
        if (taskMode == 0) {
            params.put("userCode", UserPrefs.getUserName());
        } else if (taskMode == 1) {
            params.put("map[userCode]", UserPrefs.getUserName());
        } else if (taskMode == 2) {
            params.put("map[REPORTUSERCODE]", UserPrefs.getUserName());
        }
        params.put("page", pageIndex + "");
        params.put("rows", "10");
        params.put("orderColumn", "createDate");
        params.put("ascOrDesc", "desc");//排序方式:asc升序;desc降序

        // taskMode is passed along with the parameters.
        ChengGuanTaskRequest cgTaskRequest = new ChengGuanTaskRequest(getActivity(), params, taskMode);
        cgTaskRequest.loadChengGuanTask();
    }

    private void requestChengGuanTasks() {
        GetTaskParam getTaskParam = new GetTaskParam();
        // Type "2" sends the mobile number as sender id; every other type sends the user name.
        if (taskType.equals("2"))
            getTaskParam.setSenderUserid(UserPrefs.getMobile());
        else
            getTaskParam.setSenderUserid(UserPrefs.getUserName());
        getTaskParam.setPageNo(pageIndex + "");
        getTaskParam.setPageSize("10");
        getTaskParam.setSuggType(taskType);
        getTaskParam.setTaskTitle(searchEntity.getTitle());
        getTaskParam.setStartTime(searchEntity.getStarTtime());
        getTaskParam.setEndTime(searchEntity.getEndTime());
        // Bz follows the tab: 0 sends "-1", 1 sends "0", 2 sends "1"; any other mode leaves it
        // unset.
        if (taskMode == 0) {
            getTaskParam.setBz("-1");
        } else if (taskMode == 1) {
            getTaskParam.setBz("0");
        } else if (taskMode == 2) {
            getTaskParam.setBz("1");
        }
        TaskLoader taskLoader = new TaskLoader(getActivity(), getTaskParam, taskMode);
        taskLoader.loadTask();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Taps stay blocked until the resulting event has been handled and its delay has passed.
        clickEnabled = false;
        pageIndex = 1;
        taskAdapter.setNewData(null);//刷新时清空内容
        if (currentMenu == 0)
            resetState();
        else if (currentMenu == 2)
            requestOaTasks();
        else
            requestChengGuanTasks();
    }

    /**
     * The drawer callbacks are all empty.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Click gate shared with MenuClickListener; it starts closed and EnableClickRunnable is what
     * opens it.
     */
    boolean clickEnabled = false;

    @Override
    public void onClick(View view) {
        // Every tap is dropped while the gate is closed.
        if (!clickEnabled)
            return;
        switch (view.getId()) {
            case R.id.toDoLinear://待办
                clickEnabled = false;
                // commandName, and ownerCode below, must be set before selectTab, because its
                // refresh builds the request from them.
                commandName = "com.actionsoft.apps.rockontrol.waitpage_getTaskUn";
                selectTab(0);
                break;
            case R.id.dealtTrackLinear://已办
                clickEnabled = false;
                commandName = "com.actionsoft.apps.rockontrol.waitpage_getTaskTodo";
                // The dealtTrack view maps to tab 2 and dealtEnd to tab 1, so their underlines are
                // the third and second.
                ownerCode = "1";
                selectTab(2);
                break;
            case R.id.dealtEndLinear://办结
                clickEnabled = false;
                commandName = "com.actionsoft.apps.rockontrol.waitpage_getTaskTodo";
                ownerCode = "";
                selectTab(1);
                break;
            case R.id.rlOperate:
                // The search screen cannot open during a refresh; this branch leaves the gate
                // open, so a later tap still works.
                if (refreshLayout.isRefreshing() || !clickEnabled)
                    return;
                Intent searchTaskIntent = new Intent();
                // The current filter is passed under "key".
                searchTaskIntent.putExtra("key", searchEntity);
                openActivity(SearchTaskActivity.class, searchTaskIntent);
                break;
        }
    }
}
