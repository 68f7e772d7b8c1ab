/*
 * Android panel that ranks district and county stations for one selected pollutant factor, with
 * hour, day, month or year data and an ascending or descending order. loadStations asks the server
 * for station data of the current time type and hands the reply to a callback object that holds
 * this view. groupRanksByParam turns station beans into rank lists keyed by factor code, and
 * showParams builds the factor selector and picks a default factor. updateRanking copies the
 * selected factor's list into rankList, sorts it by value and hands it to the adapter. The static
 * helpers read and write the package-visible fields of the view passed to them.
 */
package com.rk.android.qingxu.ui.service.environment.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rk.android.library.util.DateUtils;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.service.environment.adapter.DistrictCountyRankAdapter;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyBean;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyRank;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 区县对比排名视图
 */
public class DistrictCountyRankView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * Inflates nothing and leaves every field below unset; the Activity constructor is the one
     * that builds the panel.
     */
    public DistrictCountyRankView(Context context) {
        super(context);
    }

    LinearLayout paramLayout;
    LinearLayout paramContainer;
    private MyListView listView;
    private RadioGroup timeGroup;
    private RadioButton hourButton;
    private RadioButton dayButton;
    private RadioButton monthButton;
    private RadioButton yearButton;
    private RadioGroup sortGroup;
    TextView titleView;
    TextView timeView; // 数据时间

    private TextView zoneView;
    TextView valueTypeView;
    private TextView extraView;

    Activity activity;
    List<DistrictCountyBean> districtBeans;
    ParamInfo selectedParam;
    Handler handler;
    // 以因子code为key，存放的详细的排名信息
    Map<String,List<DistrictCountyRank>> ranksByParam;

    // 当前排名集合
    private List<DistrictCountyRank> rankList;
    private DistrictCountyRankAdapter adapter;

    private int selectedIndex = 0; // 因子选中的索引，默认第一个
    /**
     * False means ascending by value; only updateRanking reads it, when it sorts.
     */
    private boolean sortDescending = false; // 排序方式，是否降序
    /**
     * Sent to the server as the time type, and also decides how many leading characters of
     * dataTime updateRanking shows.
     */
    private String timeType="1";   //时间类型 小时1，天2，月3，年4

    public DistrictCountyRankView(Activity activity) {
        super(activity.getApplicationContext());

        this.activity = activity;

        // With attachToRoot true the layout becomes children of this LinearLayout, and rootView is
        // this view itself.
        View rootView = LayoutInflater.from(this.activity).inflate(R.layout.view_distric_county, this, true);

        paramLayout = (LinearLayout) rootView.findViewById(R.id.llParamLayout);
        paramContainer = (LinearLayout) rootView.findViewById(R.id.llParam);
        listView = (MyListView) rootView.findViewById(R.id.listView);

        timeGroup = (RadioGroup) rootView.findViewById(R.id.rg_time);
        // Both radio groups report to onCheckedChanged, which tells time choices from sort choices
        // by button id.
        timeGroup.setOnCheckedChangeListener(this);
        hourButton = (RadioButton) rootView.findViewById(R.id.rb_shi);
        dayButton = (RadioButton) rootView.findViewById(R.id.rb_ri);
        monthButton = (RadioButton) rootView.findViewById(R.id.rb_yue);
        yearButton = (RadioButton) rootView.findViewById(R.id.rb_nian);
        sortGroup = (RadioGroup) rootView.findViewById(R.id.rg_paixu);
        sortGroup.setOnCheckedChangeListener(this);

        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        timeView = (TextView) rootView.findViewById(R.id.tv_time);
        titleView.setText("区县排名");

        zoneView = (TextView) rootView.findViewById(R.id.tv_cqAndxz);
        valueTypeView = (TextView) rootView.findViewById(R.id.tv_valType);
        extraView = (TextView) rootView.findViewById(R.id.tv_Sywrw);

        // This handler is passed to every factor view that showParams creates.
        handler = new DistrictCountyHandler(this);
        ranksByParam = new HashMap<String,List<DistrictCountyRank>>();
        rankList = new ArrayList<DistrictCountyRank>();
        // The adapter is built on the same rankList instance that updateRanking clears and
        // refills.
        adapter = new DistrictCountyRankAdapter(this.activity, rankList);
        listView.setAdapter(adapter);

        // 请求站点数据
        loadStations();
    }

    // 请求区县站点数据
    final void loadStations() {
        // The current timeType is the fifth argument and the other arguments are fixed, so
        // requests differ only by time type; the reply goes to a DistrictCountyCallback holding
        // this view.
        new RetrofitUtil_String(activity, true).sendRequest(
                RequestUtil.getInstance().requestRetrofitYY_().create(RequestService.class)
                        .getStations("", "140121", "2", "11", this.timeType, ""),
                new DistrictCountyCallback(this));
    }

    // 刷新排名列表
    final void updateRanking() {
        // 设置过滤条件
        List<DistrictCountyRank> tmpRanks=null;
        // Nothing is shown until a factor has been selected, for example before showParams has
        // run.
        if (this.selectedParam == null) {
            return;
        }
        // tmpRanks stays null unless the map already holds a list for the selected factor's code.
        if (ranksByParam!=null && ranksByParam.size()>0 && ranksByParam.containsKey(this.selectedParam.getCode())) {
            tmpRanks = ranksByParam.get(this.selectedParam.getCode());
        }
        // 更新排名列表
        if (rankList != null) {
            rankList.clear();
        }
        // rankList is emptied and refilled in place rather than replaced, because the adapter was
        // built on this same list.
        rankList.addAll(tmpRanks);
        //显示数据时间，取第一条的dataTime
        String dt = rankList.isEmpty() ? null : rankList.get(0).getDataTime();
        // The time label uses only the first entry's dataTime; an empty list or a blank time hides
        // it.
        if (TextUtils.isEmpty(dt)) {
            timeView.setVisibility(View.GONE);
        }else{
            timeView.setVisibility(View.VISIBLE);
            // The prefix length follows the time type: for a value shaped like yyyy-MM-dd
            // HH:mm:ss, hour keeps 16 characters (down to minutes), day 10, month 7 and year 4;
            // any other type leaves the previous text.
            if (this.timeType.equals("1")) {
                timeView.setText(dt.substring(0, 16));

            }else if (this.timeType.equals("2")) {
                timeView.setText(dt.substring(0, 10));

            }else if (this.timeType.equals("3")) {
                timeView.setText(dt.substring(0, 7));

            }else if (this.timeType.equals("4")) {
                timeView.setText(dt.substring(0, 4));

            }
        } 
      
        listView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        if (adapter != null) {
            if (sortDescending) {

                // 如果是降序，则重新将排名列表排序下
                Collections.sort(rankList, (a, b) -> {
                    // Values are parsed as floats so that 10 ranks above 9, and this comparator
                    // puts the largest first; a value that is not a number makes parseFloat throw
                    // and stops the sort.
                    float val1 = Float.parseFloat(a.getValue());
                    float val2 = Float.parseFloat(b.getValue());
                    return Float.compare(val2, val1);
                });

            }
            else {
            	// Ascending puts the smallest value first, so 35, 12 and 80 become 12, 35 and 80.
            	Collections.sort(rankList, (a, b) -> {
                    float val1 = Float.parseFloat(a.getValue());
                    float val2 = Float.parseFloat(b.getValue());
                    return Float.compare(val1, val2);
                });
            }
            // The sort runs on rankList itself, and the adapter then receives the sorted list.
            adapter.setRanks(rankList);
        }       
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 数据时间类型
        if (checkedId == R.id.rb_shi) { //时
        	this.timeType="1";
        	loadStations();
        }
        else if (checkedId == R.id.rb_ri) { //日
        	this.timeType="2";
        	loadStations();
        }
        else if (checkedId == R.id.rb_yue) { //月
        	this.timeType="3";
        	loadStations();
        }
        else if (checkedId == R.id.rb_nian) { //年
        	this.timeType="4";
        	loadStations();
        }
        // 排序方式
        else if (checkedId == R.id.rb_zheng) {
            sortDescending = false;
            updateRanking();
        }
        else if (checkedId == R.id.rb_dao) {
            sortDescending = true;
            updateRanking();
        }
    }

    // 刷新因子选中状态
    static void refreshParamSelection(DistrictCountyRankView view) {
        if (view.paramContainer.getChildCount() > 0) {
            for (int i = 0; i < view.paramContainer.getChildCount(); i++) {
                // Every child is cast to NewParamSimpleView, so the container must hold only views
                // added by showParams.
                NewParamSimpleView child = (NewParamSimpleView) view.paramContainer.getChildAt(i);
                if (child != null) {
                    child.setSelectName(view.selectedParam);
                }
            }
            // The label is refreshed only when factor views exist, and shows the selected factor's
            // paramCode run through ValueUtils.subscriptPollutantName.
            view.valueTypeView.setText(ValueUtils.subscriptPollutantName(view.selectedParam.getParamCode()));
        }
    }

    // 显示因子列表，末尾追加AQI和综合指数
    static void showParams(DistrictCountyRankView view, List<ParamInfo> params) {
        // An empty list leaves the selector untouched, and AQI and 综合指数 are not appended.
        if (params.size() == 0) {
            return;
        }
        // This appends to the caller's list, which grows by two; "aqi" and "index" are the same
        // keys that groupRanksByParam creates.
        params.add(new ParamInfo("aqi", "AQI"));
        params.add(new ParamInfo("index", "综合指数"));
        // With no factor chosen yet, the label gets the first entry's display name; otherwise it
        // shows the chosen factor's raw paramCode.
        if (view.selectedParam == null) {
            view.valueTypeView.setText(params.get(0).getDisplayName());
        } else {
            view.valueTypeView.setText(view.selectedParam.getParamCode());
        }
        // Old factor views are removed first so that repeated calls do not stack selectors.
        view.paramContainer.removeAllViews();
        for (int i = 0; i < params.size(); i++) {
            ParamInfo param = params.get(i);
            if (param != null && !TextUtils.isEmpty(param.getCode())) {
                // The first entry with a non-empty code becomes the default selection, and every
                // view built after it receives it as the selected one.
                if (view.selectedParam == null) {
                    view.selectedParam = param;
                }
                // 第一个、最后一个与中间的因子样式不同
                if (i == 0) {
                    // The style is chosen by position in params: 1 for index 0, 2 for the last
                    // entry, which is always the appended 综合指数, and 0 for the rest; an entry
                    // skipped for an empty code does not shift these positions.
                    view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, param, view.selectedParam, 1));
                } else if (i == params.size() - 1) {
                    view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, param, view.selectedParam, 2));
                } else {
                    view.paramContainer.addView(new NewParamSimpleView(view.activity, view.handler, param, view.selectedParam, 0));
                }
            }
        }
        view.paramLayout.setVisibility(View.VISIBLE);
        view.paramLayout.setAnimation(AnimationUtils.loadAnimation(view.activity, R.anim.fade_in));
    }

    // 按因子code分组生成排名信息
    static Map<String, List<DistrictCountyRank>> groupRanksByParam(List<DistrictCountyBean> beans) {
        // All nine lists exist from the start, so each factor key has a list, possibly empty, even
        // when no station reports that factor, and ranks.get below never returns null for a mapped
        // code.
        Map<String, List<DistrictCountyRank>> ranks = new HashMap<String, List<DistrictCountyRank>>();
        ranks.put("aqi", new ArrayList<DistrictCountyRank>());
        ranks.put("index", new ArrayList<DistrictCountyRank>());
        ranks.put("a34004", new ArrayList<DistrictCountyRank>());
        ranks.put("a21026", new ArrayList<DistrictCountyRank>());
        ranks.put("a21004", new ArrayList<DistrictCountyRank>());
        ranks.put("a21005", new ArrayList<DistrictCountyRank>());
        ranks.put("a05024", new ArrayList<DistrictCountyRank>());
        ranks.put("a34002", new ArrayList<DistrictCountyRank>());
        ranks.put("a05025", new ArrayList<DistrictCountyRank>());
        if (beans != null && beans.size() > 0) {
            for (DistrictCountyBean bean : beans) {
                // Beans with a blank code are skipped entirely and add no entries to any list.
                if (bean != null && !TextUtils.isEmpty(bean.getCode())) {
                    // Each bean adds one AQI entry and one 综合指数 entry, both with the bean's
                    // aqiLevel; String.valueOf turns the numbers into the string values that rank
                    // entries hold.
                    ranks.get("aqi").add(new DistrictCountyRank(bean.getCode(), bean.getName(),
                            bean.getLongitude(), bean.getLatitude(), bean.getOnLineState(),
                            String.valueOf(bean.getAqi()), bean.getAqiLevel(), bean.getMainPollutant(),
                            bean.getType(), bean.getAreaType(), bean.getDataTime()));
                    ranks.get("index").add(new DistrictCountyRank(bean.getCode(), bean.getName(),
                            bean.getLongitude(), bean.getLatitude(), bean.getOnLineState(),
                            String.valueOf(bean.getTotalIndex()), bean.getAqiLevel(), bean.getMainPollutant(),
                            bean.getType(), bean.getAreaType(), bean.getDataTime()));
                    // Signals add entries only for the seven names in the switch, with the
                    // signal's own value and level, and other names are dropped. Example: a bean
                    // with PM2.5 and NO signals adds to aqi, index and a34004 only.
                    for (int i = 0; i < bean.getSignalList().size(); i++) {
                        DistrictCountyBean.SignalListBean signal =
                                (DistrictCountyBean.SignalListBean) bean.getSignalList().get(i);
                        if (signal != null) {
                            // 因子名称对应的因子code
                            String paramCode = null;
                            switch (signal.getParamCode()) {
                                case "CO":
                                    paramCode = "a21005";
                                    break;
                                case "NO2":
                                    paramCode = "a21004";
                                    break;
                                case "SO2":
                                    paramCode = "a21026";
                                    break;
                                case "PM10":
                                    paramCode = "a34002";
                                    break;
                                case "O3_8":
                                    paramCode = "a05025";
                                    break;
                                case "PM2.5":
                                    paramCode = "a34004";
                                    break;
                                case "O3":
                                    paramCode = "a05024";
                                    break;
                                default:
                                    break;
                            }
                            if (paramCode != null) {
                                ranks.get(paramCode).add(new DistrictCountyRank(bean.getCode(), bean.getName(),
                                        bean.getLongitude(), bean.getLatitude(), bean.getOnLineState(),
                                        signal.getValue(), signal.getLevel(), bean.getMainPollutant(),
                                        bean.getType(), bean.getAreaType(), bean.getDataTime()));
                            }
                        }
                    }
                }
            }
        }
        // The map always holds the nine fixed keys, and each list keeps the beans' input order;
        // sorting is done later by updateRanking.
        return ranks;
    }
}
