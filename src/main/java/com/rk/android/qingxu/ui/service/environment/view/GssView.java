/*
 * Shows a ranking list of stations for one pollution parameter, with radio groups that pick the
 * time granularity and the sort direction. The Activity constructor inflates the layout, wires
 * both groups to onCheckedChanged and asks ParamListTask2 for the parameter list, with replies
 * sent to handler. The static helpers work on a passed view's fields. showParamList builds the
 * parameter chips, picks selectedParam and calls requestData, which clears rankMap and rankList
 * and starts AirRankTask. showRankMap stores a reply and calls showRankData, which fills rankList
 * for selectedParam and hands it to showRankList for sorting; rankList, rankMap, selectedParam,
 * timeType and descending are the state these calls share.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankAdapter3;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.request2.AirRankTask;
import com.rk.android.qingxu.request2.ParamListTask2;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;
import com.rk.android.qingxu.util.RankSorter;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GssView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * When true, showRankList sorts with RankSorter.sortByValueSecondary, otherwise with
     * sortByValue; only the 正序/倒序 buttons change it.
     */
    private boolean descending = false; // 排序方向
    private int maxItems = 3;

    private int timeType = 1; // 时间粒度(时为1、日为2、月为4、年为5)

    private String cqCode = "cq";
    private String jdCode = "jd";
    private String khCode = "kh";
    private String dlCode = "dl";
    private String ycCode = "yc";
    private String gkCode = "gk";
    /**
     * Sent with the parameter list request in the Activity constructor.
     */
    private String defaultType = "1";
    /**
     * Sent as the code argument of every AirRankTask request made by requestData.
     */
    private String currentCode = gkCode;
    Activity activity;
    LinearLayout paramLayout, paramContainer;            // 污染因子列表布局
    private MyListView listView;
    private RadioGroup timeGroup;                   // 时间选择组, 时\日\月\年
    private RadioButton shiRadio, dayRadio, monthRadio, yearRadio;// 时间选择按钮
    private ScrollView scrollView;
    private RadioGroup sortGroup;                   // 排序方向选择组, 正序\倒序
    TextView valTypeView;
    private TextView hintView;
    private TextView timeView, titleView;                     // 数据发布时间
    Handler handler;
    /**
     * Identity of the newest rank request; requestData replaces it on each call and the reply
     * filter compares against it.
     */
    private Object rankRequestToken;
    /**
     * Parameter whose rows are shown. showParamList sets it to the first item with a non-empty
     * code only while it is still null, and showRankData looks up rankMap by its getCode().
     */
    ParamInfo selectedParam;
    boolean dataLoaded;
    /**
     * Rank rows keyed by parameter code, replaced wholesale by showRankMap and emptied by
     * requestData.
     */
    Map<String, List<RankCommon>> rankMap;
    /**
     * Shared with the adapter at construction; showRankData clears and refills this same list in
     * place, and the sort buttons re-sort from it.
     */
    private List<RankCommon> rankList;

    private RankAdapter3 adapter; // 排行榜适配器

    /**
     * Only calls super: no layout is inflated and activity, handler and the child views stay null,
     * so the methods below rely on the Activity constructor having run.
     */
    public GssView(Context context) {
        super(context);
    }

    public GssView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GssView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GssView(Activity activity) {
        // The view itself gets the application context, while inflation, toasts and animations use
        // the stored Activity.
        super(activity.getApplicationContext());
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.gss_view, this, true);

        paramLayout = (LinearLayout) view.findViewById(R.id.llParamLayout);
        paramContainer = (LinearLayout) view.findViewById(R.id.llParam);
        listView = (MyListView) view.findViewById(R.id.listView);
        timeGroup = (RadioGroup) view.findViewById(R.id.rg_time);
        timeGroup.setOnCheckedChangeListener(this);
        shiRadio = (RadioButton) view.findViewById(R.id.rb_shi);
        dayRadio = (RadioButton) view.findViewById(R.id.rb_ri);
        monthRadio = (RadioButton) view.findViewById(R.id.rb_yue);
        yearRadio = (RadioButton) view.findViewById(R.id.rb_nian);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        sortGroup = (RadioGroup) view.findViewById(R.id.rg_paixu);
        sortGroup.setOnCheckedChangeListener(this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        titleView.setText(getResources().getString(R.string.str_cq_title5));
        valTypeView = (TextView) view.findViewById(R.id.tv_valType);
        valTypeView.setText("综合指数");
        hintView = (TextView) view.findViewById(R.id.tv_Sywrw);


        // Passed to the tasks and to the parameter child views, so their replies and clicks come
        // back through it.
        handler = new GssHandler(this);

        rankMap = new HashMap<String, List<RankCommon>>();
        rankList = new ArrayList<RankCommon>();

        // The adapter starts on the same list object as rankList.
        adapter = new RankAdapter3(this.activity, rankList);
        listView.setAdapter(adapter);
        // 检查网络连接
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(this.activity.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }

        // The reply is delivered through handler.
        new ParamListTask2(this.activity, true, handler, defaultType).requestParams();

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 加载数据
     */
    final void requestData() {
        // Each call empties the shown list first, so a new granularity never shows rows from the
        // previous one while its request is in flight.
        dataLoaded = false;

        if (rankMap == null) {
            rankMap = new HashMap<String, List<RankCommon>>();
        }
        rankMap.clear();

        if (rankList == null) {
            rankList = new ArrayList<RankCommon>();
        }
        rankList.clear();
        if (adapter != null) {
            adapter.setItems(rankList);
            adapter.notifyDataSetChanged();
        }
        // A fresh token per call. It is stored before the network check, so even when no request
        // is sent, replies to any earlier request are dropped.
        final Object token = new Object();
        rankRequestToken = token;

        // 检查网络连接
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }

        // Only the latest request's replies are passed on to handler.
        Handler requestHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Example: choosing 日 then 月 quickly makes tokens A then B; A's reply finds
                // rankRequestToken is B and is discarded, so only the 月 data reaches handler.
                if (token == rankRequestToken && handler != null) {
                    handler.handleMessage(msg);
                }
            }
        };
        // 请求排行数据
        new AirRankTask(activity, requestHandler, currentCode, timeType, "140121").requestRank();
    }

    /**
     * 显示各项站点数据
     */
    final void showRankData() {
        // With no selectedParam the code lookup is skipped. A
        // missing code gives an empty list, so old rows are never kept.
        List<RankCommon> data = null;
        if (rankMap != null && rankMap.size() > 0 && selectedParam != null && rankMap.containsKey(selectedParam.getCode())) {
            data = rankMap.get(selectedParam.getCode());
        }

        if (data == null) {
            data = new ArrayList<RankCommon>();
        }

        if (rankList == null) {
            rankList = new ArrayList<RankCommon>();
        }

        // Refilled in place so that the adapter's shared list and later re-sorts see the new rows.
        rankList.clear();
        rankList.addAll(data);

        // 发布时间
        String time = rankList.isEmpty() ? null : rankList.get(0).getTime();
        if (TextUtils.isEmpty(time)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            // The time string is cut to a prefix by granularity: 16 characters for hour, 10 for
            // day, 7 for month, 4 for year, so it must be at least that long; any other timeType
            // leaves the previous text.
            if (timeType == 1) {
                timeView.setText(time.substring(0, 16));
            } else if (timeType == 2) {
                timeView.setText(time.substring(0, 10));
            } else if (timeType == 4) {
                timeView.setText(time.substring(0, 7));
            } else if (timeType == 5) {
                timeView.setText(time.substring(0, 4));
            }
        }

        // 列表显示动画
        listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        // showRankList sorts according to descending and notifies the adapter.
        if (adapter != null) {
            showRankList(rankList);
        }
        if (timeType == 1 && rankList != null && rankList.size() > 0) {
            rankList.get(0);
        }
    }

    /**
     * 时间选择监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups report here. A time button sets timeType, clears the list and sends a
        // new request, then sets the adapter category (0 for hour and day, 1 for month and year)
        // and the hint text. A sort button only re-sorts the current rankList, with no request.
        int category = 1;
        if (checkedId == R.id.rb_shi) { // 时
            timeType = 1;
            requestData();
            category = 0;
            adapter.setCategory(category);
            hintView.setText(getResources().getString(R.string.str_sywrw));
        } else if (checkedId == R.id.rb_ri) { // 日
            timeType = 2;
            requestData();
            category = 0;
            adapter.setCategory(category);
            hintView.setText(getResources().getString(R.string.str_sywrw));
        } else if (checkedId == R.id.rb_yue) { // 月
            timeType = 4;
            requestData();
            category = 1;
            adapter.setCategory(category);
            hintView.setText(getResources().getString(R.string.str_xjl));
        } else if (checkedId == R.id.rb_nian) { // 年
            timeType = 5;
            requestData();
            category = 1;
            adapter.setCategory(category);
            hintView.setText(getResources().getString(R.string.str_xjl));
        } else if (checkedId == R.id.rb_zheng) { // 正序
            descending = false;
            showRankList(rankList);
        } else if (checkedId == R.id.rb_dao) { // 倒序
            descending = true;
            showRankList(rankList);
        }
    }

    /**
     * 显示排行榜列表
     */
    private void showRankList(List<RankCommon> data) {
        // Whatever list the sorter returns becomes the adapter's items, while rankList stays the
        // source for the next re-sort; with no adapter nothing happens.
        if (adapter != null) {
            if (descending) {
                adapter.setItems(RankSorter.sortByValueSecondary(data));
            } else {
                adapter.setItems(RankSorter.sortByValue(data));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示污染因子列表并加载排行数据
     */
    static void showParamList(GssView view, List list) {
        // A null or empty list does nothing, so no rank request starts. The caller's list is
        // sorted and extended in place.
        if (list != null && list.size() != 0) {
            Collections.sort(list, new ParamComparator());
            // Appended after sorting, so AQI and 综合指数 always end the list, whatever order the
            // comparator gives.
            list.add(new ParamInfo("aqi", "AQI"));
            list.add(new ParamInfo("index", "综合指数"));
            // The label shows the first entry after sorting.
            view.valTypeView.setText(((ParamInfo) list.get(0)).getDisplayName());
            // Cleared before rebuilding so that a repeated call does not duplicate chips.
            view.paramContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ParamInfo info = (ParamInfo) list.get(i);
                if (info != null && !TextUtils.isEmpty(info.getCode())) {
                    // An existing selection is kept across calls; otherwise the first entry with a
                    // non-empty code becomes selected before its chip is built.
                    if (view.selectedParam == null) {
                        view.selectedParam = info;
                    }
                    // 首项为1, 末项为2, 其余为0
                    if (i == 0) {
                        // The style is chosen by list index, not by the count of chips built, so
                        // if entry 0 is skipped for an empty code, no chip gets style 1.
                        view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParam, 1));
                    } else if (i == list.size() - 1) {
                        view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParam, 2));
                    } else {
                        view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, info, view.selectedParam, 0));
                    }
                }
            }
            view.paramLayout.setVisibility(View.VISIBLE);
            view.paramLayout.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
            // Called after selectedParam is set, so the rank reply can be matched to a parameter.
            view.requestData();
        }
    }

    /**
     * 保存排行数据并显示
     */
    static void showRankMap(GssView view, Map map) {
        // A null or empty map is ignored and the previous rows stay on screen.
        if (map != null && map.size() != 0) {
            if (view.rankMap == null) {
                view.rankMap = new HashMap<String, List<RankCommon>>();
            }
            view.rankMap.clear();
            view.rankMap.putAll(map);
            view.showRankData();
        }
    }

    /**
     * 刷新污染因子的选中状态
     */
    static void updateSelectedParam(GssView view) {
        // With no chips nothing changes, including the label.
        if (view.paramContainer.getChildCount() > 0) {
            for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
                // The cast holds because showParamList adds only NewParamSimpleView children.
                NewParamSimpleView child = (NewParamSimpleView) view.paramContainer.getChildAt(i);
                if (child != null) {
                    child.setSelectName(view.selectedParam);
                }
            }
            // Chips exist only after showParamList has set selectedParam, so it is non-null here;
            // the label uses getParamCode, not the getCode used for the rank lookup.
            view.valTypeView.setText(ValueUtils.subscriptPollutantName(view.selectedParam.getParamCode()));
        }
    }
}
