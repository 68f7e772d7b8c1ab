/*
 * Shows a paged list of command-center tasks, split by a five-item category menu and two tabs, a
 * to-do tab (0) and a done tab (1), whose labels follow the current list type. Tab taps and
 * list-type events set listType and call switchTab, a category change goes through buildMenu, and
 * both end in autoRefresh, whose refresh and load-more callbacks reach resetState to build the
 * request. Result events map rows into CommandCenterInfo, fill the adapter and store per-category
 * totals. Taps are ignored while clickEnabled is false, and a delayed ReenableClickTask is posted
 * after each handled event.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.CommandCenterAdapter;
import com.rk.android.qingxu.request.CommandCenterLoader;
import com.rk.android.qingxu.entity.CommandCenter;
import com.rk.android.qingxu.entity.CommandCenterInfo;
import com.rk.android.qingxu.entity.CommandCenterPaiFa;
import com.rk.android.qingxu.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 任务派发
 */
public class CommandCenterListFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.viewLine1)
    View viewLine1;

    @BindView(R.id.viewLine2)
    View viewLine2;

    @BindView(R.id.menuLinear)
    LinearLayout menuLinear;

    /**
     * Underlines for the to-do (0) and done (1) tabs, indexed like switchTab's argument.
     */
    private List<View> lineViews = new ArrayList<>();

    /**
     * Count labels of the menu items in menu order; rebuilt by buildMenu and read by updateCount
     * at menuIndex.
     */
    private List<TextView> countViews = new ArrayList<>();

    /**
     * Category codes in the same order as buildMenu's menu names, so position i maps a menu item
     * to the taskEndtype sent in requests.
     */
    private List<String> taskTypes = new ArrayList<>();

    @BindView(R.id.toDoLinear)
    LinearLayout toDoLinear;

    @BindView(R.id.tvDoType)
    TextView tvDoType;

    @BindView(R.id.dealtEndLinear)
    LinearLayout dealtEndLinear;

    @BindView(R.id.tvEndType)
    TextView tvEndType;

    /**
     * Position of the selected category; buildMenu disables that item's views to mark it as
     * current.
     */
    int menuIndex = 0;

    /**
     * Category code sent as taskEndtype; also picks which countN field updateCount writes.
     */
    private String taskEndType = "2";

    private CommandCenterAdapter adapter;

    /**
     * Last known total for category code 2; it and the other countN fields are kept as strings so
     * buildMenu can redraw the labels, and "0" hides a label.
     */
    private String count2 = "0";

    private String count3 = "0";

    private String count7 = "0";

    private String count8 = "0";

    private String count6 = "0";

    boolean clickEnabled = false;

    /**
     * Request type: 10, 20, 30, 40 for the to-do tab, and 11, 21, 31 for the done tab as set in
     * onClick.
     */
    private int listType = 40;

    /**
     * 0 for the to-do tab, 1 for the done tab; resetState reads it to choose the request shape.
     */
    private int currentTab = 0;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.command_center_list_fragment, container, false);
    }

    @Override
    protected final void initViews() {

        lineViews.add(viewLine1);
        lineViews.add(viewLine2);

    }

    @Override
    protected final void initListeners() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        toDoLinear.setOnClickListener(this);
        dealtEndLinear.setOnClickListener(this);

        switchTab(0);

    }

    @Override
    protected final void initData() {
        adapter = new CommandCenterAdapter(getActivity(), new ArrayList<CommandCenterInfo>());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableHeaderTranslationContent(false);

        refreshLayout.autoRefresh();

        taskTypes.add("2");
        taskTypes.add("3");
        taskTypes.add("7");
        taskTypes.add("8");
        taskTypes.add("6");


        // Runs after taskTypes is filled, because buildMenu reads taskTypes.get(index) to set
        // taskEndType.
        buildMenu(menuIndex);

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

        switch (event.getMsgWhat()) {

            // task list loaded
            case 7012:

                // A payload with missing inner data throws inside the try below and is only
                // logged, so the adapter keeps its rows.
                CommandCenter c = (CommandCenter) event.getMsgObj();

                try {
                    // This compares the rows that will be shown once this page is added with the
                    // server total to decide whether load-more stays on.
                    if ((pageIndex == 1 ? 0 : adapter.getData().size()) + c.getData().getResult().size() == c.getData().getTotalCount()) {
                        // Example: on page 2 with 10 rows shown, 10 new rows and a total of 20
                        // give 10 + 10 == 20, so load-more turns off. On page 1 the old rows count
                        // as 0 because setNewData replaces them.
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    List<CommandCenterInfo> commandCenterInfos = new ArrayList<>();

                    for (CommandCenter.DataBean.ResultBean r : c.getData().getResult()) {

                        CommandCenterInfo commandCenterInfo = new CommandCenterInfo();
                        commandCenterInfo.setTitle(r.getTaskName());
                        commandCenterInfo.setTime(r.getTaskTime());
                        commandCenterInfo.setIsUrge(r.getIsUrge());
                        commandCenterInfo.setIsSuperivise(r.getIsSuperivise());
                        commandCenterInfo.setTaskId(r.getTaskId());
                        commandCenterInfos.add(commandCenterInfo);
                    }

                    if (pageIndex == 1) {
                        adapter.setNewData(commandCenterInfos);

                    } else {
                        adapter.addData(commandCenterInfos);
                    }

                    updateCount(c.getData().getTotalCount());

                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

                break;
            // task list failed to load
            case 7013:

                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // A failed load stores 0 for the current category and hides its label.
                updateCount(0);

                break;

            // dispatched task list loaded
            case 7026:

                CommandCenterPaiFa p = (CommandCenterPaiFa) event.getMsgObj();
                showPaiFa(p);

                break;

            // list type switched
            case 7028:
                clickEnabled = false;
                String type = (String) event.getMsgObj();

                // A type string not listed leaves listType and both labels unchanged but still
                // switches to the to-do tab.
                switch (type) {
                    case "10":
                        listType = 10;

                        tvDoType.setText("待阅");
                        tvEndType.setText("已阅");
                        break;
                    case "20":
                        listType = 20;

                        tvDoType.setText("催办");
                        tvEndType.setText("已催");
                        break;
                    case "30":
                        listType = 30;
                        tvDoType.setText("督办");
                        tvEndType.setText("已督");
                        break;
                    case "40":
                        listType = 40;

                        tvDoType.setText("派发");
                        tvEndType.setText("已派");
                        break;
                }

                switchTab(0);

                break;
        }

        // Runs for every event code, including unhandled ones, so any spinner stops. The null
        // check covers events that arrive after unbind has cleared the views.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // Handler() uses the calling thread's looper; the task is built with this fragment and
        // runs 1200 ms after each event.
        new Handler().postDelayed(new ReenableClickTask(this), 1200);


    }

    private void updateCount(int count) {

        // Example: with taskEndType "7" and count 4, count7 becomes "4" and the current label
        // reads (4). An unknown code stores nothing, but the label still updates.
        switch (taskEndType) {
            case "2":
                count2 = String.valueOf(count);
                break;
            case "3":
                count3 = String.valueOf(count);
                break;
            case "7":
                count7 = String.valueOf(count);
                break;
            case "8":
                count8 = String.valueOf(count);
                break;
            case "6":
                count6 = String.valueOf(count);
                break;
        }

        // Needs buildMenu to have filled countViews first; menuIndex selects the label of the
        // current category.
        TextView tvCount = countViews.get(menuIndex);

        if (count <= 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("(" + count + ")");
        }


    }

    private void showPaiFa(CommandCenterPaiFa c) {

        try {

            List<CommandCenterInfo> commandCenterInfos = new ArrayList<>();

            for (CommandCenterPaiFa.DataBean d : c.getData()) {

                CommandCenterInfo commandCenterInfo = new CommandCenterInfo();
                commandCenterInfo.setTitle(d.getTaskName());
                commandCenterInfo.setTime(d.getAppointTime());

                commandCenterInfo.setTaskId(d.getTaskId());

                commandCenterInfos.add(commandCenterInfo);
            }



            if (pageIndex == 1) {
                adapter.setNewData(commandCenterInfos);

            } else {
                adapter.addData(commandCenterInfos);
            }

            // Dispatched rows carry no total here, so 0 hides the label and resets the stored
            // count.
            updateCount(0);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    private void switchTab(int index) {

        // Set before the refresh because resetState reads currentTab to choose the request.
        currentTab = index;

        adapter.setNewData(null);

        String s = tvEndType.getText().toString();

        // The dispatched-done request sends no category, so the menu is hidden only on the done
        // tab while its label is 已派.
        if (s.equals("已派") && index == 1) {
            menuLinear.setVisibility(View.GONE);
        } else {
            menuLinear.setVisibility(View.VISIBLE);
        }


        // The selected underline turns white and the other takes the primary colour.
        for (int i = 0; i < lineViews.size(); i++) {
            if (i == index) {
                lineViews.get(i).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                lineViews.get(i).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            }
        }

        refreshLayout.autoRefresh();

    }

    final void buildMenu(int index) {

        // Clearing the views and countViews together keeps countViews aligned with the items on
        // screen.
        menuLinear.removeAllViews();

        countViews.clear();

        String[] menus = {"环保", "城管", "违建", "公共","门户"};

        String[] counts = {count2, count3, count7, count8, count6};

        for (int i = 0; i < menus.length; i++) {

            View view0 = LayoutInflater.from(getActivity()).inflate(R.layout.item_task_menu, null);

            View viewLine = view0.findViewById(R.id.viewLine);

            LinearLayout bgLinear = view0.findViewById(R.id.bgLinear);

            TextView tvName = view0.findViewById(R.id.tvName);

            TextView tvNum = view0.findViewById(R.id.tvNum);

            tvName.setText(menus[i]);

            // These strings only ever come from String.valueOf or "0", so parseInt does not fail
            // here.
            if (Integer.parseInt(counts[i]) <= 0) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                tvNum.setText("(" + counts[i] + ")");
            }

            // Uses the field menuIndex, not the index argument, to mark the current item.
            if (menuIndex == i) {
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

            view0.setOnClickListener(new PositionClickListener(this, i));

            menuLinear.addView(view0);

            countViews.add(tvNum);

        }

        pageIndex = 1;

        adapter.setNewData(null);

        // index must be 0 to 4, the positions in taskTypes.
        taskEndType = taskTypes.get(index);

        refreshLayout.autoRefresh();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting; event 7013 steps it back if the load fails.
        pageIndex++;
        resetState();
    }

    private void resetState() {

        try {

            Map<String, String> map = new HashMap<>();
            String s = tvEndType.getText().toString();

            // The dispatched-done tab sends only paging values, with the loader's third argument
            // set to true. Every other combination sends the type, category and empty filters with
            // false.
            if (s.equals("已派") && currentTab == 1) {
                map.put("pageNo", "" + pageIndex);
                map.put("pageSize", "10");
                new CommandCenterLoader(getActivity(), map, true).request();
            } else {
                map.put("type", listType + "");
                map.put("page.pageNo", "" + pageIndex);
                map.put("taskEndtype", taskEndType);//类别 2:环保,3:城管,7:违建,8:公共
                map.put("beginTime", "");
                map.put("endTime", "");
                map.put("taskName", "");
                map.put("page.pageSize", "10");

                new CommandCenterLoader(getActivity(), map, false).request();
            }


        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        clickEnabled = false;
        pageIndex = 1;
        adapter.setNewData(null);
        resetState();
    }


    @Override
    public void onClick(View view) {

        // Taps do nothing while clickEnabled is false, which it is from creation and after each
        // refresh, tab tap or type event.
        if (!clickEnabled) {
            return;
        }

        switch (view.getId()) {
            case R.id.toDoLinear:

                clickEnabled = false;

                String doType = tvDoType.getText().toString();

                // Maps the to-do label back to its type: 待阅 10, 催办 20, 督办 30, 派发 40. An unknown
                // label keeps the current listType.
                switch (doType) {
                    case "待阅":

                        listType = 10;
                        break;
                    case "派发":
                        listType = 40;
                        break;
                    case "督办":
                        listType = 30;
                        break;
                    case "催办":
                        listType = 20;
                        break;
                }
                switchTab(0);

                break;

            case R.id.dealtEndLinear:
                clickEnabled = false;
                String endType = tvEndType.getText().toString();

                // Each done type is its to-do type plus one; after event 7028 with "20", 已催 gives
                // 21. 已派 leaves listType alone because that request sends no type.
                switch (endType) {
                    case "已阅":
                        listType = 11;
                        break;
                    case "已派":

                        break;
                    case "已督":
                        listType = 31;
                        break;
                    case "已催":
                        listType = 21;
                        break;
                }

                switchTab(1);


                break;
        }
    }
}
