/*
 * Shows the details of one command center event. initData reads the entity key from the intent,
 * sets up a three-column image grid and starts CommandCenterDetailsRequest for that key. When
 * handleMessageEvent receives code 7014, its MyEventDetails fills the text fields, and its getXcqz
 * list replaces the grid data.
 */
package com.rk.android.qingxu.ui.service.command_center;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.MyEventDetailsAdapter;
import com.rk.android.qingxu.request.CommandCenterDetailsRequest;
import com.rk.android.qingxu.entity.MyEventDetails;
import com.rk.android.qingxu.ui.BaseActivity;

import java.util.ArrayList;

public class CommandCenterDetailsActivity extends BaseActivity implements View.OnClickListener {
    private MyEventDetailsAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvTaskTitle)
    TextView tvTaskTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Taken from the key_entity intent extra; getStringExtra gives null if the extra is absent,
     * and that null is passed on to the request.
     */
    private String entityKey;

    @Override
    protected final void initViews() {
        tvTitle.setText("事件详情");
    }

    @Override
    protected final void initData() {
        entityKey = getIntent().getStringExtra("key_entity");
        // Each cell is a third of the screen width after 50 dp of spacing, e.g. 1080 px at 3x
        // density: (1080 − 150) / 3 = 310 px per image, for the three grid columns.
        int imageW = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50)) / 3;
        adapter = new MyEventDetailsAdapter(this, new ArrayList<>(), imageW);
        // The adapter starts empty and is filled only when the details arrive.
        adapter.init();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        new CommandCenterDetailsRequest(this, entityKey).loadCommandCenterDetails();
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // Other event codes are ignored; the cast assumes that events with code 7014 carry a
        // MyEventDetails.
        if (event.getMsgWhat() == 7014) {
            MyEventDetails myEventDetails = (MyEventDetails) event.getMsgObj();
            tvTaskTitle.setText(myEventDetails.getTaskTitle());
            tvArea.setText(myEventDetails.getRegionAddress());
            tvSource.setText(myEventDetails.getSendSystemName());
            tvPeople.setText(myEventDetails.getSenderName());
            tvPhone.setText(myEventDetails.getLinkPersonTel());
            tvTime.setText(myEventDetails.getEventTime());
            tvDesc.setText(myEventDetails.getRemark());
            adapter.setNewData(myEventDetails.getXcqz());
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.command_center_details_activity;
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
