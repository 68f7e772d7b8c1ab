/*
 * Shows a ranking screen: fetches a parameter list, builds one selector view per parameter, then
 * loads rankings for the current time type and lists the entries for the selected parameter.
 * onCreate starts the parameter request with the handler. showParamList fills the selector row and
 * calls reloadData, which clears the old data and starts RankAllTask. updateRankCache stores the
 * returned map and calls refreshList to pick the selected parameter's list. The static helpers
 * take the activity as an argument and share its fields: rankCache, rankList, selectedParam,
 * timeType and handler.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankAdapter4;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.request2.ParamListTask2;
import com.rk.android.qingxu.request2.RankAllTask;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GssActivity extends RKBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    public static GssActivity instance;
    LinearLayout paramLayout;
    LinearLayout paramContainer;

    private MyListView listView;
    private RadioGroup timeGroup;
    private RadioButton hourButton;
    private RadioButton dayButton;
    private RadioButton monthButton;
    private RadioButton yearButton;
    ScrollView scrollView;
    private TextView titleView;
    TextView valTypeView;
    private TextView sywrwView;
    private RankAdapter4 adapter;
    private List<RankCommon> rankList;
    /**
     * Keyed by parameter code (the same value as ParamInfo.getCode()); refreshList reads only the
     * entry for selectedParam.
     */
    Map<String, List<RankCommon>> rankCache;

    private int maxCount = 3;
    /**
     * The default 1 is the same value the hour button sets in onCheckedChanged.
     */
    private int timeType = 1;

    private String cqCode = "cq";
    private String jdCode = "jd";
    private String khCode = "kh";
    private String dlCode = "dl";
    private String ycCode = "yc";
    private String gkCode = "gk";

    private String rankLevel = "1";
    /**
     * Passed unchanged to every RankAllTask; nothing in this class reassigns it.
     */
    private String currentCode = gkCode;
    Handler handler;
    ParamInfo selectedParam;
    boolean pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format is set before super.onCreate and setContentView, so the translucent
        // format is in place before any content is attached.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.white);
        setContentView(R.layout.activity_gss);
        instance = this;
        initStatusBarView();
        handler = new GssHandler(GssActivity.this);
        paramLayout = (LinearLayout) findViewById(R.id.llParamLayout);
        paramContainer = (LinearLayout) findViewById(R.id.llParam);

        listView = (MyListView) findViewById(R.id.listView);

        timeGroup = (RadioGroup) findViewById(R.id.rg_time);
        timeGroup.setOnCheckedChangeListener(this);
        hourButton = (RadioButton) findViewById(R.id.rb_shi);
        dayButton = (RadioButton) findViewById(R.id.rb_ri);
        monthButton = (RadioButton) findViewById(R.id.rb_yue);
        yearButton = (RadioButton) findViewById(R.id.rb_nian);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.str_cq_title5));
        valTypeView = (TextView) findViewById(R.id.tv_valType);
        valTypeView.setText("AQI");
        sywrwView = (TextView) findViewById(R.id.tv_Sywrw);

        rankCache = new HashMap<>();

        rankList = new ArrayList<>();

        adapter = new RankAdapter4(this, rankList);
        listView.setAdapter(adapter);

        // When offline, neither task runs: a toast is shown and message 6002 goes to the handler
        // instead of the parameter request.
        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }
        new ParamListTask2(GssActivity.this, true, handler, rankLevel).requestParams();
    }

    /**
     * Empties the cache and the shown list before each request, so rankings from the previous time
     * type are not left on screen while new data loads. The adapter is handed the same rankList
     * instance that refreshList later refills.
     */
    final void reloadData() {
        pending = false;

        if (this.rankCache == null) {
            this.rankCache = new HashMap<>();
        }
        this.rankCache.clear();


        if (this.rankList == null) {
            this.rankList = new ArrayList<>();
        }
        this.rankList.clear();
        if (this.adapter != null) {
            this.adapter.setRankList(this.rankList);
            this.adapter.notifyDataSetChanged();
        }

        if (!AndroidUtil.isNetworkAvailable()) {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (this.handler != null) {
                Message msg = new Message();
                msg.what = 6002;
                this.handler.sendMessage(msg);
            }
            return;
        }
        new RankAllTask(this, this.handler, this.currentCode, this.timeType).requestRank();
    }

    /**
     * With no selectedParam yet, or a code with no cached entry, an empty list is shown.
     */
    final void refreshList() {
        List<RankCommon> rankCache = null;
        List<RankCommon> rankRefresh = null;
        if (this.rankCache != null && this.rankCache.size() > 0 && selectedParam != null
                && this.rankCache.containsKey(selectedParam.getCode())) {
            rankRefresh = this.rankCache.get(selectedParam.getCode());
        }
        // Falls back to an empty list, so the adapter is never given a null.
        rankCache = (rankRefresh != null) ? rankRefresh : new ArrayList<RankCommon>();

        if (this.rankList == null) {
            this.rankList = new ArrayList<>();
        }
        // The same list object is cleared and refilled rather than replaced, so the adapter's
        // reference stays valid.
        this.rankList.clear();
        this.rankList.addAll(rankCache);

        listView.setAnimation(AnimationUtils.loadAnimation(this,
                R.anim.fade_in));

        if (this.adapter != null) {
            this.adapter.setRankList(this.rankList);
            this.adapter.notifyDataSetChanged();
        }

        if (this.timeType == 1 && this.rankList != null && this.rankList.size() > 0) {
            this.rankList.get(0);
        }
    }

    /**
     * 侧滑退出当前Activity
     */
    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Posting the runnable queues it behind pending UI work on the scroll view, so it runs after
     * the current layout pass rather than inside onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (scrollView != null) {
            scrollView.post(new GssScrollRunnable(this));
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    /**
     * Nulling the handler makes reloadData skip its offline message after destroy. The static
     * instance is cleared only if it still points here, so a newer activity's reference is not
     * wiped by an older one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Time types map as hour 1, day 2, month 4, year 5. Hour and day set adapter mode 0 and one
     * column label; month and year set mode 1 and another. reloadData runs before the mode is set,
     * so the cleared list is already empty when the mode changes.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_shi) {
            this.timeType = 1;
            this.reloadData();

            this.adapter.setMode(0);
            this.sywrwView.setText(getResources().getString(R.string.str_sywrw));
        } else if (checkedId == R.id.rb_ri) {
            this.timeType = 2;
            this.reloadData();

            this.adapter.setMode(0);
            this.sywrwView.setText(getResources().getString(R.string.str_sywrw));
        } else if (checkedId == R.id.rb_yue) {
            this.timeType = 4;
            this.reloadData();

            this.adapter.setMode(1);
            this.sywrwView.setText(getResources().getString(R.string.str_xjl));
        } else if (checkedId == R.id.rb_nian) {
            this.timeType = 5;
            this.reloadData();

            this.adapter.setMode(1);
            this.sywrwView.setText(getResources().getString(R.string.str_xjl));
        }
    }

    /**
     * 填充参数选项（首位加入AQI和综合指数），然后加载排名数据
     */
    @SuppressWarnings("unchecked")
    static void showParamList(GssActivity activity, List list) {
        // A null or empty list does nothing, so no selector is built and rankings are never
        // requested.
        if (list != null && list.size() != 0) {
            // The two fixed entries are inserted into the caller's own list. Example: 3 fetched
            // parameters become 5, with aqi at index 0 and index at index 1.
            list.add(0, new ParamInfo("aqi", "AQI"));
            list.add(1, new ParamInfo("index", "\u7efc\u5408\u6307\u6570"));
            activity.paramContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ParamInfo info = (ParamInfo) list.get(i);
                if (info != null && !TextUtils.isEmpty(info.getCode())) {
                    // Only the first valid entry is taken, and only while nothing is selected, so
                    // on the first call this is the aqi entry; later calls keep the earlier
                    // choice.
                    if (activity.selectedParam == null) {
                        activity.selectedParam = info;
                    }
                    // 位置类型：1 首个，2 末个，0 中间
                    if (i == 0) {
                        activity.paramContainer.addView(new NewParamSimpleView(activity, activity.handler, info, activity.selectedParam, 1));
                    } else if (i == list.size() - 1) {
                        activity.paramContainer.addView(new NewParamSimpleView(activity, activity.handler, info, activity.selectedParam, 2));
                    } else {
                        activity.paramContainer.addView(new NewParamSimpleView(activity, activity.handler, info, activity.selectedParam, 0));
                    }
                }
            }
            activity.paramLayout.setVisibility(View.VISIBLE);
            activity.paramLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            activity.reloadData();
            return;
        }
    }

    /**
     * A null or empty map leaves the old cache and the shown list untouched. Otherwise the whole
     * cache is replaced, not merged, before the list is refreshed.
     */
    @SuppressWarnings("unchecked")
    static void updateRankCache(GssActivity activity, Map map) {
        if (map != null && map.size() != 0) {
            if (activity.rankCache == null) {
                activity.rankCache = new HashMap<>();
            }
            activity.rankCache.clear();
            activity.rankCache.putAll(map);
            activity.refreshList();
            return;
        }
    }

    /**
     * Marks the current selectedParam on every selector view and sets the value-type label from
     * its parameter code, which goes through getParamCode rather than the getCode key used by
     * rankCache. This needs selectedParam to be non-null whenever the container has children, and
     * does nothing while the container is empty.
     */
    static void updateParamSelection(GssActivity activity) {
        if (activity.paramContainer.getChildCount() > 0) {
            for (int i = 0; i < activity.paramContainer.getChildCount(); i++) {
                // The cast holds because showParamList adds only NewParamSimpleView children to
                // this container.
                NewParamSimpleView child = (NewParamSimpleView) activity.paramContainer.getChildAt(i);
                if (child != null) {
                    child.setSelectName(activity.selectedParam);
                }
            }
            activity.valTypeView.setText(ValueUtils.subscriptPollutantName(activity.selectedParam.getParamCode()));
        }
    }
}
