/*
 * Shows one progress entry from the launching intent: an EseyyBasicInfoData.ProgreseBean under
 * "key_entity" and a time string under "key_entity_1". initData copies the time, the content and
 * the next-month plan into text views. The back button finishes the screen with a slide-out.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.ui.BaseActivity;

/**
 * @describe  进展详情
 */

public class ProgressDetailsActivity extends BaseActivity  implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etContent)
    TextView etContent;
    @BindView(R.id.edtNextWeek)
    TextView edtNextWeek;
    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;


    @Override
    protected void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.progress_details_activity;
    }

    @Override
    protected void initData() {
       // The launching intent must carry a ProgreseBean under "key_entity", because its getters
       // are called below without a check.
       progressBean = (EseyyBasicInfoData.ProgreseBean) getIntent().getSerializableExtra(("key_entity"));
        // The time is shown exactly as passed; a missing extra gives null, which TextView displays
        // as empty text.
        time = getIntent().getStringExtra(("key_entity_1"));
        tvTime.setText(time);
        etContent.setText(progressBean.getContent());
        edtNextWeek.setText(progressBean.getNextMonthPlan());
    }

    /**
     * Both fields are set from the intent in initData and are read only there.
     */
    private EseyyBasicInfoData.ProgreseBean progressBean;
    private String time;
    @Override
    protected void initListeners() {
        rlBack.setOnClickListener(this);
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
    protected void handleMessageEvent(MessageEvent event) {

    }
}
