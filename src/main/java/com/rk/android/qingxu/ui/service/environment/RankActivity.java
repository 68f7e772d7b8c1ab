/*
 * Shows how stations rank by one pollution parameter over a chosen period, with the current
 * station's place in the title. onCreate reads the station from the intent and calls loadRankData,
 * which requests the parameter list; showParams then builds the parameter row, reveals the period
 * and parameter bars and calls reloadRankData, which requests the rankings. showRankMap caches the
 * result per parameter code in rankMap, and showRankList copies the list for selectedParam into
 * the adapter. The static helpers take the activity as an argument, and hideLoading clears
 * titleProgress, the flag that blocks taps while a request is in flight.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankAdapter;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.ParamListTask;
import com.rk.android.qingxu.request2.ParamNewListTask;
import com.rk.android.qingxu.request2.RankListRequest;
import com.rk.android.qingxu.request2.RankRequest;
import com.rk.android.qingxu.ui.view.ParamSimpleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Taps on the four period tabs, the operate toggle and back all arrive in onClick; the tabs and
 * toggle set periodType or operateType before reloading.
 */
public class RankActivity extends RKBaseActivity implements View.OnClickListener {
    Handler handler;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.rank);

        setupGestures();
        // The handler must exist before any request is made, because every request task in this
        // class is given it.
        handler = new RankHandler(this);
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        operateLayout.setOnClickListener(this);
        operateText = (TextView) findViewById(R.id.tvOperate);
        operateText.setVisibility(View.GONE);
        operateText.setText("乡镇");

        titleText = (TextView) findViewById(R.id.tvTitle);
        titleProgress = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this,titleProgress,R.drawable.frame_loading);

        paramLayout = (LinearLayout) findViewById(R.id.llParamLayout);
        paramContainer = (LinearLayout) findViewById(R.id.llParam);
        timeLayout = (LinearLayout) findViewById(R.id.llTime);

        listView = (ListView) findViewById(R.id.listView);
        divider1 = findViewById(R.id.dividerView1);
        divider2 = findViewById(R.id.dividerView2);
        hourText = (TextView) findViewById(R.id.tvHour);
        hourTimeText = (TextView) findViewById(R.id.tvHourTime);
        dayText = (TextView) findViewById(R.id.tvDay);
        dayTimeText = (TextView) findViewById(R.id.tvDayTime);
        weekText = (TextView) findViewById(R.id.tvWeek);
        weekTimeText = (TextView) findViewById(R.id.tvWeekTime);
        monthText = (TextView) findViewById(R.id.tvMonth);
        monthTimeText = (TextView) findViewById(R.id.tvMonthTime);

        ((LinearLayout) findViewById(R.id.llHour)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llDay)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llWeek)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.llMonth)).setOnClickListener(this);

        // The station is required: without it the screen shows a data error toast and closes
        // before the map, list and adapter are created.
        station = (ZhanDianDetail) getIntent().getSerializableExtra("entity_key");
        otherType = getIntent().getStringExtra("other_key");
        if (station == null) {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        // The operate toggle is offered only for stations whose type is 3; every other type keeps
        // the default operateType of 2.
        if (station.getType() == 3) {
            operateLayout.setVisibility(View.VISIBLE);
        } else {
            operateLayout.setVisibility(View.GONE);
        }
        // rankList is the list the adapter holds, so later clear and addAll calls on it show up
        // after notifyDataSetChanged.
        rankMap = new HashMap<>();
        rankList = new ArrayList<>();
        rankAdapter = new RankAdapter(this, rankList);
        listView.setAdapter(rankAdapter);
        // The plain title is set first, then loadRankData replaces it with the loading text until
        // hideLoading restores it.
        updateTitle();
        loadRankData();
    }

    final void updateTitle() {
        titleText.setText(getString(R.string.str_pai_ming) + " - " + station.getNameStr());
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDay:
                // A visible titleProgress means a request is running, so the tap is ignored rather
                // than starting a second one.
                if (titleProgress.getVisibility() == View.VISIBLE)
                    return;
                periodType = 2;
                updatePeriodColors();
                reloadRankData();
                break;
            case R.id.llHour:
                if (titleProgress.getVisibility() == View.VISIBLE)
                    return;
                periodType = 1;
                updatePeriodColors();
                reloadRankData();
                break;
            case R.id.llMonth:
                if (titleProgress.getVisibility() == View.VISIBLE)
                    return;
                periodType = 4;
                updatePeriodColors();
                reloadRankData();
                break;
            case R.id.llWeek:
                if (titleProgress.getVisibility() == View.VISIBLE)
                    return;
                periodType = 3;
                updatePeriodColors();
                reloadRankData();
                break;
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlOperateTxt:
                if (titleProgress.getVisibility() == View.VISIBLE)
                    return;
                // Toggles the label and the value: showing 乡镇 switches to 全部 with operateType 1,
                // anything else switches back to 乡镇 with operateType 2.
                if (operateText.getText().equals("乡镇")) {
                    operateText.setText("全部");
                    operateType = 1;
                } else {
                    operateText.setText("乡镇");
                    operateType = 2;
                }

                // If the parameter bar is already visible only the rankings are fetched again;
                // otherwise the parameter list was never shown, so it is requested first.
                if (paramLayout.getVisibility() == View.VISIBLE) {
                    reloadRankData();
                } else {
                    loadRankData();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * 加载参数列表
     */
    private void loadRankData() {
        // Showing the progress bar here also arms the busy check in onClick.
        titleProgress.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.str_loading_data));
        // Offline, no task is created; after the toast a message with what 6002 is posted to the
        // handler, if the activity is not yet destroyed.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (handler != null) {
                android.os.Message message = new android.os.Message();
                message.what = 6002;
                handler.sendMessage(message);
            }
            return;
        }

        // When the intent's other_key is YC the list comes from ParamNewListTask with "6";
        // otherwise ParamListTask is given the station code.
        if (!TextUtils.isEmpty(otherType)&&"YC".equals(otherType)) {
            new ParamNewListTask(this, handler, "6").request();
        } else {
            new ParamListTask(this, handler, station.getCode()).request();
        }
    }

    /**
     * 重新加载排名信息
     */
    final void reloadRankData() {
        // Cached and shown rankings are emptied before the request, so results from the previous
        // period or toggle never stay on screen while the new ones load.
        isLoading = false;
        if (rankMap == null)
            rankMap = new HashMap<>();
        rankMap.clear();
        if (rankList == null)
            rankList = new ArrayList<>();
        rankList.clear();
        if (rankAdapter != null) {
            rankAdapter.setRankList(rankList);
            rankAdapter.notifyDataSetChanged();
        }

        titleProgress.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.str_loading_data));
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (handler != null) {
                android.os.Message message = new android.os.Message();
                message.what = 6002;
                handler.sendMessage(message);
            }
            return;
        }
        // The YC path sends station code and period only, so the 全部/乡镇 toggle changes the request
        // only on the RankRequest path.
        if (!TextUtils.isEmpty(otherType)&&"YC".equals(otherType)) {
            new RankListRequest(this, handler, station.getCode(), periodType).requestRankList();
        } else {
            new RankRequest(this, handler, station.getCode(), operateType, periodType).execute();
        }
    }

    /**
     * 根据参数编码获取对应的排名列表
     */
    final void showRankList() {
        // Callers must set selectedParam first, though its code is only read when rankMap holds at
        // least one entry.
        List<RankCommon> tempList = null;
        if (rankMap != null && rankMap.size() > 0 && rankMap.containsKey(selectedParam.getCode())) {
            tempList = rankMap.get(selectedParam.getCode());
        }
        // A parameter with no cached rankings shows an empty list rather than the previous one.
        if (tempList == null)
            tempList = new ArrayList<>();
        if (rankList == null)
            rankList = new ArrayList<>();
        rankList.clear();
        rankList.addAll(tempList);
        listView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        if (rankAdapter != null) {
            rankAdapter.setRankList(rankList);
            rankAdapter.notifyDataSetChanged();
        }
        // Only the hourly view takes its time label from the data: the first entry's rank hour
        // goes into hourTimeText.
        if (periodType == 1) {
            if (rankList != null && rankList.size() > 0) {
                RankCommon bean = rankList.get(0);
                if (bean != null) {
                    hourTimeText.setText(bean.getRankHour());
                }
            }
        }
        // This must follow the list update, since it may replace the title with the station's
        // rank.
        highlightRank(rankList);
    }

    /**
     * 在标题中显示当前站点的排名
     */
    private void highlightRank(List<RankCommon> rankList) {
        // Without a station code or ranking entries the title is left as it is.
        if (station == null || TextUtils.isEmpty(station.getCode())
                || rankList == null || rankList.size() == 0) {
            return;
        }
        for (RankCommon member : rankList) {
            if (member == null || TextUtils.isEmpty(member.getCode()))
                continue;
            // Only the first entry whose code equals the station code is used; for example an
            // order of 3 gives the station name followed by （排名：3）.
            if (member.getCode().equals(station.getCode())) {
                titleText.setText(station.getNameStr() + "（排名：" + member.getOrder() + "）");
                break;
            }
        }
    }

    /**
     * 更新时间控件颜色
     */
    private void updatePeriodColors() {
        setTextColorState(hourText, periodType == 1);
        setTextColorState(hourTimeText, periodType == 1);
        setTextColorState(dayText, periodType == 2);
        setTextColorState(dayTimeText, periodType == 2);
        setTextColorState(weekText, periodType == 3);
        setTextColorState(weekTimeText, periodType == 3);
        setTextColorState(monthText, periodType == 4);
        setTextColorState(monthTimeText, periodType == 4);
    }

    /**
     * Selected text is white and the rest use color_80ffffff, so exactly one period pair looks
     * selected.
     */
    private void setTextColorState(TextView textView, boolean checked) {
        if (textView == null)
            return;
        if (checked) {
            textView.setTextColor(getResources().getColor(R.color.white));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_80ffffff));
        }
    }

    /**
     * 加载结束后隐藏进度并恢复标题
     */
    static void hideLoading(RankActivity activity) {
        // Hiding the progress ends the busy state that onClick checks, and the plain title is
        // restored.
        activity.titleProgress.setVisibility(View.GONE);
        activity.updateTitle();
    }

    /**
     * 显示顶部参数并加载排名
     */
    static void showParams(RankActivity activity, List<ParamInfo> list) {
        // An empty or null parameter list leaves the parameter and period bars hidden and loads no
        // rankings.
        if (list == null || list.size() == 0) {
            return;
        }
        // The passed list itself is changed: two fixed entries are inserted in front of the
        // returned parameters.
        list.add(0, new ParamInfo("index", "综合指数"));
        list.add(1, new ParamInfo("aqi", "AQI"));
        // Old parameter views are removed so a repeat load after the operate toggle does not
        // duplicate them.
        activity.paramContainer.removeAllViews();
        for (ParamInfo info : list) {
            if (info != null && !TextUtils.isEmpty(info.getCode())) {
                // selectedParam keeps its value across reloads; only when it is null does the
                // first entry with a non-empty code become selected.
                if (activity.selectedParam == null) {
                    activity.selectedParam = info;
                }
                activity.paramContainer.addView(new ParamSimpleView(activity, activity.handler, info, activity.selectedParam));
            }
        }
        activity.paramLayout.setVisibility(View.VISIBLE);
        activity.paramLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        activity.timeLayout.setVisibility(View.VISIBLE);
        activity.timeLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        activity.divider1.setVisibility(View.VISIBLE);
        activity.divider2.setVisibility(View.VISIBLE);
        // Rankings are requested only after the parameter bar exists, because showRankList needs
        // selectedParam.
        activity.reloadRankData();
        // The adapter is told the selected parameter after the request starts; the rows shown
        // until then come from the emptied list.
        if (activity.rankAdapter != null) {
            activity.rankAdapter.setParamInfo(activity.selectedParam);
        }
    }

    /**
     * 缓存排名信息并显示
     */
    static void showRankMap(RankActivity activity, Map<String, List<RankCommon>> map) {
        // An empty or null result keeps the current cache, list and title unchanged.
        if (map == null || map.size() == 0) {
            return;
        }
        if (activity.rankMap == null) {
            activity.rankMap = new HashMap<>();
        }
        // The cache is replaced as a whole, so it holds only parameters from the latest response.
        activity.rankMap.clear();
        activity.rankMap.putAll(map);
        activity.showRankList();
    }

    /**
     * 同步参数视图和列表的选中参数
     */
    static void updateSelectedParam(RankActivity activity) {
        // Every child of paramContainer is cast to ParamSimpleView, which holds because showParams
        // adds no other view type.
        if (activity.paramContainer.getChildCount() > 0) {
            for (int index = 0; index < activity.paramContainer.getChildCount(); index++) {
                ParamSimpleView child = (ParamSimpleView) activity.paramContainer.getChildAt(index);
                if (child != null) {
                    child.setSelectName(activity.selectedParam);
                }
            }
            if (activity.rankAdapter != null) {
                activity.rankAdapter.setParamInfo(activity.selectedParam);
            }
        }
    }

    private RelativeLayout operateLayout;
    private TextView operateText;
    private TextView titleText;
    ProgressBar titleProgress;
    /**
     * 参数布局
     */
    LinearLayout paramLayout;
    /**
     * 参数容器
     */
    LinearLayout paramContainer;
    /**
     * 时间布局
     */
    LinearLayout timeLayout;
    /**
     * 排名列表
     */
    private ListView listView;
    View divider1;
    View divider2;
    /**
     * Shares rankList with this activity and is also told the selected parameter.
     */
    RankAdapter rankAdapter;
    private List<RankCommon> rankList;
    /**
     * 顶部参数
     */
    ParamInfo selectedParam;
    /**
     * Read once from the intent extra entity_key; its code is used in both ranking requests.
     */
    private ZhanDianDetail station;
    /**
     * 数据
     */
    private TextView hourText, hourTimeText, dayText, dayTimeText, weekText, weekTimeText,
            monthText, monthTimeText;
    /**
     * 操作类型 1、全部 2、乡镇
     */
    private int operateType = 2;
    /**
     * From the intent extra other_key; only the value YC changes which tasks load parameters and
     * rankings.
     */
    private String otherType;
    /**
     * 周期类型 1、小时 2、日 3、周 4、月
     */
    private int periodType = 1;
    /**
     * 排名信息缓存
     */
    Map<String, List<RankCommon>> rankMap;
    boolean isLoading;
}
