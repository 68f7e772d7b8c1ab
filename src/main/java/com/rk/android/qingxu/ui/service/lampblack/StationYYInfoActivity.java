/*
 * Shows one monitoring station: its current 油烟浓度 value and level badge, its other hourly values, a
 * rank entry, a selectable parameter strip with value lines for the chosen parameter, and a follow
 * toggle. initData reads the station from the launching intent and calls loadData, which starts
 * three requests that report back through handler16. The static helpers take the activity as a
 * parameter and apply results to its views. The state they share is zhanDianDetail, paramList,
 * selectedIndex and detailList. handler16 is created in initViews, so loadData needs initViews to
 * have run first.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.entity.ecological.JcParam;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.OtherValueView;
import com.rk.android.qingxu.ui.view.observablescrollview.ColorUtils;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollView;
import com.rk.android.qingxu.ui.view.observablescrollview.ObservableScrollViewCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("Registered")
public class StationYYInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ObservableScrollViewCallbacks {
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.lyWhj)
    LinearLayout lyWhj;
    @BindView(R.id.llRank)
    LinearLayout llRank;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.rlRankProgress)
    RelativeLayout rlRankProgress;
    @BindView(R.id.rlWhjProgress)
    RelativeLayout rlWhjProgress;
    @BindView(R.id.tvPaiming)
    TextView tvPaiming;
    @BindView(R.id.tvYYRank)
    TextView tvYYRank;
    @BindView(R.id.statusBarView1)
    View statusBarView1;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;


    @BindView(R.id.scroll)
    ObservableScrollView scroll;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llParam)
    LinearLayout llParam;
    @BindView(R.id.llParamLayout)
    LinearLayout llParamLayout;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    @BindView(R.id.rlCompare)
    RelativeLayout rlCompare;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.ivCompare)
    ImageView ivCompare;
    @BindView(R.id.llValueLine)
    LinearLayout llValueLine;
    @BindView(R.id.hsOtherValue)
    HorizontalScrollView hsOtherValue;
    @BindView(R.id.llOtherValue)
    LinearLayout llOtherValue;
    @BindView(R.id.tvAqi)
    TextView tvAqi;
    @BindView(R.id.tvAqiDes)
    TextView tvAqiDes;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.lyRightTitle)
    LinearLayout lyRightTitle;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.pbRank)
    ProgressBar pbRank;
    @BindView(R.id.pbWhj)
    ProgressBar pbWhj;

    /**
     * Every request and every YYParamView is given this handler, so their results arrive as
     * messages on it; it stays null until initViews runs.
     */
    private Handler handler16;
    /**
     * Starts as the station from the launching intent, and showStationDetail replaces it with the
     * loaded detail; its device mn keys every request and the follow toggle.
     */
    ZhanDianDetailYY zhanDianDetail;

    /**
     * 排名集合
     */
    ArrayList<ZhanDianDetailYY> detailList;

    /**
     * 参数项目信息列表
     */
    List<ParamInfoYY> paramList;

    /**
     * 选中参数的索引
     */
    int selectedIndex;


    /**
     * Scroll distance in pixels over which the title bar goes from transparent to fully opaque.
     */
    private int titleScrollHeight;
    /**
     * Sent with every data request; initData resets it to "0" at the same time as it sets the 正序
     * label.
     */
    private String sortValue = "0";
    /**
     * Last reported scroll offset; it is 0 when initViews runs, so the title bar starts with alpha
     * 0, fully transparent.
     */
    private int scrollY = 0;

    @Override
    public final void initViews() {
        //设置下拉刷新选择器
        refreshlayout.setColorSchemeResources(R.color.common_title_color);
        //设置下拉刷新监听器
        refreshlayout.setOnRefreshListener(this);
        ProgressUtil.applyIndeterminateDrawable(this.getApplicationContext(), pbWhj, R.drawable.progress_bar);
        ProgressUtil.applyIndeterminateDrawable(this.getApplicationContext(), pbRank, R.drawable.progress_bar);
        //设置滚动监听器
        scroll.setScrollViewCallbacks(this);
        titleScrollHeight = getResources().getDimensionPixelSize(R.dimen.dp_size_250);
        int baseColor = getResources().getColor(R.color.common_title_color);
        // Example: with titleScrollHeight at 500 px, scrollY 250 gives alpha 0.5, and scrollY 1000
        // gives 2, which is capped to 1.
        float alpha = Math.min(1, (float) scrollY / titleScrollHeight);
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(alpha, baseColor));
        LinearLayout llParamLayout2 = (LinearLayout) findViewById(R.id.llParamLayout);
        ViewGroup.LayoutParams param = llParamLayout2.getLayoutParams();
        int screenHeight = DeviceUtils.getScreenHeight(getApplicationContext());
        // The parameter area takes 40% of the screen height: a 1920 px screen gives 768 px, and
        // the int cast drops any fraction.
        param.height = (int) (screenHeight * 0.4);
        llParamLayout2.setLayoutParams(param);
        // Below API 19 both status-bar placeholders are removed; from 19 on they are sized to the
        // real status bar height.
        if (Build.VERSION.SDK_INT < 19) {
            statusBarView1.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
        } else {
            //状态栏占位区域
            ViewGroup.LayoutParams ps = statusBarView.getLayoutParams();
            // Both placeholders get this same LayoutParams instance, so their heights always
            // match.
            ps.height = DeviceUtils.getStatusBarHeight(this);
            statusBarView1.setLayoutParams(ps);
            statusBarView1.setVisibility(View.VISIBLE);

            statusBarView.setLayoutParams(ps);
            statusBarView.setVisibility(View.INVISIBLE);

            // The transparent placeholder shows while the page is at the top; onScrollChanged
            // swaps in the title-colored one once the page scrolls.
            statusBarView1.setBackgroundResource(R.color.transparent);
            statusBarView.setBackgroundResource(R.color.common_title_color);
        }

        handler16 = new MessageHandler(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_station_yy_info;
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    public final void initData() {
        //初始化参数
        selectedIndex = 0;
        Intent intent = getIntent();
        // A missing intent or a missing entity_key extra closes the screen with a toast, because
        // every later step needs the station.
        if (intent == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        zhanDianDetail = (ZhanDianDetailYY) intent.getSerializableExtra("entity_key");

        if (zhanDianDetail == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        tvTitle.setText(zhanDianDetail.getEntDeviceView().getDevName());
        sortValue = "0";
        tvPaiming.setText("餐饮站正序排名");

        // true hides the rank and whj panels behind progress bars for the first load.
        loadData(true);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
    }

    private void loadData(boolean isShow) {
        // With no network no request starts; message 6002 goes to handler16 in place of any
        // results.
        if (!AndroidUtil.isNetworkAvailable()) {

            ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
            Message msg = new Message();
            msg.what = 6002;
            handler16.sendMessage(msg);
            return;
        }
        // Pull-to-refresh passes false, so the current rank and whj panels stay visible under the
        // refresh spinner.
        if (isShow) {
            llRank.setVisibility(View.GONE);
            rlRankProgress.setVisibility(View.VISIBLE);
            pbRank.setVisibility(View.VISIBLE);

            lyWhj.setVisibility(View.GONE);
            rlWhjProgress.setVisibility(View.VISIBLE);
            pbWhj.setVisibility(View.VISIBLE);
        }
        // Each request reports through handler16 instead of returning a value; the data request
        // covers the time from today's start-of-day value up to now, using sortValue.
        new StationYYDetailTask(this, handler16, zhanDianDetail.getEntDeviceView().getMn()).execute();
        //初始化获取参数列表
        LoadParamTask loadParamTask = new LoadParamTask(this, handler16, 1);
        loadParamTask.execute();
        new StationYYDataTask(this, handler16, zhanDianDetail.getEntDeviceView().getMn(), sortValue, DateUtils.getCurrentDateStartTime(), DateUtils.getCurrentCompactTimestamp()).requestStationYYData();
    }

    /**
     * Despite its name, this rebuilds the parameter strip: one YYParamView per non-null entry,
     * each given its list index and the current selectedIndex so it can draw its own selected
     * state.
     */
    final void dismissLoadingDialog() {
        //根据list加载参数部分
        llParam.removeAllViews();
        // The old views are removed before this check, so a null or empty list leaves the strip
        // empty.
        if (paramList == null || paramList.size() == 0) {
            return;
        }
        for (int i = 0; i < paramList.size(); i++) {
            ParamInfoYY ent = paramList.get(i);
            if (ent == null) {
                continue;
            }
            llParam.addView(new YYParamView(StationYYInfoActivity.this, handler16, ent, i, selectedIndex));
        }
    }

    //渲染参数值横线部分
    final void renderValueLines() {
        llValueLine.removeAllViews();
        // This also guards a stale index: if selectedIndex is at or past the end of the list,
        // nothing is drawn.
        if (paramList == null || paramList.size() <= selectedIndex) {
            return;
        }
        ParamInfoYY selectedParam = paramList.get(selectedIndex);
        if (selectedParam == null || selectedParam.getDataList() == null || selectedParam.getDataList().size() == 0) {
            return;
        }
        // Parameter code a01007 is drawn with WindLineViewYY and then scrolled to the start; every
        // other code uses ParamInfoValueViewYY with its sc code and is scrolled to the end.
        if (selectedParam.getCode().equals("a01007")) {
            for (int i = 0; i < selectedParam.getDataList().size(); i++) {
                // Only the last item gets false for this flag; with 3 values, indices 0 and 1 pass
                // true and index 2 passes false.
                if (i == selectedParam.getDataList().size() - 1) {//最后一个
                    llValueLine.addView(new WindLineViewYY(StationYYInfoActivity.this, selectedParam.getDataList(), i, false, false));
                } else {//不是最后一个
                    llValueLine.addView(new WindLineViewYY(StationYYInfoActivity.this, selectedParam.getDataList(), i, true, false));
                }
            }
            // The scroll runs 300 ms later on a Handler for the current thread, after the views
            // just added, rather than at once.
            Handler hand = new Handler();
            hand.postDelayed(new ScrollToStartRunnable(this), 300);

        } else {
            for (int i = 0; i < selectedParam.getDataList().size(); i++) {
                if (i == selectedParam.getDataList().size() - 1) {//最后一个
                    llValueLine.addView(new ParamInfoValueViewYY(StationYYInfoActivity.this, selectedParam.getDataList(), selectedParam.getSc().getCode(), "3", i, false));
                } else {//不是最后一个
                    llValueLine.addView(new ParamInfoValueViewYY(StationYYInfoActivity.this, selectedParam.getDataList(), selectedParam.getSc().getCode(), "3", i, true));
                }
            }
            Handler hand = new Handler();
            hand.postDelayed(new ScrollToEndRunnable(this), 300);
        }
    }


    @Override
    public final void finishWithSlideOut() {
        // Back press and the rlBack tap both route here, so every exit uses the slide-out-right
        // animation.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.rlOperate, R.id.rlBack, R.id.llRank, R.id.ly_whj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlOperate:
                // Does nothing until a station with a non-empty device mn is known.
                if (zhanDianDetail == null || TextUtils.isEmpty(zhanDianDetail.getEntDeviceView().getMn())) {
                    return;
                }
                // Sends "0" when isAttention is 1 and "1" for any other value, so each tap asks
                // for the opposite of the current state.
                if (zhanDianDetail.getIsAttention() == 1) {

                    new FollowYYTask(this, "0", zhanDianDetail.getEntDeviceView().getMn(), handler16).execute();
                } else {

                    new FollowYYTask(this, "1", zhanDianDetail.getEntDeviceView().getMn(), handler16).execute();
                }
                break;
            case R.id.llRank:
                // Empty or "NA" rank text means there is no rank to show, so the rank screen is
                // not opened.
                if (TextUtils.isEmpty(tvYYRank.getText().toString())
                        || "NA".equals(tvYYRank.getText().toString())) {
                    ToastUtils2.showToast("暂无排名");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The rank screen gets detailList, a fixed other_key of 1, and this station.
                bundle.putSerializable("entity_key", detailList);
                bundle.putSerializable("other_key", 1);
                bundle.putSerializable("detail", zhanDianDetail);
                intent.putExtras(bundle);
                launchIntent(StationYYRankActivity.class, intent);
                break;
            case R.id.ly_whj:
                if (zhanDianDetail != null) {
                    Intent intent2 = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("entity_key", zhanDianDetail);
                    intent2.putExtras(bundle2);
                    launchIntent(StatisticsYYActivity.class, intent2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads everything, but keeps the current panels visible during the reload.
        loadData(false);
    }


    @Override
    public final void onScrollChanged(int scrollY) {
        this.scrollY = scrollY;
        int baseColor = getResources().getColor(R.color.common_title_color);
        float alpha = Math.min(1, (float) scrollY / titleScrollHeight);
        rlTitle.setBackgroundColor(ColorUtils.getColorWithAlpha(alpha, baseColor));
        // Any offset above 0 swaps the transparent placeholder for the title-colored one; back at
        // 0 the transparent one returns.
        if (scrollY > 0) {
            statusBarView1.setVisibility(View.INVISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView1.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.INVISIBLE);
        }
    }

    //按油烟浓度正序对排名集合排序
    static void sortRankList(StationYYInfoActivity activity) {
        // A new condition is built on every call, and the activity's own detailList is passed as
        // the task's input.
        DataCondition condition = new DataCondition();
        condition.setChengQu("全部");
        condition.setWuRanWu("油烟浓度");
        condition.setShuJu(1);
        condition.setShunXu("正序");
        // Sorting runs on RKApplication.executor, off the UI thread. RankListCallback gets the
        // result. The condition is fixed: all districts, 油烟浓度 in ascending order.
        new RankListTask(new RankListCallback(activity), condition, activity.detailList).executeOnExecutor(RKApplication.executor, new Void[0]);
    }

    //显示排名部分,隐藏加载进度
    static void showRankLayout(StationYYInfoActivity activity) {
        activity.llRank.setVisibility(View.VISIBLE);
        activity.rlRankProgress.setVisibility(View.GONE);
        activity.pbRank.setVisibility(View.GONE);
    }

    //结束下拉刷新
    static void stopRefreshing(StationYYInfoActivity activity) {
        // The stop is posted to the view's message queue instead of running now; a null
        // refreshlayout field skips it.
        if (activity.refreshlayout != null) {
            activity.refreshlayout.post(new RefreshRunnable(activity));
        }
    }

    static void showWhjLayout(StationYYInfoActivity activity) {
        if (activity.lyWhj != null) {
            activity.lyWhj.setVisibility(View.VISIBLE);
            activity.rlWhjProgress.setVisibility(View.GONE);
            activity.pbWhj.setVisibility(View.GONE);
        }
    }

    //更新参数列表并重新渲染
    static void updateParamList(StationYYInfoActivity activity, List<ParamInfoYY> list) {
        // A null or empty result is ignored, so the previous parameters and selection stay on
        // screen.
        if (list == null || list.size() == 0) {
            return;
        }
        if (activity.paramList == null) {
            activity.paramList = new ArrayList<>();
        }
        activity.paramList.clear();
        activity.paramList.addAll(list);
        // The selection resets to index 0 before the strip is rebuilt, so the new views are
        // created with the first parameter selected.
        activity.selectedIndex = 0;
        activity.dismissLoadingDialog();
        activity.renderValueLines();
    }

    //切换选中的参数
    static void selectParam(StationYYInfoActivity activity, int index) {
        // Tapping the parameter that is already selected does nothing, so no rerender happens.
        if (activity.selectedIndex == index) {
            return;
        }
        activity.selectedIndex = index;
        if (activity.llParam.getChildCount() > 0) {
            for (int i = 0; i < activity.llParam.getChildCount(); i++) {
                // Each child is cast to YYParamView, the only view type dismissLoadingDialog adds
                // to llParam.
                YYParamView childAt = (YYParamView) activity.llParam.getChildAt(i);
                if (childAt != null) {
                    childAt.setSelect(i == activity.selectedIndex);
                }
            }
        }
        activity.renderValueLines();
    }

    //显示站点详情
    static void showStationDetail(StationYYInfoActivity activity, ZhanDianDetailYY detail) {
        // Before anything else, the extra-values row is hidden and given one placeholder 油烟浓度
        // value of "0"; a null detail or an offline station leaves it that way.
        activity.hsOtherValue.setVisibility(View.INVISIBLE);
        activity.llOtherValue.removeAllViews();
        activity.llOtherValue.addView(new OtherValueView(activity, new JcParam("油烟浓度", "0"), false));
        if (detail == null) {
            return;
        }
        activity.zhanDianDetail = detail;
        // The follow icon follows isAttention: 1 shows collect_re, and any other value shows
        // collect.
        if (detail.getIsAttention() == 1) {
            activity.ivOperate.setImageResource(R.drawable.collect_re);
        } else {
            activity.ivOperate.setImageResource(R.drawable.collect);
        }
        // Offline state 0 shows NA for the value, the level and the time, and stops here.
        if (activity.zhanDianDetail.getOnLineState() == 0) {//离线
            activity.tvAqi.setText("NA");
            activity.tvAqiDes.setText("NA");
            activity.tvTime.setText("NA");
            activity.tvAqiDes.setBackgroundResource(R.drawable.map_des_offline);
            return;
        }
        // dataTime must be a numeric string here; Long.parseLong throws NumberFormatException
        // otherwise.
        activity.tvTime.setText(DateUtils.formatDateTime(Long.parseLong(detail.getDataTime())));
        List<JcParam> hourSignalList = detail.getHourSignalList();
        if (hourSignalList == null || hourSignalList.size() <= 0) {
            return;
        }
        for (JcParam param : hourSignalList) {
            // Each entry named 油烟浓度 overwrites the main value; level 2 gets the middle badge, and
            // any other level gets map_des_you.
            if ("油烟浓度".equals(param.getSc().getName())) {
                activity.tvAqi.setText(param.getValueStr());
                activity.tvAqiDes.setText(param.getYYLevelDesc());
                int level = param.getLevel();
                activity.tvAqiDes.setBackgroundResource(level == 2 ? R.drawable.map_des_middle : R.drawable.map_des_you);
            }
        }
        if (activity.zhanDianDetail.getHourSignalList() == null || activity.zhanDianDetail.getHourSignalList().size() == 0) {
            return;
        }
        activity.hsOtherValue.setVisibility(View.VISIBLE);
        activity.hsOtherValue.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        activity.llOtherValue.removeAllViews();
        List<JcParam> otherList = activity.zhanDianDetail.getHourSignalList();
        if (otherList == null || otherList.size() <= 0) {
            return;
        }
        // This sorts the station's own hourSignalList in place, so the stored detail keeps the new
        // order.
        Collections.sort(otherList, new JcParamOrderComparator());
        for (JcParam param : otherList) {
            // Entries with an empty code or paramCode are left out of the row.
            if (param != null && !TextUtils.isEmpty(param.getCode()) && !TextUtils.isEmpty(param.getParamCode())) {
                activity.llOtherValue.addView(new OtherValueView(activity, param, false));
            }
        }
    }
}
