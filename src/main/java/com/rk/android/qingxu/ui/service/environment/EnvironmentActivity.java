/*
 * Shows the air-quality screen: a nine-entry menu grid, an AQI summary filled from one request,
 * and a detail area that can hold a ranking or station view. initData fills the menu and sends the
 * AQI request with an EnvironmentRankCallback that holds this activity. showAqiInfo writes a
 * RankEntity into the summary views. A menu tap either launches another activity or swaps a fresh
 * view into contentView, hiding llCustomBtn and showing ivBackhome. Whether contentView is visible
 * is the only state that separates detail mode from menu mode; the back key and ivBackhome both
 * use it to return to the menu.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rk.android.library.entity.MenuEntity;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.EnvMenuAdapter;
import com.rk.android.qingxu.entity.ecological.RankEntity;
import com.rk.android.qingxu.http.RequestServiceAir;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.RetrofitUtil_String;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.BrowserHorizontalActivity;
import com.rk.android.qingxu.ui.service.environment.view.DistrictCountyRankView;
import com.rk.android.qingxu.ui.service.environment.view.GssView;
import com.rk.android.qingxu.ui.service.environment.view.RankWaterView;
import com.rk.android.qingxu.ui.service.environment.view.RankXZView;
import com.rk.android.qingxu.ui.service.environment.view.WeiGuanZhanView;
import com.rk.android.qingxu.util.AirLevelUtil;
import com.rk.android.qingxu.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境监测
 *
 **/
