/*
 * Shows an air-quality header and a ranked list of monitoring sites, with one list for each
 * monitoring parameter, plus period and sort switches and pull-to-refresh. initData sends two
 * requests: the parameter list, handled in showParamList, which builds the parameter tabs, picks a
 * default selectedParam and then calls requestRankData; and the header values, shown by
 * showRankDetail. Rank responses go through buildRankList, which splits them by parameter code,
 * and then the static showRankList, which stores them in ycRankMap or yccqRankMap by pageType and
 * calls dismissLoadingDialog to fill the list for selectedParam. Period buttons clear the list and
 * request again, while sort buttons only re-sort what the adapter already holds.
 */
package com.rk.android.qingxu.ui.service.ycjc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.NewRankAdapter;
import com.rk.android.qingxu.util.UserPrefs;
import com.rk.android.qingxu.util.RankSorter;
import com.rk.android.qingxu.util.ValueUtils;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.entity.ecological.ParamComparator;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.entity.ecological.RankCommonComparator;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestServiceYc;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.environment.ShowZdDetailActivity;
import com.rk.android.qingxu.ui.view.CustomScrollView;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.ParamSimpleNewView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own widgets: refresh, clicks, list items, both radio groups and scroll position.
 * The static helpers further down take the activity as an argument and write its package-private
 * fields directly.
 */
public class YangChenActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,AdapterView.OnItemClickListener,RadioGroup.OnCheckedChangeListener,CustomScrollView.ScrollChangeListener {
    /**当前实例*/
    public static YangChenActivity instance;
    private TextView titleText;
    TextView timeText;
    private ImageView equipmentImage;
    private TextView cqText;
    private TextView zdText;
    private ImageView cqImage;
    SwipeRefreshLayout refreshLayout;
    CustomScrollView scrollContainer;
    private MyListView rankListView;
    TextView valueNameText;
    LinearLayout paramLayout;
    LinearLayout paramContainer;
    /**首要污染物*/
    TextView primaryPollutantText;
    /**主页面AqiLevel标题*/
    TextView aqiDescText;
    /**主页面数值*/
    TextView aqiText;
    /**主页面数值更新时间*/
    TextView publishTimeText;
    TextView pm25Text;
    TextView pm10Text;
    TextView so2Text;
    TextView no2Text;
    TextView coText;
    TextView o3Text;
    /**排名列表适配器*/
    private NewRankAdapter adapter;
    /**环境排行*/
    private List<RankCommon> rankList;
    /**
     * Rank lists keyed by parameter code as built by buildRankList, for example "aqi" or "a34004",
     * used when pageType is "yc". dismissLoadingDialog looks them up with selectedParam's code.
     */
    Map<String,List<RankCommon>> ycRankMap;
    /**
     * Same keying as ycRankMap but for pageType "yccq". It stays null until the static
     * showRankList first stores data for that page type.
     */
    Map<String,List<RankCommon>> yccqRankMap;
    /**尖草坪排行*/
    private List<RankCommon> jiancaopingRankList;
    /**杏花岭排行*/
    private List<RankCommon> xinghualingRankList;
    /**迎泽排行*/
    private List<RankCommon> yingzeRankList;
    /**小店排行*/
    private List<RankCommon> xiaodianRankList;
    /**晋源排行*/
    private List<RankCommon> jinyuanRankList;
    /**万柏林排行*/
    private List<RankCommon> wanbailinRankList;
    /**城区排行*/
    private List<RankCommon> cityDistrictRankList;

    /**
     * Holds the parameter whose list is shown. showParamList sets it only while it is null, so the
     * choice survives a pull-to-refresh that rebuilds the parameter tabs.
     */
    ParamInfo selectedParam;//选中的参数
    boolean pendingFlag;
    /**
     * Passed to each ParamSimpleNewView. It is created in initViews so that it exists before
     * showParamList builds those views.
     */
    Handler handler;

