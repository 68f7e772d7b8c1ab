/*
 * Shows a ranked list of district and county readings for one selected parameter, with a tab for
 * each parameter, a radio group for time granularity and a radio group for sort order.
 * requestRanks fetches the data for the current time type. It builds the parameter tabs from the
 * first record's signal list through addParamViews and flattens every record into rows with
 * convertToRanks. refreshTime then sets the data time label and passes the filtered, sorted rows
 * to the adapter. The state shared across these steps is rankList, the selected paramInfo,
 * timeType and descending; tab taps come back through the handler, and sort changes only re-sort
 * rows that are already loaded.
 */
package com.rk.android.qingxu.ui.service.environment.county;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rk.android.library.listener.StatusCallback;
import com.rk.android.library.util.DateUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.util.ValueFormatter;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.service.environment.adapter.DistrictCountyRankAdapter;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyBean;
import com.rk.android.qingxu.ui.service.environment.entity.DistrictCountyRank;
import com.rk.android.qingxu.ui.view.MyListView;
import com.rk.android.qingxu.ui.view.NewParamSimpleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 区县排名
 */
public class DistrictCountyRankView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * Time granularity codes that are sent with the request and compared in refreshTime; timeType
     * holds one of them.
     */
    private static final String TYPE_HOUR = "1";
    private static final String TYPE_DAY = "2";
    private static final String TYPE_WEEK = "3";
    private static final String TYPE_MONTH = "4";
    private static final String TYPE_YEAR = "5";

    private MyListView rankListView;
    private DistrictCountyRankAdapter rankAdapter;

    private TextView titleText;

    private LinearLayout paramLayout;
    private LinearLayout paramContainer;

    private TextView valTypeText;
    private TextView valRatioText;

    private TextView timeText;

    private Activity activity;

    private Handler handler;

    private List<DistrictCountyRank> rankList;
    private ParamInfo paramInfo;
    /**
     * false means ascending order; only the sort radio buttons change it, and updateRankList reads
     * it.
     */
    private boolean descending = false;
    /**
     * Starts as TYPE_HOUR; any time radio button replaces it and triggers a new request.
     */
    private String timeType = "1";

    private RadioGroup timeGroup;
    private RadioGroup sortGroup;

    /**
     * Leaves activity, the views, the handler and the adapter unset, so only the Activity
     * constructor produces a working view.
     */
    public DistrictCountyRankView(Context context) {
        super(context);
    }

    /**
     * Inflates with the activity but passes the application context to the superclass. The call
     * order matters: initAdapter starts the request at once, and its callbacks use the views from
     * initViews and hand the handler to the new tab views.
     */
    public DistrictCountyRankView(Activity activity){
        super(activity.getApplicationContext());
        this.activity = activity;

        initViews();
        initHandler();
        initAdapter();
    }

    //刷新参数栏的选择状态
    private void updateParamViews(){
        // Every child is cast to NewParamSimpleView and given the current selection. The label
        // update sits inside this check, so when there are no tabs valTypeText keeps its old text.
        if (paramContainer.getChildCount() > 0){
            for (int i = 0; i < paramContainer.getChildCount(); i++){
                NewParamSimpleView paramView = (NewParamSimpleView) paramContainer.getChildAt(i);
                if (paramView != null) {
                    paramView.setSelectName(paramInfo);
                }
            }

            valTypeText.setText(ValueFormatter.getStatLabel(paramInfo.getParamCode()));
        }
    }

    //初始化视图
    private void initViews(){
        // attachToRoot true adds the layout's children to this LinearLayout; this one instance
        // listens to both radio groups.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_distric_county, this,true);
        paramLayout = view.findViewById(R.id.llParamLayout);
        paramContainer = view.findViewById(R.id.llParam);
        rankListView = view.findViewById(R.id.listView);
        timeGroup = view.findViewById(R.id.rg_time);
        timeGroup.setOnCheckedChangeListener(this);
        sortGroup = view.findViewById(R.id.rg_paixu);
        sortGroup.setOnCheckedChangeListener(this);
        titleText = view.findViewById(R.id.tv_title);
        timeText = view.findViewById(R.id.tv_time);
        titleText.setText("区县排名");
        valTypeText = view.findViewById(R.id.tv_valType);
        valRatioText = view.findViewById(R.id.tv_valRatio);
    }

    //更新数据
    private void updateRankList(){
        // Keeps only the rows whose paramCode equals the selected parameter's code; rankList and
        // paramInfo must both be set before this runs.
        List<DistrictCountyRank> list = new ArrayList<>();
        for (DistrictCountyRank rank : rankList){
            if (rank != null) {
                if (paramInfo.getCode().equals(rank.getParamCode())) {
                    list.add(rank);
                }
            }
        }

        if (rankAdapter != null) {
            if (descending){
                // Each comparison parses paramValue as a float, so every value must be numeric.
                // Example: values 3.2, 1.5 and 7 give 7, 3.2, 1.5 when descending and 1.5, 3.2, 7
                // otherwise.
                Collections.sort(list, (o1, o2) -> Float.compare(Float.parseFloat(o2.getParamValue()), Float.parseFloat(o1.getParamValue())));
            }else{
                Collections.sort(list, (o1, o2) -> Float.compare(Float.parseFloat(o1.getParamValue()), Float.parseFloat(o2.getParamValue())));
            }
            rankAdapter.setRanks(list);
        }

    }

    //更新时间
    private void refreshTime(){
        // 数据尚未加载时不刷新
        if (rankList == null || rankList.isEmpty()){
            return;
        }
        // The label is taken from the first row's time only.
        String time = rankList.get(0).getDataTime();

        if (TextUtils.isEmpty(time)){
            timeText.setVisibility(View.GONE);
        }else{
            timeText.setVisibility(View.VISIBLE);
            if (TYPE_HOUR.equals(timeType)){
                // The timestamp is cut to a prefix length. For a value shaped like yyyy-MM-dd
                // HH:mm:ss, 16 keeps up to the minutes, 10 the date, 7 the year and month, and 4
                // the year. A shorter string throws StringIndexOutOfBoundsException.
                timeText.setText(time.substring(0,16));
            }else if (TYPE_DAY.equals(timeType)){
                timeText.setText(time.substring(0,10));
            }else if (TYPE_WEEK.equals(timeType)){
                timeText.setText(DateUtil.formatWeek(time));
            }else if (TYPE_MONTH.equals(timeType)){
                timeText.setText(time.substring(0,7));
            }else if (TYPE_YEAR.equals(timeType)){
                timeText.setText(time.substring(0,4));
            }
        }

        // Fades the list in and rebuilds it; sort changes and tab selections also reach the list
        // through this path.
        rankListView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        updateRankList();
    }

    //初始化rankAdapter
    private void initAdapter(){
        // Starts with an empty list so the view can draw before the first response arrives.
        rankAdapter = new DistrictCountyRankAdapter(activity,new ArrayList<>());
        rankListView.setAdapter(rankAdapter);
        requestRanks();
    }

    private void requestRanks(){
        // Old tabs are removed before the response comes back; the ratio column is hidden for hour
        // and day and shown for week, month and year.
        paramContainer.removeAllViews();
        valRatioText.setVisibility(TYPE_HOUR.equals(timeType) || TYPE_DAY.equals(timeType) ? View.GONE : View.VISIBLE);
        // Sends the fixed area code and the current timeType to getStations. In this callback the
        // JSON body is handled in onFailure, and an empty body is forwarded to onSuccess, which
        // clears the rows and shows the message.
        new RetrofitUtil_String(activity,true).sendRequest(RequestUtil.getInstance().requestRetrofitDpt().create(RequestService.class).getStations("140121", timeType), new StatusCallback() {
            @Override
            public void onFailure(String result) {
                if (TextUtils.isEmpty(result)){
                    onSuccess("暂无数据");
                }else {
                    // The body is parsed as a JSON array of DistrictCountyBean; an empty array
                    // only hides the time label and leaves the earlier rows in place.
                    List<DistrictCountyBean> beanList = Arrays.asList(new Gson().fromJson(result,DistrictCountyBean[].class));

                    if (beanList != null && beanList.size() > 0){
                        List<ParamInfo> paramInfos = new ArrayList<>();

                        List<DistrictCountyBean.SignalListBean> signalList = beanList.get(0).getSignalList();
                        // Tabs follow orderNm in ascending order. The first record's signals set
                        // the parameters for all records, and sorting in place also fixes the
                        // order of that record's rows in convertToRanks.
                        Collections.sort(signalList, (o1, o2) -> Float.compare(o1.getOrderNm(),o2.getOrderNm()));


                        for (DistrictCountyBean.SignalListBean bean : signalList){
                            paramInfos.add(new ParamInfo(bean.getCode(),bean.getParamCode()));
                        }

                        //更新参数栏
                        addParamViews(paramInfos);

                        // rankList is replaced only on a non-empty response; paramInfo is kept, so
                        // an earlier tab choice survives a change of time type.
                        rankList = convertToRanks(beanList);

                        refreshTime();
                    }else {
                        timeText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSuccess(String message) {
                // Clears the visible rows and shows the message; rankList is left unchanged.
                rankAdapter.setRanks(new ArrayList<>());
                ToastUtils2.showToast(message);
            }
        });
    }

    //初始化handler
    private void initHandler(){
        // Tab views get this handler and post message 10026 carrying the chosen ParamInfo. When
        // rows are already loaded the list is only filtered again; otherwise the data is fetched
        // again.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10026){
                    paramInfo = (ParamInfo) msg.obj;
                    updateParamViews();
                    if (rankList != null){
                        refreshTime();
                    }else{
                        requestRanks();
                    }
                }
            }
        };
    }

    //追加参数栏
    private void addParamViews(List<ParamInfo> paramInfos){
        // With no parameters this returns at once, leaving the container empty as requestRanks
        // left it.
        if (paramInfos == null || paramInfos.size() == 0){
            return;
        }
        // Before any selection the label shows the first parameter's display name; after that it
        // shows the selected parameter's paramCode.
        if (paramInfo == null){
            valTypeText.setText(paramInfos.get(0).getDisplayName());
        }else{
            valTypeText.setText(paramInfo.getParamCode());
        }
        paramContainer.removeAllViews();
        for (int i = 0; i < paramInfos.size(); i++) {
            ParamInfo pi = paramInfos.get(i);
            if (pi != null && !TextUtils.isEmpty(pi.getCode())){
                //检查paramInfo是否为空
                if (paramInfo == null){
                    // The first entry with a non-empty code becomes the default selection.
                    paramInfo = pi;
                }
                // The last argument marks the tab's position: 1 for index 0, 2 for the last index
                // and 0 otherwise. A single parameter gets 1, and skipped entries still count
                // toward the index.
                if (i == 0){
                    paramContainer.addView(new NewParamSimpleView(activity, handler,pi,paramInfo, 1));
                }else if (i == paramInfos.size() - 1){
                    paramContainer.addView(new NewParamSimpleView(activity,handler,pi,paramInfo,2));
                }else{
                    paramContainer.addView(new NewParamSimpleView(activity,handler,pi,paramInfo,0));
                }
            }
        }

        paramLayout.setVisibility(View.VISIBLE);
        paramLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
    }


    /**
     * 转换格式
     */
    private List<DistrictCountyRank> convertToRanks(List<DistrictCountyBean> list){
        // Makes one row per record and signal, so two counties with three signals each give six
        // rows; records with an empty code and null signals are skipped.
        List<DistrictCountyRank> districtList = new ArrayList<>();
        DistrictCountyRank rank;
        for (DistrictCountyBean bean : list){
            if (bean == null || TextUtils.isEmpty(bean.getCode())){
                continue;
            }

            for (int j = 0; j < bean.getSignalList().size(); j++){
                DistrictCountyBean.SignalListBean signalListBean = bean.getSignalList().get(j);
                if (signalListBean == null){
                    continue;
                }

                rank = new DistrictCountyRank(bean.getCode(),bean.getName(),bean.getDataTime(),bean.getMainPollutant(),bean.getPrimaryPollutant(),signalListBean.getCode(),signalListBean.getParamCode(),signalListBean.getValue(),signalListBean.getUnit(),signalListBean.getYoyResult(),signalListBean.getYoyValue());
                districtList.add(rank);
            }

        }
        // Logs the whole converted list as JSON at error level under the HTTP tag on every
        // response.
        Log.e("HTTP", new Gson().toJson( districtList));
        return districtList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The time buttons change timeType and fetch again. The two sort buttons only flip
        // descending and re-sort the loaded rows; refreshTime returns early when nothing is
        // loaded.
        if (checkedId == R.id.rb_shi) {
            timeType = TYPE_HOUR;
            requestRanks();
        } else if (checkedId == R.id.rb_ri) {
            timeType = TYPE_DAY;
            requestRanks();
        } else if (checkedId == R.id.rb_zhou) {
            timeType = TYPE_WEEK;
            requestRanks();
        } else if (checkedId == R.id.rb_yue) {
            timeType = TYPE_MONTH;
            requestRanks();
        } else if (checkedId == R.id.rb_nian) {
            timeType = TYPE_YEAR;
            requestRanks();
        } else if (checkedId == R.id.rb_zheng) {
            descending = false;
            refreshTime();
        } else if (checkedId == R.id.rb_dao) {
            descending = true;
            refreshTime();
        }
    }
}
