/*
 * Shows one event's details: initData reads the task id and display extras from the intent and
 * fires an EventDetailsRequest, and the reply comes back through handleMessageEvent, which fills
 * the text views and the photo grid. The grid's cell width is worked out from the screen before
 * any data arrives, so the adapter exists by the time the reply is applied.
 */
package com.rk.android.qingxu.ui.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.MyEventDetailsAdapter;
import com.rk.android.qingxu.request.EventDetailsRequest;
import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;

/**
 * @function: 我的事件详情的界面
 */
public class  MyEventDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvCause)
    TextView tvCause;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvSTime)
    TextView tvSTime;
    @BindView(R.id.tvETime)
    TextView tvETime;
    @BindView(R.id.tvEnt)
    TextView tvEnt;
    @BindView(R.id.llETime)
    LinearLayout llETime;
    @BindView(R.id.tvFeedBack)
    TextView tvFeedBack;
    @BindView(R.id.tvQz)
    TextView tvQz;

    private MyEventDetailsAdapter adapter;
    /**
     * These four hold the intent extras read in initData; name and time are displayed as passed
     * in, while flag decides whether the end-time row appears.
     */
    private String taskId;
    private String eventName;
    private String eventTime;
    private String flag;

    @Override
    protected final int getLayoutId() {
        return R.layout.myevent_details_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("事件详情");
    }

    @SuppressLint("LongLogTag")
    @Override
    protected final void initData() {
        // Measuring tvQz with UNSPECIFIED specs gives its natural width before layout has run,
        // which the cell-width formula needs.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tvQz.measure(w, h);
        // Three columns share the screen width left after tvQz and 50dp of margin; for example a
        // 1080px screen, a 200px label and 150px for 50dp at 3x density give (1080-200-150)/3 =
        // 243px per cell.
        int width = (ScreenUtils.getScreenWidth() - tvQz.getMeasuredWidth() - SizeUtils.dp2px(50.0F)) / 3;
        adapter = new MyEventDetailsAdapter(MyEventDetailsActivity.this, new ArrayList<>(), width);
        adapter.init();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        taskId = getIntent().getStringExtra("taskId");
        eventName = getIntent().getStringExtra("name");
        eventTime = getIntent().getStringExtra("time");
        flag = getIntent().getStringExtra("flag");
        EventDetailsRequest request = new EventDetailsRequest(this, taskId);
        // The result arrives later through handleMessageEvent, not as a return value.
        request.loadEventDetails();
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }



    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMsgWhat()){
            case 2012:
                // Code 2012 carries a MyEventDetails object; other codes are ignored.
                MyEventDetails entity = (MyEventDetails) messageEvent.getMsgObj();
                tvRemark.setText(entity.getTaskDescribe());
                tvCause.setText(entity.getSuspectedCause());
                tvArea.setText(entity.getRegionAddress());
                tvSTime.setText(entity.getEventTime());
                adapter.setNewData(entity.getXcqz());

                tvEnt.setText(eventName);
                tvFeedBack.setText(entity.getRemark());
                // Only flag "1" shows the end-time row; otherwise llETime keeps the visibility set
                // in the layout.
                if(flag.equals("1")){
                    llETime.setVisibility(View.VISIBLE);
                    tvETime.setText(eventTime);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
