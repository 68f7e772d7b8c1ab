/*
 * Two-tab screen that swaps one of three views into llContent. The bzzd tab shows a
 * BiaoZhunZdView. The jyzd tab shows a JianYiZdView, or a JianYiZdItemView when
 * UserPrefs.getUserType() is 2. Each view is built on first use and kept, so switching back reuses
 * the same instance and any state it holds. The selected state of a tab also guards against
 * rebuilding the tab already shown.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.view.BiaoZhunZdView;
import com.rk.android.qingxu.ui.view.JianYiZdItemView;
import com.rk.android.qingxu.ui.view.JianYiZdView;
import com.rk.android.qingxu.util.UserPrefs;

public class ZhanDianActivity extends RKBaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    private TextView bzzdTab;
    private TextView jyzdTab;
    private View bzzdDivider;
    private View jyzdDivider;

    private BiaoZhunZdView bzzdView;
    private JianYiZdView jyzdView;
    private JianYiZdItemView jyzdItemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhan_dian);
        initStatusBarView();

        contentLayout = (LinearLayout) findViewById(R.id.llContent);
        bzzdDivider = findViewById(R.id.bzzdDivider);
        jyzdDivider = findViewById(R.id.jyzdDivider);
        bzzdTab = (TextView) findViewById(R.id.tvBzzd);
        bzzdTab.setOnClickListener(this);
        jyzdTab = (TextView) findViewById(R.id.tvJyzd);
        jyzdTab.setOnClickListener(this);
        // 默认显示标准站点
        showBzzdTab();
    }

    /**
     * 选中标准站点选项卡
     */
    private void showBzzdTab() {
        // Tapping the current tab again returns early, so its content is not removed and re-added;
        // the first call from onCreate gets past this because no tab is selected yet.
        if (bzzdTab.isSelected()) {
            return;
        }
        bzzdTab.setSelected(true);
        jyzdTab.setSelected(false);
        // The selected tab gets white text and a white divider and the other tab gets the
        // translucent colour, so only one tab looks active.
        bzzdTab.setTextColor(getResources().getColor(R.color.white));
        bzzdDivider.setBackgroundResource(R.color.white);
        jyzdTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
        jyzdDivider.setBackgroundResource(R.color.color_80ffffff);
        if (bzzdView == null) {
            bzzdView = new BiaoZhunZdView(this);
        }
        // removeAllViews before addView keeps llContent holding one view; adding a kept view that
        // still had this parent would throw.
        contentLayout.removeAllViews();
        contentLayout.addView(bzzdView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBzzd:
                showBzzdTab();
                break;
            case R.id.tvJyzd:
                if (jyzdTab.isSelected()) {
                    return;
                }
                jyzdTab.setSelected(true);
                bzzdTab.setSelected(false);
                jyzdTab.setTextColor(getResources().getColor(R.color.white));
                jyzdDivider.setBackgroundResource(R.color.white);
                bzzdTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
                bzzdDivider.setBackgroundResource(R.color.color_80ffffff);
                // The user type is read on every switch to this tab, so a change in type between
                // taps picks the matching view.
                if (UserPrefs.getUserType() != 2) {
                    if (jyzdView == null) {
                        jyzdView = new JianYiZdView(this);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(jyzdView);
                } else {
                    if (jyzdItemView == null) {
                        jyzdItemView = new JianYiZdItemView(this);
                    }
                    contentLayout.removeAllViews();
                    contentLayout.addView(jyzdItemView);
                }
                break;
        }
    }

}
