/*
 * Shows a ranking list. initData reads a ranking list, a detail object and an integer key from the
 * launching Intent, then builds a DataCondition with fixed settings. It hands the condition and
 * the list to a RankListTask run on RKApplication's shared cached thread pool, with a RankHandler
 * built around this activity. The rlBack button and system back both leave through
 * finishWithSlideOut, so both exits use the same animation.
 */
package com.rk.android.qingxu.ui.service.lampblack;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.RKApplication;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 油烟浓度排名界面
 *
 */
@SuppressLint("Registered")
public class StationYYRankActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lv_rank)
    ListView lvRank;
    StationRankAdapter adapter;
    @BindView(R.id.tvWuRanWuDes)
    TextView tvWuRanWuDes;
    private ArrayList<ZhanDianDetailYY> rankList;//排名list

    /**
     * Its default of 1 matches the fallback initData uses when the Intent has no other_key extra.
     */
    private int otherKey = 1;
    int rankValue = 0;
    ZhanDianDetailYY detail;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_station_rank;
    }

    @Override
    protected final void initListeners() {
    }

    @Override
    public final void initData() {
        Intent in = getIntent();
        otherKey = in.getIntExtra("other_key", 1);
        // Unchecked cast. A missing extra yields null here, and that null is passed on to
        // RankListTask as it is.
        rankList = (ArrayList<ZhanDianDetailYY>) in.getSerializableExtra("entity_key");
        detail = (ZhanDianDetailYY) in.getSerializableExtra("detail");
        // Every field of the condition is a constant, so each launch of this screen asks for the
        // same ordering and data setting. Only rankList comes from the caller.
        DataCondition dataCondition = new DataCondition();
        dataCondition.setChengQu("全部");
        dataCondition.setShuJu(1);
        dataCondition.setShunXu("正序");
        tvTitle.setText("油烟浓度排名");
        tvWuRanWuDes.setText("油烟浓度");
        dataCondition.setWuRanWu("油烟浓度");
        new RankListTask(new RankHandler(this), dataCondition, rankList).executeOnExecutor(RKApplication.cachedThreadPool);
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        // Called right after finish so this screen leaves with right_out while the one below uses
        // no_move.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    protected final void initViews() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that system back gives the same slide-out as
        // rlBack.
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
