/*
 * Builds a TabActivity main screen where each tab hosts another activity started from an Intent,
 * and a row of radio buttons acts as the tab bar. The user type code from UserPrefs decides which
 * radio buttons are visible and which tabs are added. It also renumbers the tab index fields so
 * each radio button maps to its tab's position in the TabHost. onCheckedChanged switches the
 * TabHost to the stored index of the checked button and unchecks the others. Codes other than "1",
 * "2" and "3" keep the layout's default visibility and add no tabs.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.rk.android.library.util.StatusBarTinter;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.service.ycjc.YangChenActivity;
import com.rk.android.qingxu.util.UserPrefs;

public class NewMainActivity extends TabActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * TabHost found under android.R.id.tabhost, the id TabActivity expects for its host.
     */
    private TabHost tabHost;
    private RadioButton cqRadio;// 城区环境
    private RadioButton ycRadio;// 扬尘检测
    private RadioButton yunTuRadio;// 云图
    private RadioButton xunJianRadio;// 空气巡检
    private RadioButton guanZhuRadio;// 关注站点

    /**
     * Content intents for the tabs; each one starts the activity shown inside its tab.
     */
    private Intent cqIntent;
    private Intent ycIntent;
    private Intent yunTuIntent;
    private Intent xunJianIntent;
    private Intent guanZhuIntent;

    /**
     * Positions of the tabs in tabHost. onCreate overwrites the defaults per user role; a tab that
     * is not added keeps a value that matches no tab, and its radio button is hidden.
     */
    public int cqTabIndex = 0;// 城区环境
    public int ycTabIndex = 0;// 扬尘检测
    public int yunTuTabIndex = 1;// 云图
    public int xunJianTabIndex = 2;// 空气巡检
    public int guanZhuTabIndex = 3;// 关注站点

    /**
     * Replaced in onCreate by the stored user type code.
     */
    private String userRole = "1";//用户类型 1是空气站的，2是扬尘检测的，3是巡检的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置透明背景
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The translucent window format is applied just before this call, ahead of any content
        // view.
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and get just
        // the tint set up below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
        // 沉浸式状态栏
        StatusBarTinter statusBarTinter = new StatusBarTinter(this);
        statusBarTinter.enableStatusBarTint();
        // The tint uses a transparent colour resource, so the layout shows through the translucent
        // status bar.
        statusBarTinter.setStatusBarTintResource(R.color.transparent);
        setContentView(R.layout.new_main);
        // Must be set before any createTabSpec call, because that method builds its specs from
        // this field.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        cqRadio = (RadioButton) findViewById(R.id.tabCq);
        ycRadio = (RadioButton) findViewById(R.id.tabYc);
        yunTuRadio = (RadioButton) findViewById(R.id.tabYunTu);
        xunJianRadio = (RadioButton) findViewById(R.id.tabXunJian);
        guanZhuRadio = (RadioButton) findViewById(R.id.tabGuanZhu);
        cqRadio.setOnCheckedChangeListener(this);
        ycRadio.setOnCheckedChangeListener(this);
        yunTuRadio.setOnCheckedChangeListener(this);
        xunJianRadio.setOnCheckedChangeListener(this);
        guanZhuRadio.setOnCheckedChangeListener(this);

        cqIntent = new Intent(NewMainActivity.this, ChengQuActivity.class);
        ycIntent = new Intent(NewMainActivity.this,
                YangChenActivity.class);
        yunTuIntent = new Intent(NewMainActivity.this,
                YunTuActivity.class);
        xunJianIntent = new Intent(NewMainActivity.this,
                AirXunJianActivity.class);
        // The air inspection tab's activity receives bussType "2" as an extra.
        xunJianIntent.putExtra("bussType", "2");
        guanZhuIntent = new Intent(NewMainActivity.this,
                GuanZhuActivity.class);

        // Role "1" hides only ycRadio, role "2" hides cqRadio and xunJianRadio, and role "3" shows
        // only yunTuRadio and xunJianRadio.
        userRole = UserPrefs.getUserTypeCode();
        if (userRole.equals("1")) {//空气站
            cqRadio.setVisibility(View.VISIBLE);
            ycRadio.setVisibility(View.GONE);
            yunTuRadio.setVisibility(View.VISIBLE);
            guanZhuRadio.setVisibility(View.VISIBLE);
            xunJianRadio.setVisibility(View.VISIBLE);
        } else if (userRole.equals("2")) {//扬尘
            cqRadio.setVisibility(View.GONE);
            ycRadio.setVisibility(View.VISIBLE);
            yunTuRadio.setVisibility(View.VISIBLE);
            guanZhuRadio.setVisibility(View.VISIBLE);
            xunJianRadio.setVisibility(View.GONE);
        } else if (userRole.equals("3")) {//巡检
            cqRadio.setVisibility(View.GONE);
            ycRadio.setVisibility(View.GONE);
            yunTuRadio.setVisibility(View.VISIBLE);
            guanZhuRadio.setVisibility(View.GONE);
            xunJianRadio.setVisibility(View.VISIBLE);
        }

        // Tabs must be added in the same order as the index values set in each branch, because
        // setCurrentTab takes a tab's position in adding order. For example, under role "2" the
        // dust tab goes in first at 0, the cloud-map tab at 1 and the followed-sites tab at 2.
        final TabHost tabHost = this.tabHost;
        if (userRole.equals("1")) {
            cqTabIndex = 0;
            yunTuTabIndex = 1;
            xunJianTabIndex = 2;
            guanZhuTabIndex = 3;
            // 城区环境
            tabHost.addTab(this.createTabSpec(String.valueOf(cqTabIndex),
                    R.string.str_cq, R.drawable.tab_wo_de, cqIntent));
            // 云图
            tabHost.addTab(this.createTabSpec(String.valueOf(yunTuTabIndex),
                    R.string.str_yun_tu, R.drawable.tab_yun_tu, yunTuIntent));
            // 空气巡检
            tabHost.addTab(this.createTabSpec(String.valueOf(xunJianTabIndex),
                    R.string.str_xunjian, R.drawable.tab_yun_tu, xunJianIntent));
            // 关注站点
            tabHost.addTab(this.createTabSpec(
                    String.valueOf(guanZhuTabIndex), R.string.str_guan_zhu,
                    R.drawable.tab_zhan_dian, guanZhuIntent));
            // The first visible button is checked only after the tabs exist. If this changes its
            // state, onCheckedChanged selects its tab, which is already present.
            cqRadio.setChecked(true);
            ycRadio.setChecked(false);
            yunTuRadio.setChecked(false);
            xunJianRadio.setChecked(false);
            guanZhuRadio.setChecked(false);
        } else if (userRole.equals("2")) {
            ycTabIndex = 0;
            yunTuTabIndex = 1;
            guanZhuTabIndex = 2;
            // 扬尘检测
            tabHost.addTab(this.createTabSpec(String.valueOf(ycTabIndex),
                    R.string.str_yc, R.drawable.tab_guan_zhu, ycIntent));
            // 云图
            tabHost.addTab(this.createTabSpec(String.valueOf(yunTuTabIndex),
                    R.string.str_yun_tu, R.drawable.tab_yun_tu, yunTuIntent));
            // 关注站点
            tabHost.addTab(this.createTabSpec(
                    String.valueOf(guanZhuTabIndex), R.string.str_guan_zhu,
                    R.drawable.tab_zhan_dian, guanZhuIntent));
            ycRadio.setChecked(true);
            cqRadio.setChecked(false);
            yunTuRadio.setChecked(false);
            xunJianRadio.setChecked(false);
            guanZhuRadio.setChecked(false);
        } else if (userRole.equals("3")) {
            // Under role "3" only the cloud-map and inspection tabs are added, at positions 0 and
            // 1; the remaining index fields point at no tab.
            yunTuTabIndex = 0;
            xunJianTabIndex = 1;
            // 云图
            tabHost.addTab(this.createTabSpec(String.valueOf(yunTuTabIndex),
                    R.string.str_yun_tu, R.drawable.tab_yun_tu, yunTuIntent));
            // 空气巡检
            tabHost.addTab(this.createTabSpec(String.valueOf(xunJianTabIndex),
                    R.string.str_xunjian, R.drawable.tab_yun_tu, xunJianIntent));
            yunTuRadio.setChecked(true);
            xunJianRadio.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 新建一个标签项
     *
     * @param tag
     *            标签Tag
     * @param resLabel
     *            标签显示文字ID
     * @param resIcon
     *            标签显示图标ID
     * @param content
     *            标签显示内容
     * @return 标签项
     */
    private TabHost.TabSpec createTabSpec(String tag, int resLabel,
                                          int resIcon, Intent content) {
        // The tab tag is the index as a string, the indicator carries the label text and icon, and
        // the content is the activity intent.
        return tabHost.newTabSpec(tag)
                .setIndicator(getString(resLabel), getResources().getDrawable(resIcon))
                .setContent(content);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Only checked events act. Unchecking the other buttons inside the switch fires this
        // listener again with false, which is ignored. Re-checking the button that is already
        // checked fires nothing, so the calls don't loop.
        if (checked) {
            switch (buttonView.getId()) {
                case R.id.tabCq:
                    // Switches to this tab's position for the current role, then leaves only this
                    // radio button checked.
                    tabHost.setCurrentTab(cqTabIndex);
                    cqRadio.setChecked(true);
                    ycRadio.setChecked(false);
                    yunTuRadio.setChecked(false);
                    xunJianRadio.setChecked(false);
                    guanZhuRadio.setChecked(false);
                    break;
                case R.id.tabYc:
                    tabHost.setCurrentTab(ycTabIndex);
                    cqRadio.setChecked(false);
                    ycRadio.setChecked(true);
                    yunTuRadio.setChecked(false);
                    xunJianRadio.setChecked(false);
                    guanZhuRadio.setChecked(false);
                    break;
                case R.id.tabYunTu:
                    tabHost.setCurrentTab(yunTuTabIndex);
                    cqRadio.setChecked(false);
                    ycRadio.setChecked(false);
                    yunTuRadio.setChecked(true);
                    xunJianRadio.setChecked(false);
                    guanZhuRadio.setChecked(false);
                    break;
                case R.id.tabXunJian:
                    tabHost.setCurrentTab(xunJianTabIndex);
                    cqRadio.setChecked(false);
                    ycRadio.setChecked(false);
                    yunTuRadio.setChecked(false);
                    xunJianRadio.setChecked(true);
                    guanZhuRadio.setChecked(false);
                    break;
                case R.id.tabGuanZhu:
                    tabHost.setCurrentTab(guanZhuTabIndex);
                    cqRadio.setChecked(false);
                    ycRadio.setChecked(false);
                    yunTuRadio.setChecked(false);
                    xunJianRadio.setChecked(false);
                    guanZhuRadio.setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole tab screen with a fade-out transition.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }
}