    private RadioGroup rgTime;
    private RadioGroup rgPaixu;

    private RadioButton wanbailingRadio;
    private RadioButton xiaodianRadio;
    private RadioButton xinghualingRadio;
    private RadioButton yingzeRadio;
    private RadioButton jiancaopingRadio;
    private RadioButton jinyuanRadio;

    /**
     * dismissLoadingDialog uses this to choose what is shown: 0 is the full rankList, and 1 to 6
     * pick one of the area lists built by groupRankByArea.
     */
    private int rankType = 0;//0全部 1-6各区
    /**
     * Sent as the first argument of the rank request and to the adapter. "yc" and "yccq" are the
     * two values that dismissLoadingDialog and showRankList handle.
     */
    String pageType = "yc";
    private int timeType = 1;//1时 2日 4月 5年
    /**
     * Kept across loads so that showRankList reapplies the last chosen direction to freshly
     * received data.
     */
    private boolean sortReversed = false;//排序规则是否是倒序

    /**
     * 重写onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Posting defers the runnable until the scroll container has handled its pending work; the
        // null check skips the post while the view is not bound.
        if (scrollContainer != null) {
            scrollContainer.post(new ScrollToTopRunnable(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //关闭页面并播放退出动画
    @Override
    public final void finishWithSlideOut() {
        // finish is called first and the transition is overridden right after, so the no_move and
        // right_out pair applies to this closing.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithSlideOut so that it plays the same exit animation.
        finishWithSlideOut();
    }

    //region ==================================================  Activity继承方法 ==================================================
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_yang_chen;
    }

    @Override
    protected final void initViews() {

        // initData and the static helpers use these views, so this binding has to run before them.
        aqiText = (TextView)findViewById(R.id.tvAqi);
        aqiDescText = (TextView)findViewById(R.id.tvAqiDes);
        primaryPollutantText = (TextView)findViewById(R.id.tv_sywrw);
        publishTimeText = (TextView)findViewById(R.id.tvPublishTime);
        pm25Text = (TextView)findViewById(R.id.tvPM25);
        pm10Text = (TextView)findViewById(R.id.tvPM10);
        so2Text = (TextView)findViewById(R.id.tvSO2);
        no2Text = (TextView)findViewById(R.id.tvNO2);
        coText = (TextView)findViewById(R.id.tvCO);
        o3Text = (TextView)findViewById(R.id.tvO3);

        // Both groups report to onCheckedChanged, which tells period buttons and sort buttons
        // apart by id.
        rgTime = (RadioGroup)findViewById(R.id.rg_time);
        rgTime.setOnCheckedChangeListener(this);
        rgPaixu = (RadioGroup)findViewById(R.id.rg_paixu);
        rgPaixu.setOnCheckedChangeListener(this);
        wanbailingRadio = (RadioButton)findViewById(R.id.rb_wanbailing);
        xiaodianRadio = (RadioButton)findViewById(R.id.rb_xiaodian);
        xinghualingRadio = (RadioButton)findViewById(R.id.rb_xinghualing);
        yingzeRadio = (RadioButton)findViewById(R.id.rb_yingze);
        jiancaopingRadio = (RadioButton)findViewById(R.id.rb_jiancaoping);
        jinyuanRadio = (RadioButton)findViewById(R.id.rb_jinyuan);
        equipmentImage = (ImageView)findViewById(R.id.ivEqu);
        equipmentImage.setOnClickListener(this);
        cqText = (TextView)findViewById(R.id.tv_cq);
        zdText = (TextView)findViewById(R.id.tv_zd);
        cqImage = (ImageView)findViewById(R.id.iv_cq);
        scrollContainer = (CustomScrollView)findViewById(R.id.scrollView);
        // Scroll reports drive onScrolled, which enables pull-to-refresh only at the top.
        scrollContainer.setOnScrollChangeListener(this);
        paramLayout = (LinearLayout)findViewById(R.id.llParamLayout);
        paramContainer = (LinearLayout)findViewById(R.id.llParam);
        rankListView =  (MyListView)findViewById(R.id.listView);
        valueNameText = (TextView)findViewById(R.id.tvValueName);
        titleText = (TextView)findViewById(R.id.tv_title);
        timeText = (TextView)findViewById(R.id.tv_time);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshlayout);
        refreshLayout.setColorSchemeResources(R.color.common_title_color);
        refreshLayout.setOnRefreshListener(this);
        handler = new YangChenHandler(this);
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    protected final void initData() {
        titleText.setText("清徐县扬尘在线监测");

        // The map must exist before any response arrives. yccqRankMap is created on demand in
        // showRankList.
        ycRankMap = new HashMap<>();

        //排行列表及其项点击监听
        rankList = new ArrayList<>();
        // The adapter is built on the same rankList instance that dismissLoadingDialog later
        // clears and refills in place.
        adapter = new NewRankAdapter(this, rankList, pageType);
        rankListView.setOnItemClickListener(this);
        rankListView.setAdapter(adapter);


        // The refresh indicator is posted so that it runs after the layout pass. It stops through
        // onRequestFinished.
        refreshLayout.post(new ShowRefreshRunnable(this));

        // Only the parameter list and the header are requested here. The rank request waits for
        // showParamList, because picking a rank list needs a selected parameter.
        requestParamList();
        requestAqiInfo();
    }

    /**
     * 按选中的参数刷新排行列表
     */
    final void dismissLoadingDialog() {
        // For "yc", takes the list for selectedParam's code from ycRankMap (an empty list when the
        // code is absent) and copies it into rankList. It then shows the first entry's time,
        // splits the list by area and shows the list chosen by rankType in the current sort
        // direction. For "yccq", it sets the zdText label, hides cqText and cqImage, and copies
        // the yccqRankMap list into cityDistrictRankList for the adapter.
        if ("yc".equals(pageType)) {
            List<RankCommon> list = null;
            if (ycRankMap != null && ycRankMap.size() > 0 && selectedParam != null) {
                // selectedParam is still null when a period button sends the rank request before
                // the param list has arrived. In that case the list stays empty.
                if (ycRankMap.containsKey(selectedParam.getCode())) {
                    list = ycRankMap.get(selectedParam.getCode());
                }
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (rankList == null) {
                rankList = new ArrayList<>();
            }
            rankList.clear();
            rankList.addAll(list);
            //用rankList第一项中的时间填充时间控件
            String time = rankList.isEmpty() ? null : rankList.get(0).getTime();
            if (TextUtils.isEmpty(time)) {
                timeText.setVisibility(View.GONE);
            }else {
                timeText.setVisibility(View.VISIBLE);
                // The prefix length follows timeType. For a time shaped yyyy-MM-dd HH:mm:ss,
                // hourly keeps yyyy-MM-dd HH:mm (16 chars), daily keeps yyyy-MM-dd (10), monthly
                // keeps yyyy-MM (7) and yearly keeps yyyy (4).
                if (timeType == 1) {
                    timeText.setText(time.substring(0, 16));
                }else if (timeType == 2) {//日
                    timeText.setText(time.substring(0, 10));
                }else if (timeType == 4) {//月
                    timeText.setText(time.substring(0, 7));
                }else if (timeType == 5) {//年
                    timeText.setText(time.substring(0, 4));
                }
            }
            // Setting the animation on the view makes the refilled list fade in.
            rankListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));

            //根据区域分组
            groupRankByArea();
            //排序展示
            switch (rankType) {
                case 0://环境排行
                    showRankList(rankList);
                    break;
                case 1://尖草坪排行
                    showRankList(jiancaopingRankList);
                    break;
                case 2://杏花岭排行
                    showRankList(xinghualingRankList);
                    break;
                case 3://迎泽排行
                    showRankList(yingzeRankList);
                    break;
                case 4://小店排行
                    showRankList(xiaodianRankList);
                    break;
                case 5://晋源环境排行
                    showRankList(jinyuanRankList);
                    break;
                case 6://万柏林环境排行
                    showRankList(wanbailinRankList);
                    break;
            }
        }else if ("yccq".equals(pageType)) {
            zdText.setText("城区");
            cqText.setVisibility(View.GONE);
            cqImage.setVisibility(View.GONE);
            // Same lookup as the "yc" branch, keyed by selectedParam's code but in yccqRankMap.
            List<RankCommon> list = null;
            if (yccqRankMap != null && yccqRankMap.size() > 0) {
                if (yccqRankMap.containsKey(selectedParam.getCode())) {
                    list = yccqRankMap.get(selectedParam.getCode());
                }
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (cityDistrictRankList == null) {
                cityDistrictRankList = new ArrayList<>();
            }
            cityDistrictRankList.clear();
            cityDistrictRankList.addAll(list);
            rankListView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
            if (adapter != null) {
                // This branch hands the list over without RankSorter, so sortReversed has no
                // effect here.
                adapter.setData(cityDistrictRankList, pageType);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Period buttons store timeType, empty the adapter so values for the old period are not
        // left on screen, and request new data; the log line names the chosen period.
        if (checkedId == R.id.rb_shi) {
            timeType = 1;
            adapter.setData(new ArrayList<RankCommon>(),pageType);
            requestRankData();
            Log.e("ww", "小时");
        }
        else if (checkedId == R.id.rb_ri) {
            timeType = 2;
            adapter.setData(new ArrayList<RankCommon>(),pageType);
            requestRankData();
            Log.e("ww", "日");
        }
        else if (checkedId == R.id.rb_yue) {
            timeType = 4;
            adapter.setData(new ArrayList<RankCommon>(),pageType);
            requestRankData();
            Log.e("ww", "月");
        }
        else if (checkedId == R.id.rb_nian) {
            timeType = 5;
            adapter.setData(new ArrayList<RankCommon>(),pageType);
            requestRankData();
            Log.e("ww", "年");
        }
        else if (checkedId == R.id.rb_zheng) {
            // Sort buttons work only on the adapter's current list, with no new request. rb_zheng
            // clears sortReversed and uses sortByValue; rb_dao uses sortByValueSecondary and sets
            // the flag, which is the same pairing showRankList applies to new data.
            sortReversed = false;
            adapter.setData(RankSorter.sortByValue(adapter.getRankList()),pageType);
        }
        else if (checkedId == R.id.rb_dao) {
            adapter.setData(RankSorter.sortByValueSecondary(adapter.getRankList()),pageType);
            sortReversed = true;
        }

    }

    /**
     * 请求排行监测点数据
     */
    final void requestRankData() {
        // Each call builds a new RetrofitUtil_String. The request carries pageType, timeType, the
        // stored mobile number and the fixed code "140121", and its reply goes to RankCallback.
        RetrofitUtil_String util = new RetrofitUtil_String(this, false);
        util.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceYc.class).rankNewAll(pageType,
                timeType, UserPrefs.getMobile(), "140121"), new RankCallback(this));
    }

