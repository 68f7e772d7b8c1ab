/*
 * Shows one monitoring station's weather parameters, taken from the ZhanDianDetail passed under
 * "entity_key", as a grid, a row of parameter views and a line of values for the selected
 * parameter. onCreate checks the intent and shows the loading state. It then starts
 * WeatherParamTask with the station code and the QiXiangHandler, or sends message 6002 to that
 * handler when offline. The static package-private methods take the activity as an argument so
 * code outside it can drive the screen. onParamsLoaded fills paramInfos and rebuilds both rows,
 * onParamSelected moves the selection and rebuilds the values, and hideLoading restores the title.
 * Every refresh reads paramInfos and selectedIndex.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ProgressUtil;
import com.rk.android.library.util.DeviceUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.ParamAdapter;
import com.rk.android.qingxu.entity.ecological.ParamInfo;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.request2.WeatherParamTask;
import com.rk.android.qingxu.ui.view.ParamInfoValueView;
import com.rk.android.qingxu.ui.view.ParamView;

import java.util.ArrayList;
import java.util.List;

public class QiXiangActivity extends RKBaseActivity implements View.OnClickListener
{
    /**
     * Created in onCreate and passed to the request task, to every ParamView and to the offline
     * path; onDestroy clears it.
     */
    private Handler handler;
    private TextView titleView;
    /**
     * Station read from the intent; onCreate finishes the screen when it is missing, so later
     * methods use it without a null check.
     */
    private ZhanDianDetail detail;

    ProgressBar progressBar;

    GridView gridView;
    ParamAdapter adapter;

    LinearLayout paramLayout, valueLayout;
    HorizontalScrollView scrollView;

    //数据
    List<ParamInfo> paramInfos;

    //当前选中参数
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.qi_xiang);
        setupGestures();
        handler = new QiXiangHandler(this);

        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tvTitle);
        progressBar = (ProgressBar) findViewById(R.id.titleProgress);
        ProgressUtil.applyIndeterminateDrawable(this, progressBar, R.drawable.frame_loading);

        gridView = (GridView) findViewById(R.id.gridView);
        paramLayout = (LinearLayout) findViewById(R.id.llParam);
        valueLayout = (LinearLayout) findViewById(R.id.llValueLine);
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);

        Intent intent = getIntent();
        // A missing intent or station shows a toast and finishes before the list and adapter are
        // created, so paramInfos stays null in that case.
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

        updateTitle();

        paramInfos = new ArrayList<>();
        selectedIndex = 0;
        // The adapter starts with the same list instance that onParamsLoaded later clears and
        // refills.
        adapter = new ParamAdapter(this, paramInfos);
        gridView.setAdapter(adapter);

        // The loading state is shown before the network check, so both the request path and the
        // offline path start from it; nothing in this method hides it again.
        progressBar.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_loading_data));

        // When offline, no request is made; the handler receives message 6002 instead.
        if (!AndroidUtil.isNetworkAvailable())
        {
            ToastUtils2.showToastText(getString(R.string.str_connectivity_failed));
            if (null != handler)
            {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }

        // Results of this request come back through the handler, not through a return value.
        new WeatherParamTask(this, handler, detail.getCode()).request();
    }

    final void updateTitle()
    {
        // Title reads "<weather label> - <station name>"; hideLoading calls this to replace the
        // loading text.
        titleView.setText(getString(R.string.str_qi_xiang) + " - " + detail.getNameStr());
    }

    final void refreshParams()
    {
        // The row is rebuilt from scratch, so a null or empty list leaves it empty. Each non-null
        // entry gets a ParamView carrying its list index, the current selectedIndex and the
        // handler, and a null entry adds no view.
        paramLayout.removeAllViews();
        if ((null == paramInfos) || (paramInfos.size() == 0))
        {
            return;
        }

        ParamInfo entity;
        for (int i = 0; i < paramInfos.size(); i++)
        {
            entity = paramInfos.get(i);
            if (null != entity)
            {
                paramLayout.addView(new ParamView(this, handler, entity, i, selectedIndex));
            }
        }
    }

    final void refreshValues()
    {
        // The old values are removed first. A selectedIndex past the end, a null entry or an empty
        // value list then leave the line empty.
        valueLayout.removeAllViews();
        if ((null == paramInfos) || (paramInfos.size() <= selectedIndex))
        {
            return;
        }

        ParamInfo entity = paramInfos.get(selectedIndex);
        if ((null == entity) || (entity.getList() == null) || (entity.getList().size() == 0))
        {
            return;
        }

        // Each value becomes a ParamInfoValueView given the whole list, the code, the type and its
        // position. Only the last one gets false, so three values give true, true, false.
        for (int i = 0; i < entity.getList().size(); i++)
        {
            if (i == entity.getList().size() - 1)
            {
                valueLayout.addView(new ParamInfoValueView(this, entity.getList(), entity.getCode(), entity.getType(), i, false));
            } else
            {
                valueLayout.addView(new ParamInfoValueView(this, entity.getList(), entity.getCode(), entity.getType(), i, true));
            }
        }

        // The scroll runnable is posted on a new Handler with a 300 ms delay, so it runs after
        // this method returns and the value views above are already attached.
        new Handler().postDelayed(new QiXiangScrollRunnable(this), 300);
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
        switch (v.getId())
        {
            case R.id.rlBack:
            {
                finishWithSlideOut();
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
        handler = null;
    }

    static void hideLoading(QiXiangActivity activity)
    {
        // Hides the spinner and puts the station title back in place of the loading text.
        activity.progressBar.setVisibility(View.GONE);
        activity.updateTitle();
    }

    static void onParamsLoaded(QiXiangActivity activity, List<ParamInfo> list)
    {
        // A null or empty result returns early and keeps the parameters and selection already on
        // screen.
        if ((null == list) || (list.size() == 0))
        {
            return;
        }

        // The list is recreated if onCreate never built it, and its contents are then replaced in
        // place rather than the field being reassigned.
        if (null == activity.paramInfos)
        {
            activity.paramInfos = new ArrayList<>();
        }
        activity.paramInfos.clear();
        activity.paramInfos.addAll(list);

        if (null != activity.adapter)
        {
            activity.adapter.setParamList(list);
            activity.adapter.notifyDataSetChanged();
            // 参数较多时把表格高度限制为屏幕高度的一半
            if (activity.paramInfos.size() > 8)
            {
                // With 9 parameters and a screen height of 1920, the grid becomes 960 high. With 8
                // or fewer, the grid keeps its layout height.
                ViewGroup.LayoutParams layoutParams = activity.gridView.getLayoutParams();
                layoutParams.height = DeviceUtils.getScreenHeight(activity.getApplicationContext()) / 2;
                activity.gridView.setLayoutParams(layoutParams);
            }
        }

        // Every load resets the selection to the first parameter, so both rows are built against
        // index 0.
        activity.selectedIndex = 0;
        activity.refreshParams();
        activity.refreshValues();
    }

    static void onParamSelected(QiXiangActivity activity, int index)
    {
        // Selecting the current index again does nothing. Otherwise each child's highlight is set
        // by its position, and only the value line is rebuilt while the parameter views are kept.
        if (activity.selectedIndex == index)
        {
            return;
        }

        activity.selectedIndex = index;
        if (activity.paramLayout.getChildCount() > 0)
        {
            for (int i = 0; i < activity.paramLayout.getChildCount(); i++)
            {
                // The cast holds because refreshParams adds only ParamView children to this
                // layout.
                ParamView paramView = (ParamView) activity.paramLayout.getChildAt(i);
                if (null != paramView)
                {
                    paramView.setSelect(i == activity.selectedIndex);
                }
            }
        }
        activity.refreshValues();
    }
}
