/*
 * Shows an air-quality summary page with a switchable area below it for ranking and station views.
 * On creation it starts the refresh spinner and asks AqiInfoTask to load data with the fixed code
 * "140121". It passes a ChengQuMessageHandler built around this activity. The static showRankData
 * fills the index, level, pollutant and publish-time views from a RankEntity, and stopRefreshing
 * ends the spinner. Three buttons swap a RankQXView, WeiGuanZhanView or RankXZView into
 * contentView, and the other three only show a toast. While a view is swapped in, pull-to-refresh
 * is disabled and the back icon is shown; back press or that icon restores the button row.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.request2.AqiInfoTask;
import com.rk.android.qingxu.ui.service.environment.view.RankQXView;
import com.rk.android.qingxu.ui.service.environment.view.RankXZView;
import com.rk.android.qingxu.ui.service.environment.view.WeiGuanZhanView;
import com.rk.android.qingxu.ui.view.CustomBtnView;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ValueUtils;

public class ChengQuActivity extends RKBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private LinearLayout contentView;
    private ImageView backHomeIcon;
    SwipeRefreshLayout refreshLayout;
    TextView aqiText, aqiDescText, primaryPollutantText, publishTimeText;//综合指数、质量级别、首要污染物、更新时间
    TextView pm25Text, pm10Text, so2Text, no2Text, coText, o3Text;
    ScrollView contentScroll;
    private CustomBtnView dlButton, szButton, bzzButton, wgButton, yyButton, xzButton;
    private LinearLayout buttonLayout;
    private Handler handler;
    private boolean loaded = false;
    /**
     * Points at the live activity; onDestroy clears it only if it still refers to the activity
     * being destroyed.
     */
    public static ChengQuActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is created with a translucent
        // pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.transparent);
        setContentView(R.layout.activity_cheng_qu);
        instance=this;
        initStatusBarView();
        // Created before loadData so that the task started at the end of onCreate gets a handler.
        handler = new ChengQuMessageHandler(this);
        contentScroll = findViewById(R.id.scrollView);
        contentView = findViewById(R.id.content_view);
        // contentView starts hidden, and its visibility is the state onBackPressed checks to
        // choose between closing a swapped-in view and finishing the page.
        contentView.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.refreshlayout);
        refreshLayout.setColorSchemeResources(R.color.common_title_color);
        refreshLayout.setOnRefreshListener(this);
        aqiText = findViewById(R.id.tvAqi);
        aqiDescText = findViewById(R.id.tvAqiDes);
        primaryPollutantText = findViewById(R.id.tv_sywrw);
        publishTimeText = findViewById(R.id.tvPublishTime);
        pm25Text = findViewById(R.id.tvPM25);
        pm10Text = findViewById(R.id.tvPM10);
        so2Text = findViewById(R.id.tvSO2);
        no2Text = findViewById(R.id.tvNO2);
        coText = findViewById(R.id.tvCO);
        o3Text = findViewById(R.id.tvO3);

        bzzButton=findViewById(R.id.bzzCustom);
        bzzButton.setOnClickListener(this);
        dlButton=findViewById(R.id.dlCustom);
        dlButton.setOnClickListener(this);
        szButton=findViewById(R.id.szCustom);
        szButton.setOnClickListener(this);
        wgButton=findViewById(R.id.wgCustom);
        wgButton.setOnClickListener(this);
        xzButton=findViewById(R.id.xzCustom);
        xzButton.setOnClickListener(this);
        yyButton=findViewById(R.id.yyCustom);
        yyButton.setOnClickListener(this);
        buttonLayout=findViewById(R.id.linear_CustomBtn);
        buttonLayout.setVisibility(View.VISIBLE);
        backHomeIcon=findViewById(R.id.iv_back_home);
        backHomeIcon.setOnClickListener(this);
        backHomeIcon.setVisibility(View.GONE);
        // Calling setRefreshing(true) from code only shows the spinner and does not fire
        // onRefresh, so the first load is started by the explicit loadData call that follows.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * Each call builds a new AqiInfoTask with the same fixed code and handler, so the first load
     * and every pull-to-refresh go through this path. Results arrive through the handler, not as a
     * return value.
     */
    private void loadData() {
        AqiInfoTask task = new AqiInfoTask(this, handler, "140121");
        task.load();
    }

    /**
     * 关闭页面并向右滑出
     */
    @Override
    public final void finishWithSlideOut(){
        finish();
        overridePendingTransition(R.anim.no_move,R.anim.right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentScroll != null) {
            // Posting queues the runnable on the scroll view so that it runs after pending layout,
            // not during onResume.
            contentScroll.post(new ChengQuScrollToTopRunnable(this));
        }
    }

    @Override
    public void onBackPressed() {
        // A visible contentView means a ranking or station view is shown, so back closes that view
        // and keeps the page open.
        if (contentView.getVisibility()==View.VISIBLE){
            // These steps match the iv_back_home case in onClick and must stay in step with it:
            // re-enable refresh, empty and hide the content area, hide the back icon and bring
            // back the buttons.
            refreshLayout.setEnabled(true);
            contentView.removeAllViews();
            contentView.setVisibility(View.GONE);
            backHomeIcon.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_out1);
            buttonLayout.setAnimation(animation);

        }else {
            finishWithSlideOut();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
        // A newer ChengQuActivity may already have set instance in its own onCreate before this
        // one is destroyed, so the field is cleared only when it still points here.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The bzz, sz and yy buttons only show a toast; the dl, wg and xz cases each replace
            // the content area with a new view.
            case R.id.bzzCustom:
               ToastUtils2.showToast("建设中");
                break;
            case R.id.dlCustom:
                // Pull-to-refresh stays off while a swapped-in view is shown. It is turned back on
                // by the iv_back_home case and by onBackPressed.
                refreshLayout.setEnabled(false);
                // Clearing first keeps at most one view in contentView, even if another button is
                // tapped while one is already shown.
                contentView.removeAllViews();
                RankQXView qxView=new RankQXView(this);
                contentView.addView(qxView);
                contentView.setVisibility(View.VISIBLE);
                Animation ainRight1 = AnimationUtils.loadAnimation(this, R.anim.right_in);
                contentView.setAnimation(ainRight1);
                buttonLayout.setVisibility(View.GONE);
                backHomeIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.szCustom:
                ToastUtils2.showToastText("建设中");
                break;
            case R.id.wgCustom:
                refreshLayout.setEnabled(false);
                contentView.removeAllViews();
                WeiGuanZhanView zhanView=new WeiGuanZhanView(this);
                contentView.addView(zhanView);
                contentView.setVisibility(View.VISIBLE);
                Animation ain = AnimationUtils.loadAnimation(this, R.anim.right_in);
                contentView.setAnimation(ain);
                buttonLayout.setVisibility(View.GONE);
                backHomeIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.xzCustom:
                refreshLayout.setEnabled(false);
                contentView.removeAllViews();
                RankXZView xzView=new RankXZView(this);
                contentView.addView(xzView);
                contentView.setVisibility(View.VISIBLE);
                Animation xzNimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
                contentView.setAnimation(xzNimation);
                buttonLayout.setVisibility(View.GONE);
                backHomeIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.yyCustom:
                ToastUtils2.showToastText("建设中");
                break;
            case R.id.iv_back_home:
                refreshLayout.setEnabled(true);
                contentView.removeAllViews();
                contentView.setVisibility(View.GONE);
                backHomeIcon.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_out1);
                buttonLayout.setAnimation(animation);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * 显示空气质量数据
     */
    static void showRankData(ChengQuActivity activity, RankEntity entity) {
        if (entity != null) {
            try {
                activity.aqiText.setText(entity.getValueStr(entity.getAqi(), false));
                activity.aqiDescText.setBackgroundColor(AirLevelUtil.getColorByLevel(activity, entity.getAqi_level()));
                activity.aqiDescText.setText(entity.getAirQualityType());
                activity.publishTimeText.setText(DateUtils.getCurrentDateTimeMinute() + "发布");
                activity.pm25Text.setText(entity.getValueStr(entity.getPm25(), false));
                activity.pm25Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getPm25_level()));
                activity.pm10Text.setText(entity.getValueStr(entity.getPm10(), false));
                activity.pm10Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getPm10_level()));
                activity.so2Text.setText(entity.getValueStr(entity.getSo2(), false));
                activity.so2Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getSo2_level()));
                activity.no2Text.setText(entity.getValueStr(entity.getNo2(), false));
                activity.no2Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getNo2_level()));
                // Only the CO value passes true as the second argument to getValueStr; every other
                // pollutant passes false.
                activity.coText.setText(entity.getValueStr(entity.getCo(), true));
                activity.coText.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getCo_level()));
                activity.o3Text.setText(entity.getValueStr(entity.getO3(), false));
                activity.o3Text.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getO3_level()));
                activity.primaryPollutantText.setText("首要污染物:"
                        + ValueUtils.subscriptPollutantName(entity.getPrimaryPollutant()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the spinner started in onCreate or by the pull gesture; it does nothing when
     * refreshLayout is null.
     */
    static void stopRefreshing(ChengQuActivity activity) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

}