    /**
     * 展示排行列表
     *
     * @param list 排行数据集合
     */
    private void showRankList(List<RankCommon> list) {
        // The helper chosen by sortReversed returns the list that is handed to the adapter,
        // matching the pairing used by the sort buttons.
        if (adapter != null) {
            if (sortReversed) {
                adapter.setData(RankSorter.sortByValueSecondary(list), pageType);
            }
            else {
                adapter.setData(RankSorter.sortByValue(list), pageType);
            }
        }
    }

    /**
     * 按区域将排行分组
     */
    private void groupRankByArea() {
        //环境监测点
        if (rankList == null || rankList.size() == 0) return;
        //按区域分组的排行集合
        if (jiancaopingRankList == null) {
            // Each area list is created once and cleared on every later call, so one load never
            // mixes with an earlier one. With an empty rankList the method returns early and the
            // old area lists stay as they were.
            jiancaopingRankList = new ArrayList<>();
        }
        jiancaopingRankList.clear();
        if (xinghualingRankList == null) {
            xinghualingRankList = new ArrayList<>();
        }
        xinghualingRankList.clear();
        if (yingzeRankList == null) {
            yingzeRankList = new ArrayList<>();
        }
        yingzeRankList.clear();
        if (xiaodianRankList == null) {
            xiaodianRankList = new ArrayList<>();
        }
        xiaodianRankList.clear();
        if (jinyuanRankList == null) {
            jinyuanRankList = new ArrayList<>();
        }
        jinyuanRankList.clear();
        if (wanbailinRankList == null) {
            wanbailinRankList = new ArrayList<>();
        }
        wanbailinRankList.clear();
        //遍历排行，将同一区域的排行放入同一分组
        for (RankCommon rankCommon : rankList) {
            // Each entry is copied so that sortAndNumber below renumbers the copy, leaving the
            // order values in rankList unchanged.
            RankCommon other = new RankCommon(
                    rankCommon.getCode(),
                    rankCommon.getName(),
                    rankCommon.getType(),
                    rankCommon.getOnLineState(),
                    rankCommon.getState(),
                    rankCommon.getAreaType(),
                    rankCommon.getValue(),
                    rankCommon.getOrder(),
                    rankCommon.getLevel(),
                    rankCommon.getTime(),
                    rankCommon.getArea(),
                    rankCommon.getAddress(),
                    rankCommon.isCo(),
                    rankCommon.getLatitude(),
                    rankCommon.getLongitude()
            );
            // Entries are matched by exact area name. An entry whose area is none of the six
            // names, or is null, goes into no area list but stays in rankList.
            if ("尖草坪区".equals(other.getArea())) {
                jiancaopingRankList.add(other);
                continue;
            }
            if("杏花岭区".equals(other.getArea())) {
                xinghualingRankList.add(other);
                continue;
            }
            if("迎泽区".equals(other.getArea())) {
                yingzeRankList.add(other);
                continue;
            }
            if("小店区".equals(other.getArea())) {
                xiaodianRankList.add(other);
                continue;
            }
            if("晋源区".equals(other.getArea())) {
                jinyuanRankList.add(other);
                continue;
            }
            if("万柏林区".equals(other.getArea())) {
                wanbailinRankList.add(other);
                continue;
            }
        }
        // Each area list is sorted and numbered from 1 on its own, so the top site of an area
        // shows order 1 even if it ranks lower in the full list.
        sortAndNumber(jiancaopingRankList);
        sortAndNumber(xinghualingRankList);
        sortAndNumber(yingzeRankList);
        sortAndNumber(xiaodianRankList);
        sortAndNumber(jinyuanRankList);
        sortAndNumber(wanbailinRankList);
    }

