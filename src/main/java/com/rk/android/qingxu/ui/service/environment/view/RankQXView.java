/*
 * Shows a district ranking for one selected parameter. The Activity constructor wires every radio
 * group to this view and requests the parameter list with ParamXzListTask. The static helpers take
 * the view and work on its fields to build the parameter tabs, cache ranking results and update
 * the selection. loadRank clears old rows and requests rankings for the current section, time type
 * and region, and showRank stores the returned map, keyed by parameter code, for refreshView to
 * display. Time and region buttons reload from the network, while sort buttons only re-sort the
 * rows already held.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.XzRankAdapter;
import com.rk.android.qingxu.request2.ParamXzListTask;
import com.rk.android.qingxu.request2.RankAllTask;
import com.rk.android.qingxu.util.RankSorter;
import com.rk.android.qingxu.util.ValueUtils;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区县排名
 */
public class RankQXView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Activity activity;
    boolean requesting;

    Handler handler;
    /**
     * Identity of the newest loadRank call. A reply is forwarded only while its request's token is
     * still the one stored here, so a slower older request cannot overwrite newer results.
     */
    private Object rankRequestToken;

    LinearLayout paramLayout;
    LinearLayout paramContainer;

    private MyListView listView; // 数据详细列表展示
    ParamInfo selectedParam; // 当期选中的参数

    private TextView titleView; // 标题
    TextView valTypeView; // 数值类型
    private TextView sywrwView; // 数值类型
    TextView timeView; // 数据时间

    private RadioGroup timeGroup; // 时间
    private RadioGroup gslEhlGroup;
    private RadioGroup sortGroup; // 排序
    private RadioGroup rankGroup; // 行政区划

    private String areaCode = "cq";
    private String rankCode = "100";
    private String sectionCode = areaCode;
    private String regionCode = "1401"; // 区县编码

    Map<String, List<RankCommon>> rankCache; // 参数缓存
    private List<RankCommon> rankList; // 排名列表
    private XzRankAdapter adapter; // 行政区划适配器

    /**
     * Time granularity sent to RankAllTask: 1, 2, 4 or 5 as set by rb_shi, rb_ri, rb_yue and
     * rb_nian; refreshView trims the data time to match.
     */
    private int timeType = 1;
    private boolean descending = false;


    public RankQXView(Context context) {
        super(context);
    }

    public RankQXView(Activity activity) {
        this(activity.getApplicationContext());

        this.activity = activity;
        handler = new RankQXHandler(this);

        View view = LayoutInflater.from(this.activity).inflate(R.layout.rank_qx_view, this, true);
        paramLayout = view.findViewById(R.id.llParamLayout);
        paramContainer = view.findViewById(R.id.llParam);

        listView = view.findViewById(R.id.listView);

        // 时间
        timeGroup = view.findViewById(R.id.rg_time);
        timeGroup.setOnCheckedChangeListener(this);

        gslEhlGroup = view.findViewById(R.id.rg_gslAndehl);
        gslEhlGroup.setOnCheckedChangeListener(this);

        // 排序方式
        sortGroup = view.findViewById(R.id.rg_paixu);
        sortGroup.setOnCheckedChangeListener(this);

        // 行政区划
        rankGroup = view.findViewById(R.id.radioGroup);
        rankGroup.setOnCheckedChangeListener(this);

        // 标题
        titleView = view.findViewById(R.id.tv_title);
        timeView = view.findViewById(R.id.tv_time);
        titleView.setText(this.activity.getResources().getString(R.string.str_cq_title7));

        // 数值类型
        valTypeView = view.findViewById(R.id.tv_valType);
        valTypeView.setText("综合指数");

        sywrwView = view.findViewById(R.id.tv_Sywrw);

        rankCache = new HashMap<>();
        rankList = new ArrayList<>();
        adapter = new XzRankAdapter(this.activity, rankList);
        listView.setAdapter(adapter);

        // 网络可用
        if (AndroidUtil.isNetworkAvailable()) {
            // 请求各要素数据
            new ParamXzListTask(this.activity, handler, rankCode).load();
        } else {
            // Without a network the parameter list is never requested, and the handler receives a
            // 6002 message instead.
            ToastUtils2.showToastText(this.activity.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msgServer = new Message();
                msgServer.what = 6002;
                handler.sendMessage(msgServer);
            }
        }
    }

    // 加载排名信息
    final void loadRank() {
        // Cache, list and adapter are emptied first, so rows from the previous time type or region
        // are not shown while the new request runs.
        requesting = false;

        if (rankCache == null) {
            rankCache = new HashMap<>();
        }
        rankCache.clear();

        if (rankList == null) {
            rankList = new ArrayList<>();
        }
        rankList.clear();

        if (adapter != null) {
            adapter.setData(rankList);
            adapter.notifyDataSetChanged();
        }

        // Each call makes a fresh token that the anonymous handler captures and compares by
        // identity, dropping replies from any request that a later loadRank has superseded.
        final Object token = new Object();
        rankRequestToken = token;
        // 网络可用
        if (AndroidUtil.isNetworkAvailable()) {
            // Only the latest request's replies are passed on to handler.
            Handler requestHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // The reply runs straight through handler.handleMessage on the main looper
                    // rather than being queued again.
                    if (token == rankRequestToken && handler != null) {
                        handler.handleMessage(msg);
                    }
                }
            };
            // 请求当前要素排名数据
            new RankAllTask(activity, requestHandler, sectionCode, timeType, regionCode).requestRank();
        } else {
            ToastUtils2.showToastText(activity.getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msgServer = new Message();
                msgServer.what = 6002;
                handler.sendMessage(msgServer);
            }
        }
    }

    // 刷新页面
    final void refreshView() {
        // Looks up selectedParam's code in rankCache; an empty cache or a missing key yields an
        // empty list rather than null.
        List<RankCommon> sectionList = null;

        if (rankCache != null && rankCache.size() > 0) {
            if (rankCache.containsKey(selectedParam.getCode())) {
                sectionList = rankCache.get(selectedParam.getCode());
            }
        }
        if (sectionList == null) {
            sectionList = new ArrayList<>();
        }

        if (rankList == null) {
            rankList = new ArrayList<>();
        }
        rankList.clear();
        rankList.addAll(sectionList);

        // 添加数据时间
        String times = rankList.isEmpty() ? null : rankList.get(0).getTime();
        // The first row's time stands for the whole list, and with no rows or no time the label is
        // hidden.
        if (TextUtils.isEmpty(times)) {
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            // Keeps a prefix of the time sized to timeType: 13 characters for 1, 10 for 2, 7 for 4
            // and 4 for 5; any other value leaves the previous text.
            if (timeType == 1) {
                timeView.setText(times.substring(0, 13));
            } else if (timeType == 2) {
                timeView.setText(times.substring(0, 10));
            } else if (timeType == 4) {
                timeView.setText(times.substring(0, 7));
            } else if (timeType == 5) {
                timeView.setText(times.substring(0, 4));
            }
        }

        listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        if (adapter != null) {
            showList(rankList);
        }

        if (timeType == 1 && rankList != null && rankList.size() > 0) {
            RankCommon model = rankList.get(0);
        }
    }

    /**
     * One listener serves all four radio groups and dispatches on the button id alone. Time
     * buttons call loadRank first and then set the tab type and label for the rows to come: month
     * and year show gslEhlGroup with tab type 2, while hour and day hide it with tab type 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_shi) {
            timeType = 1;
            loadRank();

            gslEhlGroup.setVisibility(GONE);
            adapter.setTabType(0);
            sywrwView.setText(getResources().getString(R.string.str_sywrw));
        } else if (checkedId == R.id.rb_ri) {
            timeType = 2;
            loadRank();

            gslEhlGroup.setVisibility(GONE);
            adapter.setTabType(0);
            sywrwView.setText(getResources().getString(R.string.str_sywrw));
        } else if (checkedId == R.id.rb_yue) {
            timeType = 4;
            loadRank();

            gslEhlGroup.setVisibility(VISIBLE);
            adapter.setTabType(2);
            sywrwView.setText(getResources().getString(R.string.str_gsl));
        } else if (checkedId == R.id.rb_nian) {
            timeType = 5;
            loadRank();

            gslEhlGroup.setVisibility(VISIBLE);
            adapter.setTabType(2);
            sywrwView.setText(getResources().getString(R.string.str_gsl));
        } else if (checkedId == R.id.rb_gsl) {
            // These two buttons change only the adapter tab type (2 or 3) and the label, with no
            // new request.
            adapter.setTabType(2);
            sywrwView.setText(getResources().getString(R.string.str_gsl));
        } else if (checkedId == R.id.rb_ehl) {
            adapter.setTabType(3);
            sywrwView.setText(getResources().getString(R.string.str_ehl));
        } else if (checkedId == R.id.rb_zheng) {
            // Sort buttons re-sort the rows already in rankList without requesting anything.
            descending = false;
            showList(rankList);
        } else if (checkedId == R.id.rb_dao) {
            descending = true;
            showList(rankList);
        } else if (checkedId == R.id.rbQu) {
            // Region buttons replace regionCode and start a new ranking request.
            regionCode = "140121";
            loadRank();
        } else if (checkedId == R.id.rbShi) {
            regionCode = "3";
            loadRank();
        }
    }

    private void showList(List<RankCommon> rankList) {
        // Uses RankSorter.sortByValueSecondary when descending is set and sortByValue otherwise,
        // then gives the result to the adapter.
        if (adapter != null) {
            if (descending)
                adapter.setData(RankSorter.sortByValueSecondary(rankList));
            else
                adapter.setData(RankSorter.sortByValue(rankList));
            adapter.notifyDataSetChanged();
        }
    }

    // 展示要素列表，并以首个要素开始加载排名
    static void showParams(RankQXView view, List list) {
        // Inserts a leading "index" entry into the caller's list, so three parameters become four
        // tabs. Because that entry's code is non-empty, it becomes selectedParam whenever none is
        // set yet. A null or empty list changes nothing and loads no ranking.
        if (list != null && list.size() != 0) {
            list.add(0, new ParamInfo("index", "综合指数"));
            view.paramContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ParamInfo info = (ParamInfo) list.get(i);
                if (info != null && !TextUtils.isEmpty(info.getCode())) {
                    if (view.selectedParam == null) {
                        view.selectedParam = info;
                    }
                    // 最后一个参数: 1 为首项，2 为末项，0 为中间项
                    if (i == 0) {
                        // The flag follows the list index, so four entries get 1, 0, 0, 2; an
                        // entry skipped for an empty code still counts toward the index.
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
            view.loadRank();
        }
    }

    // 缓存排名数据并刷新页面
    static void showRank(RankQXView view, Map map) {
        // A non-empty map replaces the whole cache and refreshView shows the selected parameter's
        // rows. A null or empty map only hides the time label, leaving the list as loadRank
        // emptied it.
        if (map != null && map.size() != 0) {
            if (view.rankCache == null) {
                view.rankCache = new HashMap<>();
            }
            view.rankCache.clear();
            view.rankCache.putAll(map);
            view.refreshView();
            return;
        }
        view.timeView.setVisibility(View.GONE);
    }

    // 更新要素的选中状态
    static void refreshParamSelection(RankQXView view) {
        // Each tab is cast to NewParamSimpleView and given the current selectedParam. The
        // value-type label then shows the selected parameter code passed through
        // ValueUtils.subscriptPollutantName, and nothing changes when there are no tabs.
        if (view.paramContainer.getChildCount() > 0) {
            for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
                NewParamSimpleView paramView = (NewParamSimpleView) view.paramContainer.getChildAt(i);
                if (paramView != null) {
                    paramView.setSelectName(view.selectedParam);
                }
            }
            view.valTypeView.setText(ValueUtils.subscriptPollutantName(view.selectedParam.getParamCode()));
        }
    }

    @Override
    public void onClick(View v) {
    }
}
