/*
 * Tab container that hosts three child activities, YangChenActivity, YangChenCloudActivity and
 * AirXunJianActivity, inside a TabHost, with a row of radio buttons acting as the tab bar.
 * onCreate builds the intents and adds the tabs in order, so positions 0, 1 and 2 match
 * ycTabIndex, yunTuTabIndex and xunJianTabIndex. onCheckedChanged switches the TabHost and
 * unchecks the other two buttons by hand. Back closes the container with a fade-out transition.
 */
package com.rk.android.qingxu.ui.service.ycjc;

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
import com.rk.android.qingxu.ui.service.environment.AirXunJianActivity;

public class YangChenMonitorActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
    private TabHost tabHost;
    private RadioButton ycRadio = null;
    private RadioButton yunTuRadio = null;
    private RadioButton xunJianRadio = null;
    private Intent ycIntent;
    private Intent yunTuIntent;
    private Intent xunJianIntent;

    public int ycTabIndex = 0;
    public int yunTuTabIndex = 1;
    public int xunJianTabIndex = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate and setContentView so the window uses a translucent pixel
        // format from the start.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        // The translucent-status flag exists only from API 19, hence the version check;
        // StatusBarTinter then colors the status bar area with colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
        StatusBarTinter statusBarTinter = new StatusBarTinter(this);
        statusBarTinter.enableStatusBarTint();
        statusBarTinter.setStatusBarTintColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.new_main);
        tabHost = findViewById(android.R.id.tabhost);


        ycRadio = findViewById(R.id.tabYc);
        yunTuRadio = findViewById(R.id.tabYunTu);
        xunJianRadio = findViewById(R.id.tabXunJian);


        ycRadio.setOnCheckedChangeListener(this);
        yunTuRadio.setOnCheckedChangeListener(this);
        xunJianRadio.setOnCheckedChangeListener(this);

        // INSTANTIATING ACTIVITY
        ycIntent = new Intent(this, YangChenActivity.class);
        yunTuIntent = new Intent(this, YangChenCloudActivity.class);
        xunJianIntent = new Intent(this, AirXunJianActivity.class);
        // AirXunJianActivity receives bussType "4" and the key_entity string this activity was
        // started with; if none was passed, null is forwarded.
        xunJianIntent.putExtra("bussType", "4");
        //获取传递数据
        xunJianIntent.putExtra("key_entity",getIntent().getStringExtra("key_entity"));

        //设置TabHost标签
        ycRadio.setVisibility(View.VISIBLE);
        yunTuRadio.setVisibility(View.VISIBLE);
        xunJianRadio.setVisibility(View.VISIBLE);


        // These values must equal the order of the addTab calls below, because setCurrentTab takes
        // a position.
        ycTabIndex = 0;
        yunTuTabIndex = 1;
        xunJianTabIndex = 2;

        tabHost.addTab(createTabSpec(String.valueOf(ycTabIndex), R.string.str_yc, R.drawable.tab_guan_zhu, ycIntent));
        tabHost.addTab(createTabSpec(String.valueOf(yunTuTabIndex), R.string.str_yun_tu, R.drawable.tab_yun_tu, yunTuIntent));
        tabHost.addTab(createTabSpec(String.valueOf(xunJianTabIndex), R.string.str_xunjian, R.drawable.tab_yun_tu, xunJianIntent));


        //初始化
        ycRadio.setChecked(true);
        yunTuRadio.setChecked(false);
        xunJianRadio.setChecked(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The tag is the tab's index as a string, the label and icon come from resources, and the
     * content is the child activity started by the intent.
     */
    private TabHost.TabSpec createTabSpec(String tag, int resLabel, int resIcon, final Intent intent) {
        return tabHost.newTabSpec(tag).setIndicator(getString(resLabel),
                getResources().getDrawable(resIcon)).setContent(intent);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button is handled. Unchecking the other two re-enters this
        // listener with isChecked false, which does nothing, so the three buttons behave as one
        // exclusive group.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.tabYc:
                    tabHost.setCurrentTab(ycTabIndex);//此处一定要记得setcurtab
                    ycRadio.setChecked(true);
                    yunTuRadio.setChecked(false);
                    xunJianRadio.setChecked(false);
                    break;
                case R.id.tabYunTu:
                    tabHost.setCurrentTab(yunTuTabIndex);
                    ycRadio.setChecked(false);
                    yunTuRadio.setChecked(true);
                    xunJianRadio.setChecked(false);
                    break;
                case R.id.tabXunJian:
                    tabHost.setCurrentTab(xunJianTabIndex);
                    ycRadio.setChecked(false);
                    yunTuRadio.setChecked(false);
                    xunJianRadio.setChecked(true);
                    break;


            }
        }
    }
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }
}
