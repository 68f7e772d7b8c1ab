/*
 * A ranking panel driven by one RadioGroup listener. Time buttons set timeRange to 1, 2, 4 or 5,
 * clear the current ranks and request new ones through RankAllTask for currentType. Metric buttons
 * only switch the adapter mode and title, and order buttons re-sort rankList with RankSorter. The
 * constructor assigns none of activity, handler, group, titleView or adapter, and onCheckedChanged
 * dereferences group, adapter and titleView without checks, so these must be set before the
 * listener fires.
 */
package com.rk.android.qingxu.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.RankAdapter4;
import com.rk.android.qingxu.entity.ecological.RankCommon;
import com.rk.android.qingxu.request2.RankAllTask;
import com.rk.android.qingxu.util.RankSorter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChengQuView extends LinearLayout implements RadioGroup.OnCheckedChangeListener
{
    private int displayMode = 3;

    /**
     * Sent to RankAllTask along with currentType: 1 for rb_shi, 2 for rb_ri, 4 for rb_yue, 5 for
     * rb_nian.
     */
    private int timeRange = 1;

    private String cqType = "cq";
    private String jdType = "jd";
    private String khType = "kh";
    private String dlType = "dl";
    private String ycType = "yc";
    private String defaultValue = "1";
    /**
     * currentType starts as "cq" and is not changed in this class, so every request uses it.
     */
    private String currentType = cqType;
    /**
     * Kept between reloads; it is applied only the next time showRank runs.
     */
    private boolean reverse = false;
    private boolean loading;
    private Activity activity;
    private Handler handler;
    private List<RankCommon> rankList;
    private Map<String, List<RankCommon>> rankMap;
    private RadioGroup group;
    private TextView titleView;
    private RankAdapter4 adapter;

    private void reloadData()
    {
        loading = false;
        if (rankMap == null)
        {
            rankMap = new HashMap<String, List<RankCommon>>();
        }

        // The old ranks are dropped before the network check, so the list empties even when
        // offline.
        rankMap.clear();
        if (rankList == null)
        {
            rankList = new ArrayList<RankCommon>();
        }
        rankList.clear();
        // The empty list is pushed to the adapter at once, so stale rows disappear while the
        // request is pending.
        if (adapter != null)
        {
            adapter.setRankList(rankList);
            adapter.notifyDataSetChanged();
        }

        // When offline, a toast is shown and message 6002 goes to the handler instead of a
        // request.
        if (!AndroidUtil.isNetworkAvailable())
        {
            ToastUtils2.showToastText(getContext().getString(R.string.str_connectivity_failed));
            if (handler != null)
            {
                Message msg = new Message();
                msg.what = 6002;
                handler.sendMessage(msg);
            }
            return;
        }

        new RankAllTask(activity, handler, currentType, timeRange).requestRank();
    }

    public ChengQuView(Context context)
    {
        super(context);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Each time button reloads first and then hides group, using adapter mode 0 for rb_shi and
        // rb_ri and mode 1 for rb_yue and rb_nian.
        if (checkedId == R.id.rb_shi)
        {
            this.timeRange = 1;
            reloadData();
            this.group.setVisibility(View.GONE);
            adapter.setMode(0);
            titleView.setText(this.getResources().getString(R.string.str_sywrw));
            return;
        }

        if (checkedId == R.id.rb_ri)
        {
            this.timeRange = 2;
            reloadData();
            this.group.setVisibility(View.GONE);
            adapter.setMode(0);
            titleView.setText(this.getResources().getString(R.string.str_sywrw));
            return;
        }

        if (checkedId == R.id.rb_yue)
        {
            this.timeRange = 4;
            reloadData();
            this.group.setVisibility(View.GONE);
            adapter.setMode(1);
            titleView.setText(this.getResources().getString(R.string.str_xjl));
            return;
        }

        if (checkedId == R.id.rb_nian)
        {
            this.timeRange = 5;
            reloadData();
            this.group.setVisibility(View.GONE);
            adapter.setMode(1);
            titleView.setText(this.getResources().getString(R.string.str_xjl));
            return;
        }

        // rb_gsl and rb_ehl only change the adapter mode and title; no data is fetched.
        if (checkedId == R.id.rb_gsl)
        {
            adapter.setMode(2);
            titleView.setText(this.getResources().getString(R.string.str_gsl));
            return;
        }

        if (checkedId == R.id.rb_ehl)
        {
            adapter.setMode(3);
            titleView.setText(this.getResources().getString(R.string.str_ehl));
            return;
        }

        // rb_zheng and rb_dao re-sort the current rankList without fetching, and the choice is
        // stored in reverse.
        if (checkedId == R.id.rb_zheng)
        {
            reverse = false;
            showRank(rankList);
            return;
        }

        if (checkedId == R.id.rb_dao)
        {
            reverse = true;
            showRank(rankList);
            return;
        }
    }

    /**
     * Does nothing without an adapter. The reversed order uses sortByValueSecondary and the normal
     * order uses sortByValue, and whatever the sorter returns is what the adapter shows.
     */
    private void showRank(List<RankCommon> rankList)
    {
        if (adapter != null)
        {
            if (reverse)
            {
                adapter.setRankList(RankSorter.sortByValueSecondary(rankList));
            }
            else
            {
                adapter.setRankList(RankSorter.sortByValue(rankList));
            }
            adapter.notifyDataSetChanged();
        }
    }
}
