/*
 * Shows trend views for one monitoring station under three tabs: real-time, 24-hour and two-week.
 * It uses the qu_shi_jyzd layout and a QuShiJyzdHandler. onCreate checks the intent, picks the
 * starting tab from "tab_key" and then sets the title. Each tab's view is built on its first
 * selection with the activity, the handler and the station, then cached and reattached on later
 * visits. showLoading and hideLoading are static so code outside the activity can switch the
 * spinner and the title.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.view.QuShi24HourView;
import com.rk.android.qingxu.ui.view.QuShi2WeekView;
import com.rk.android.qingxu.ui.view.QuShiRealTimeView;

public class QuShiJyzdActivity extends RKBaseActivity implements View.OnClickListener
{
    TextView titleView;
    ProgressBar progressBar;

    /**
     * The selected state of these three tabs records which one is showing; the select methods read
     * it to ignore repeated taps.
     */
    private TextView realTimeTab, tab24Hour, tab2Week;
    private LinearLayout contentLayout;
    /**
     * Each view is created on first selection and kept for the life of the activity.
     */
    private QuShiRealTimeView realTimeView;
    private QuShi24HourView hour24View;
    private QuShi2WeekView week2View;

    private Handler handler;
    private ZhanDianDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.qu_shi_jyzd);
        setupGestures();
        // Created before the first tab is selected, because that tab's view is built with it.
        handler = new QuShiJyzdHandler(this);

        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);

        realTimeTab = (TextView) findViewById(R.id.tvRealTime);
        realTimeTab.setOnClickListener(this);
        tab24Hour = (TextView) findViewById(R.id.tv24hour);
        tab24Hour.setOnClickListener(this);
        tab2Week = (TextView) findViewById(R.id.tv2Week);
        tab2Week.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        // A missing intent or station shows a toast and finishes before any tab view is built.
        Intent intent = getIntent();
        if (null == intent)
        {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        detail = (ZhanDianDetail) intent.getSerializableExtra("entity_key");
        if (null == detail)
        {
            ToastUtils2.showToastText(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }

        // A missing extra reads as 0. The value 3 opens real-time and 1 opens two-week, and every
        // other value opens the 24-hour tab, including 2, which has no tab here.
        int type = intent.getIntExtra("tab_key", 0);
        if (type == 3)
        {
            selectRealTime();
        } else if (type == 1)
        {
            select2Week();
        } else
        {
            select24Hour();
        }

        // Runs after the checks above, so detail is non-null.
        updateTitle();
    }

    final void updateTitle()
    {
        titleView.setText(getString(R.string.str_qu_shi) + " - " + detail.getNameStr());
    }

    private void selectRealTime()
    {
        // No tab is selected at start, so the first call always proceeds; a tap on the current tab
        // returns early.
        if (realTimeTab.isSelected())
        {
            return;
        }

        // Marks only this tab selected and styles it white on the left-edge drawable, while the
        // other two get 80ffffff text on transparent.
        realTimeTab.setSelected(true);
        tab24Hour.setSelected(false);
        tab2Week.setSelected(false);

        realTimeTab.setTextColor(getResources().getColor(R.color.white));
        realTimeTab.setBackgroundResource(R.drawable.qs_tab_left);

        tab24Hour.setTextColor(getResources().getColor(R.color.color_80ffffff));
        tab24Hour.setBackgroundResource(R.color.transparent);
        tab2Week.setTextColor(getResources().getColor(R.color.color_80ffffff));
        tab2Week.setBackgroundResource(R.color.transparent);

        if (null == realTimeView)
        {
            realTimeView = new QuShiRealTimeView(this, handler, detail);
        }

        // The content is cleared first so a cached view is detached before addView and only one
        // tab view is shown.
        contentLayout.removeAllViews();
        contentLayout.addView(realTimeView);
    }

    private void select24Hour()
    {
        if (tab24Hour.isSelected())
        {
            return;
        }

        tab24Hour.setSelected(true);
        realTimeTab.setSelected(false);
        tab2Week.setSelected(false);

        tab24Hour.setTextColor(getResources().getColor(R.color.white));
        // The middle tab takes the middle drawable.
        tab24Hour.setBackgroundResource(R.drawable.qs_tab_middle);

        realTimeTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
        realTimeTab.setBackgroundResource(R.color.transparent);
        tab2Week.setTextColor(getResources().getColor(R.color.color_80ffffff));
        tab2Week.setBackgroundResource(R.color.transparent);

        if (null == hour24View)
        {
            hour24View = new QuShi24HourView(this, handler, detail);
        }

        contentLayout.removeAllViews();
        contentLayout.addView(hour24View);
    }

    private void select2Week()
    {
        if (tab2Week.isSelected())
        {
            return;
        }

        tab2Week.setSelected(true);
        realTimeTab.setSelected(false);
        tab24Hour.setSelected(false);

        tab2Week.setTextColor(getResources().getColor(R.color.white));
        // Two-week is the last of three tabs here, so it takes the right-edge drawable.
        tab2Week.setBackgroundResource(R.drawable.qs_tab_right);

        realTimeTab.setTextColor(getResources().getColor(R.color.color_80ffffff));
        realTimeTab.setBackgroundResource(R.color.transparent);
        tab24Hour.setTextColor(getResources().getColor(R.color.color_80ffffff));
        tab24Hour.setBackgroundResource(R.color.transparent);

        if (null == week2View)
        {
            week2View = new QuShi2WeekView(this, handler, detail);
        }

        contentLayout.removeAllViews();
        contentLayout.addView(week2View);
    }

    @Override
    public final void finishWithSlideOut()
    {
        // The exit animation is replaced right after finish with no_move for the screen underneath
        // and right_out for this one.
        this.finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v)
    {
        // Each tab id maps to its select method; the back area finishes the screen.
        switch (v.getId())
        {
            case R.id.rlBack:
            {
                finishWithSlideOut();
                break;
            }
            case R.id.tv24hour:
            {
                select24Hour();
                break;
            }
            case R.id.tv2Week:
            {
                select2Week();
                break;
            }
            case R.id.tvRealTime:
            {
                selectRealTime();
                break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The activity drops its handler reference once it is destroyed.
        handler = null;
    }

    static void showLoading(QuShiJyzdActivity activity)
    {
        // Shows the spinner and replaces the title with the loading text until hideLoading runs.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.titleView.setText(activity.getString(R.string.str_loading_data));
    }

    static void hideLoading(QuShiJyzdActivity activity)
    {
        // Hides the spinner and restores the station title.
        activity.progressBar.setVisibility(View.GONE);
        activity.updateTitle();
    }
}