public class EnvironmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAqi)
    TextView tvAqi;
    @BindView(R.id.tvAqiDes)
    TextView tvAqiDes;
    @BindView(R.id.tvSywrw)
    TextView tvSywrw;
    @BindView(R.id.tvPM10)
    TextView tvPM10;
    @BindView(R.id.viewPm10)
    View viewPm10;
    @BindView(R.id.tvPM25)
    TextView tvPM25;
    @BindView(R.id.viewPm25)
    View viewPm25;
    @BindView(R.id.tvCO)
    TextView tvCO;
    @BindView(R.id.viewCO)
    View viewCO;
    @BindView(R.id.tvO3)
    TextView tvO3;
    @BindView(R.id.viewO3)
    View viewO3;
    @BindView(R.id.tvSO2)
    TextView tvSO2;
    @BindView(R.id.viewSO2)
    View viewSO2;
    @BindView(R.id.tvNO2)
    TextView tvNO2;
    @BindView(R.id.viewNO2)
    View viewNO2;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.llCustomBtn)
    LinearLayout llCustomBtn;
    @BindView(R.id.ivBackhome)
    ImageView ivBackhome;
    @BindView(R.id.gridView)
    ScrollViewForGridView gridView;
    @BindView(R.id.llBz)
    LinearLayout llBz;
    @BindView(R.id.llWry)
    LinearLayout llWry;
    @BindView(R.id.llXz)
    LinearLayout llXz;
    @BindView(R.id.llWg)
    LinearLayout llWg;


    /**
     * Menu entries in display order. onItemClick matches taps by each entry's name, so every name
     * here must equal a switch label there.
     */
    private List<MenuEntity> menuList = new ArrayList<>();
    /**
     * Wraps menuList; onItemClick reads the tapped entry back from it by position.
     */
    private EnvMenuAdapter menuAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_environment;
    }

    @Override
    protected final void initViews() {
        // If the launching intent has no "key_entity" extra, getStringExtra returns null and the
        // title is left blank.
        String title = getIntent().getStringExtra("key_entity");
        tvTitle.setText(title);
        // Shows the top-right text button; its clicks reach the rlOperateTxt case of
        // onViewClicked, which opens GuanZhuActivity.
        rlOperateTxt.setVisibility(View.VISIBLE);
        tvOperate.setText("关注");

    }

    @Override
    protected final void initData() {
        // The order of these calls sets the grid order. The name strings are also the keys used by
        // onItemClick: for example, the second entry, "区县排名", opens DistrictCountyRankView inline.
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_01, "站点图"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_02, "区县排名"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_03, "乡镇排名"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_04, "云图"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_05, "时报"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_06, "日报"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_07, "标准站"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_08, "微观站"));
        menuList.add(new MenuEntity(R.drawable.ic_env_menu_09, "水质监测"));
        menuAdapter = new EnvMenuAdapter(this, menuList);
        gridView.setAdapter(menuAdapter);

        // Builds the request service and sends the AQI query for area code "140121", with an empty
        // second argument. The response goes to an EnvironmentRankCallback built with this
        // activity, which gives it access to the summary views.
        RetrofitUtil_String util = new RetrofitUtil_String(this, false);
        RequestServiceAir service = RequestUtil.getInstance().requestService()
                .create(RequestServiceAir.class);
        util.sendRequest(service.aqiInfo("140121", ""), new EnvironmentRankCallback(this));
    }

    @Override
    protected final void initListeners() {
        // Grid taps are routed to onItemClick below.
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent msg) {

    }

    @OnClick({R.id.rlBack, R.id.rlOperateTxt,R.id.llXz,R.id.llBz,R.id.llWg,R.id.llWry,R.id.ivBackhome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                handleBack();
                break;
            // Performs the same reset as the first branch of handleBack, but never finishes the
            // activity, even when nothing is open.
            case R.id.ivBackhome:
                contentView.removeAllViews();
                contentView.setVisibility(View.GONE);
                ivBackhome.setVisibility(View.GONE);
                llCustomBtn.setVisibility(View.VISIBLE);
                // The menu block comes back with the right_out1 animation, while the detail view
                // disappears without one.
                llCustomBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out1));
                break;
            case R.id.rlOperateTxt:
                launchPage(GuanZhuActivity.class);
                break;

        }
    }
    /**
     * Routes the system back key through handleBack, so an open detail view closes first instead
     * of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * removeAllViews drops the current detail view, so the next menu tap always builds a new one
     * rather than reusing old state.
     */
    private void handleBack() {
        if (contentView.getVisibility() == View.VISIBLE) {
            contentView.removeAllViews();
            contentView.setVisibility(View.GONE);
            ivBackhome.setVisibility(View.GONE);
            llCustomBtn.setVisibility(View.VISIBLE);
            llCustomBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_out1));
        } else {
            finishWithSlideOut();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch is by display name, not by position. Reordering menuList keeps each entry's
        // behaviour, but renaming an entry makes its tap do nothing, because no case matches.
        MenuEntity entity = menuAdapter.getItem(position);
        // A new Intent is made on every tap. Only the report and cloud-map branches fill it with
        // extras and pass it on.
        Intent intent = new Intent();
        switch (entity.getName()) {
            case "站点图":
                launchPage(StationMapActivity.class);
                break;
            case "区县排名":
                // Each inline case follows the same steps: clear contentView, add a new view built
                // with this activity, show it with right_in, hide the menu block and show
                // ivBackhome. handleBack and ivBackhome reverse exactly this state.
                contentView.removeAllViews();
                contentView.addView(new DistrictCountyRankView(EnvironmentActivity.this));
                contentView.setVisibility(View.VISIBLE);
                contentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
                llCustomBtn.setVisibility(View.GONE);
                ivBackhome.setVisibility(View.VISIBLE);
                break;
            case "乡镇排名":
                contentView.removeAllViews();
                contentView.addView(new RankXZView(EnvironmentActivity.this));
                contentView.setVisibility(View.VISIBLE);
                contentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
                llCustomBtn.setVisibility(View.GONE);
                ivBackhome.setVisibility(View.VISIBLE);
                break;
            case "日报":
                // The "type" extra is 2 for the daily report and 3 for the hourly report, which is
                // the next case.
                intent.putExtra("type", 2);
                launchIntent(RiBaoActivity.class, intent);
                break;
            case "时报":
                intent.putExtra("type", 3);
                launchIntent(ShiBaoActivity.class, intent);
                break;
            case "标准站":
                contentView.removeAllViews();
                contentView.addView(new GssView(EnvironmentActivity.this));
                contentView.setVisibility(View.VISIBLE);
                contentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
                llCustomBtn.setVisibility(View.GONE);
                ivBackhome.setVisibility(View.VISIBLE);
                break;
            case "微观站":
                contentView.removeAllViews();
                contentView.addView(new WeiGuanZhanView(EnvironmentActivity.this));
                contentView.setVisibility(View.VISIBLE);
                contentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
                llCustomBtn.setVisibility(View.GONE);
                ivBackhome.setVisibility(View.VISIBLE);
                break;
            case "云图":
                // BrowserHorizontalActivity reads its page title and address from these two
                // extras.
                intent.putExtra("browser_title","云图");
                intent.putExtra("browser_url","http://www.smartcity.example/airmonitor/monitor/monitor0040.action");
                launchIntent(BrowserHorizontalActivity.class,intent);
                break;
            case "水质监测":
                contentView.removeAllViews();
                contentView.addView(new RankWaterView(EnvironmentActivity.this));
                contentView.setVisibility(View.VISIBLE);
                contentView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_in));
                llCustomBtn.setVisibility(View.GONE);
                ivBackhome.setVisibility(View.VISIBLE);
                break;

        }
    }

    // Fills the AQI summary and the pollutant values with their level colours
    static void showAqiInfo(EnvironmentActivity activity, RankEntity entity) {
        // A null entity leaves every view unchanged. Inside the try, the first setter that throws
        // stops all later fields: views written before it keep their new values, and the exception
        // is only printed.
        if (entity != null) {
            try {
                activity.tvAqi.setText(entity.getValueStr(entity.getAqi(), false));
                activity.tvAqiDes.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getAqi_level()));
                activity.tvAqiDes.setText(entity.getAirQualityType());
                activity.tvPM25.setText(entity.getValueStr(entity.getPm25(), false));
                activity.viewPm25.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getPm25_level()));
                activity.tvPM10.setText(entity.getValueStr(entity.getPm10(), false));
                activity.viewPm10.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getPm10_level()));
                activity.tvSO2.setText(entity.getValueStr(entity.getSo2(), false));
                activity.viewSO2.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getSo2_level()));
                activity.tvNO2.setText(entity.getValueStr(entity.getNo2(), false));
                activity.viewNO2.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getNo2_level()));
                // CO is the only value formatted with true as the second argument of getValueStr.
                // Every other pollutant passes false.
                activity.tvCO.setText(entity.getValueStr(entity.getCo(), true));
                activity.viewCO.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getCo_level()));
                activity.tvO3.setText(entity.getValueStr(entity.getO3(), false));
                activity.viewO3.setBackgroundResource(AirLevelUtil.getLevelBackground(entity.getO3_level()));
                // The primary pollutant name is passed through ValueUtils.subscriptPollutantName
                // before the label is prefixed.
                activity.tvSywrw.setText("首要污染物:"
                        + ValueUtils.subscriptPollutantName(entity.getPrimaryPollutant()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
