/*
 * Ranks stations by one pollutant. initData reads the ranking type and a station detail from the
 * intent and takes the station list from the ZhanDianDetailHolder singleton. It then builds a
 * DataCondition for that pollutant and runs StationRankTask2 on the application executor with a
 * StationRankHandler bound to this activity. The back key and rlBack both close the screen the
 * same way.
 */
package com.rk.android.qingxu.ui.service.environment;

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
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.service.environment.adapter.StationRankAdapter;
import com.rk.android.qingxu.ui.service.environment.view.ZhanDianDetailHolder;
import com.rk.android.qingxu.ui.service.lampblack.DataCondition;
import com.rk.android.qingxu.ui.service.lampblack.StationRankTask2;

import java.util.ArrayList;

@SuppressLint("Registered")
public class StationRankActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lv_rank)
    ListView lvRank;
    @BindView(R.id.tvWuRanWuDes)
    TextView tvWuRanWuDes;

    /**
     * Any value other than 2 or 3 falls back to the AQI titles and condition.
     */
    private int rankType = 1;//排名类型,1 aqi 2 pm25 3pm 10 其他暂时是aqi
    ZhanDianDetail stationDetail;
    /**
     * The holder's list, passed as-is to the task.
     */
    private ArrayList<ZhanDianDetail> stationList;
    int rankPosition = 0;
    StationRankAdapter rankAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_station_rank;
    }

    @Override
    protected final void initViews() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, the AQI ranking.
        rankType = intent.getIntExtra("other_key", 1);//默认为AQI排名
        ZhanDianDetailHolder holder = ZhanDianDetailHolder.getInstance();
        stationList = holder.getDetails();
        stationDetail = (ZhanDianDetail) intent.getSerializableExtra("detail");
        // Every ranking uses the same region, data and order settings; only the pollutant changes
        // with rankType.
        DataCondition condition = new DataCondition();
        condition.setChengQu("全部");
        condition.setShuJu(1);
        condition.setShunXu("正序");
        if (rankType == 2) {
            tvTitle.setText("PM2.5排名");
            tvWuRanWuDes.setText("PM2.5");
            condition.setWuRanWu("PM2.5");
        } else if (rankType == 3) {
            tvTitle.setText("PM10排名");
            tvWuRanWuDes.setText("PM10");
            condition.setWuRanWu("PM10");
        } else {
            tvTitle.setText("AQI排名");
            tvWuRanWuDes.setText("AQI");
            condition.setWuRanWu("AQI");
        }

        StationRankHandler handler = new StationRankHandler(this);
        StationRankTask2 task = new StationRankTask2(handler, condition, stationList);
        // Runs with no parameters on the shared executor from RKApplication instead of the
        // AsyncTask default.
        task.executeOnExecutor(RKApplication.executor, new Void[]{});
    }

    @Override
    protected final void handleMessageEvent(MessageEvent mMessageEvent) {

    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack://返回
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