    /**
     * 将list排序，并设置order属性
     * @param list
     */
    static void sortAndNumber(List<RankCommon> list) {
        // Sorts in place with RankCommonComparator and overwrites every order with its 1-based
        // position: three entries sorted to A, B, C get orders 1, 2 and 3, whatever order they
        // carried before. Null or empty lists are left alone.
        if (list == null || list.size() == 0) return;
        Collections.sort(list, new RankCommonComparator());
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setOrder(i + 1);
        }
    }
    //endregion

    @Override
    protected final void handleMessageEvent(MessageEvent event) { }

    @Override
    public void onClick(View view) {

    }

    /**
     * CustomScrollView滚动回调
     * @param scrollY
     */
    @Override
    public final void onScrolled(int scrollY) {
        //滚动到顶部时才让下拉刷新控件可用
        if (scrollY == 0) {
            // Enabling refresh only at scrollY 0 keeps a downward drag inside scrolled content
            // from starting a refresh.
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * 重写SwipeRefreshLayout下拉控件刷新布局方法
     */
    @Override
    public void onRefresh() {
        //刷新时加载环境参数的请求
        requestParamList();

        //刷新时加载首页数值的请求
        requestAqiInfo();
    }

    //region ==================================================  环境具体监测因子列表 ==================================================
    /**
     * 请求站点监测因子列表
     */
    private void requestParamList() {
        // Every refresh asks for the parameter list again, and its handling in showParamList leads
        // on to a new rank request.
        new RetrofitUtil_String(this, false).sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceYc.class).paramNewList("6"), new ParamListCallback(this));
    }

    /**
     * 请求首页空气质量数据
     */
    private void requestAqiInfo() {
        RetrofitUtil_String util = new RetrofitUtil_String(this, false);
        // The header request uses the same fixed code as the rank request and an empty second
        // argument; RankDetailCallback receives the reply.
        util.sendRequest(RequestUtil.getInstance().requestService().create(RequestServiceAir.class).aqiInfo("140121", ""), new RankDetailCallback(this));
    }

    /**
     * 排行列表项点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到站点详情页
        RankCommon rank = adapter.getRank(position);
        // A null rank for the tapped position opens nothing.
        if (rank != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The detail screen gets a ZhanDianDetail built from six identifying fields under
            // "entity_key", and the marker "YC" under "other_key".
            bundle.putSerializable("entity_key",
                    new ZhanDianDetail(rank.getCode(), rank.getName(), rank.getType(), rank.getOnLineState(), rank.getState(), rank.getAreaType()));
            intent.putExtras(bundle);
            intent.putExtra("other_key", "YC");
            launchIntent(ShowZdDetailActivity.class, intent);
        }
    }
    //endregion

    /**
     * 同步参数选中状态并显示参数名称
     */
    static void onParamSelected(YangChenActivity activity) {
        // Every child of paramContainer is cast to ParamSimpleNewView, which holds because
        // showParamList adds only such views there. Each view receives the current selectedParam
        // through setSelectName.
        if (activity.paramContainer.getChildCount() > 0) {
            for (int i = 0; i < activity.paramContainer.getChildCount(); i++) {
                ParamSimpleNewView paramView = (ParamSimpleNewView) activity.paramContainer.getChildAt(i);
                if (paramView != null) {
                    paramView.setSelectName(activity.selectedParam);
                }
            }
        }
        // selectedParam must be set before this runs, since its display name is written here.
        activity.valueNameText.setText(activity.selectedParam.getDisplayName());
    }

    /**
     * Posting to refreshLayout queues HideRefreshRunnable behind pending UI work, matching the
     * posted ShowRefreshRunnable in initData.
     */
    static void onRequestFinished(YangChenActivity activity) {
        activity.refreshLayout.post(new HideRefreshRunnable(activity));
    }

    /**
     * 将排行数据按监测因子拆分为各自的排行集合
     */
    static Map<String, List<RankCommon>> buildRankList(List<RankEntity> list) {
        // All ten keys are present even for an empty response, so a lookup of a known code returns
        // an empty list rather than null.
        Map<String, List<RankCommon>> map = new HashMap<>();
        map.put("aqi", new ArrayList<RankCommon>());
        map.put("index", new ArrayList<RankCommon>());
        map.put("a34004", new ArrayList<RankCommon>());
        map.put("a21026", new ArrayList<RankCommon>());
        map.put("a21004", new ArrayList<RankCommon>());
        map.put("a21005", new ArrayList<RankCommon>());
        map.put("a05024", new ArrayList<RankCommon>());
        map.put("a34002", new ArrayList<RankCommon>());
        map.put("a34001", new ArrayList<RankCommon>());
        map.put("n00001", new ArrayList<RankCommon>());
        // list must not be null. Each entity with a non-empty code adds one entry to each of the
        // eight fixed lists, taking value, order and level from that parameter's own getters; the
        // "index" entry reuses the AQI level.
        if (list.size() > 0) {
            for (RankEntity entity : list) {
                if (entity != null && !TextUtils.isEmpty(entity.getCode())) {
                    map.get("aqi").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getAqi(),
                            entity.getTotal_order(), entity.getAqi_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    // The boolean passed here is true only for the "index" and "a21005" lists;
                    // every other list gets false.
                    map.get("index").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getTotalIndex(),
                            entity.getTotalIndexOrder(), entity.getAqi_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), true, entity.getLatitude(), entity.getLongitude()));
                    map.get("a34004").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getPm25(),
                            entity.getPm25_order(), entity.getPm25_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    map.get("a21026").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getSo2(),
                            entity.getSo2_order(), entity.getSo2_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    map.get("a21004").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getNo2(),
                            entity.getNo2_order(), entity.getNo2_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    map.get("a21005").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getCo(),
                            entity.getCo_order(), entity.getCo_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), true, entity.getLatitude(), entity.getLongitude()));
                    map.get("a05024").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getO3(),
                            entity.getO3_order(), entity.getO3_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    map.get("a34002").add(new RankCommon(entity.getCode(), entity.getName(), entity.getType(),
                            entity.getOnLineState(), entity.getState(), entity.getAreaType(), entity.getPm10(),
                            entity.getPm10_order(), entity.getPm10_level(), entity.getDataTime(), entity.getArea(),
                            entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                    // The last two parameters come from getSignalList, which must not be null. A
                    // site whose signal list lacks a code adds nothing to that code's list, so
                    // these two lists can be shorter than the eight above.
                    if (entity.getSignalList().size() > 0) {
                        for (JcParam param : entity.getSignalList()) {
                            if ("a34001".equals(param.getCode())) {
                                map.get("a34001").add(new RankCommon(entity.getCode(), entity.getName(),
                                        entity.getType(), entity.getOnLineState(), entity.getState(),
                                        entity.getAreaType(), param.getValueSting(), param.getOrder(),
                                        param.getLevel(), entity.getDataTime(), entity.getArea(),
                                        entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                            }
                            if ("n00001".equals(param.getCode())) {
                                map.get("n00001").add(new RankCommon(entity.getCode(), entity.getName(),
                                        entity.getType(), entity.getOnLineState(), entity.getState(),
                                        entity.getAreaType(), param.getValueSting(), param.getOrder(),
                                        param.getLevel(), entity.getDataTime(), entity.getArea(),
                                        entity.getAddress(), false, entity.getLatitude(), entity.getLongitude()));
                            }
                        }
                    }
                }
            }
        }
        // The orders passed in above are replaced here: each list is re-sorted by
        // RankCommonComparator and numbered 1, 2, 3 in that order.
        sortAndNumber(map.get("aqi"));
        sortAndNumber(map.get("index"));
        sortAndNumber(map.get("a34004"));
        sortAndNumber(map.get("a21026"));
        sortAndNumber(map.get("a21004"));
        sortAndNumber(map.get("a21005"));
        sortAndNumber(map.get("a05024"));
        sortAndNumber(map.get("a34002"));
        sortAndNumber(map.get("a34001"));
        sortAndNumber(map.get("n00001"));
        return map;
    }

    /**
     * 保存排行数据并刷新列表
     */
    static void showRankList(YangChenActivity activity, Map<String, List<RankCommon>> map) {
        // An empty or null map hides the time and keeps the previous rank data. The map from
        // buildRankList always has ten keys, so it never takes this path.
        if (map == null || map.size() == 0) {
            activity.timeText.setVisibility(View.GONE);
            return;
        }
        // The map's entries are copied into the store for the current pageType rather than the map
        // being kept, and dismissLoadingDialog then shows the list for selectedParam.
        if ("yc".equals(activity.pageType)) {
            if (activity.ycRankMap == null) {
                activity.ycRankMap = new HashMap<>();
            }
            // clear followed by putAll replaces the whole previous load, including codes that the
            // new map lacks.
            activity.ycRankMap.clear();
            activity.ycRankMap.putAll(map);
            activity.dismissLoadingDialog();
            return;
        }
        if (activity.yccqRankMap == null) {
            activity.yccqRankMap = new HashMap<>();
        }
        activity.yccqRankMap.clear();
        activity.yccqRankMap.putAll(map);
        activity.dismissLoadingDialog();
    }

    /**
     * 显示监测因子列表并请求排行数据
     */
    static void showParamList(YangChenActivity activity, List<ParamInfo> list) {
        // list must not be null. An empty list returns before the old tabs are removed, so the
        // previous tabs and selection stay and no rank request is made.
        if (list.size() == 0) {
            return;
        }
        // The list is sorted in place, so both the tab order and the default selection follow
        // ParamComparator.
        Collections.sort(list, new ParamComparator());
        activity.paramContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ParamInfo info = list.get(i);
            if (info != null && !TextUtils.isEmpty(info.getCode())) {
                // Only the first valid entry becomes the default, and only when nothing was
                // selected before.
                if (activity.selectedParam == null) {
                    activity.selectedParam = info;
                }
                // The last argument marks position by index in the full sorted list: 1 for the
                // first, 2 for the last and 0 otherwise. Four entries get 1, 0, 0, 2 and a single
                // entry gets 1; skipped entries still take up an index.
                if (i == 0) {
                    activity.paramContainer.addView(new ParamSimpleNewView(activity, activity.handler, info, activity.selectedParam, 1));
                } else if (i == list.size() - 1) {
                    activity.paramContainer.addView(new ParamSimpleNewView(activity, activity.handler, info, activity.selectedParam, 2));
                } else {
                    activity.paramContainer.addView(new ParamSimpleNewView(activity, activity.handler, info, activity.selectedParam, 0));
                }
            }
        }
        activity.paramLayout.setVisibility(View.VISIBLE);
        activity.paramLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        activity.valueNameText.setText(activity.selectedParam.getDisplayName());
        // The rank request is sent only after selectedParam is set, so dismissLoadingDialog can
        // look up its code.
        activity.requestRankData();
    }

    /**
     * 显示首页空气质量数值
     */
    static void showRankDetail(YangChenActivity activity, RankEntity entity) {
        // A null entity leaves the whole header unchanged.
        if (entity == null) {
            return;
        }
        // Any exception while filling the header is caught and printed, so fields set before it
        // keep their new values and the rest keep their old ones.
        try {
            activity.aqiText.setText(entity.getValueStr(entity.getAqi(), false));
            activity.aqiDescText.setBackgroundColor(AirLevelUtil.getColorByLevel(activity, entity.getAqi_level()));
            activity.aqiDescText.setText(entity.getAirQualityType());
            // The publish label shows the device's current time from DateUtils, not a time taken
            // from the entity.
            activity.publishTimeText.setText(DateUtils.getNowDateTime() + "发布");
            activity.pm25Text.setText(entity.getValueStr(entity.getPm25(), false));
            activity.pm25Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getPm25_level()));
            activity.pm10Text.setText(entity.getValueStr(entity.getPm10(), false));
            activity.pm10Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getPm10_level()));
            activity.so2Text.setText(entity.getValueStr(entity.getSo2(), false));
            activity.so2Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getSo2_level()));
            activity.no2Text.setText(entity.getValueStr(entity.getNo2(), false));
            activity.no2Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getNo2_level()));
            // Only the CO value is formatted with true, the same flag that buildRankList sets for
            // the "a21005" list.
            activity.coText.setText(entity.getValueStr(entity.getCo(), true));
            activity.coText.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getCo_level()));
            activity.o3Text.setText(entity.getValueStr(entity.getO3(), false));
            activity.o3Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getO3_level()));
            activity.primaryPollutantText.setText("首要污染物:" + ValueUtils.subscriptPollutantName(entity.getPrimaryPollutant()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
