/*
 * Shows a project's basic information from an EseyyInfo passed in the launching intent under
 * entity_key. It follows the same pattern as the enterprise screen but with project fields: name,
 * build start and end years, total and planned investment, scale and content, the person liable,
 * the department and the leader. initViews finds the back button, the title and nine text fields
 * by ID. initData relies on those and fills them, along with the annotated tvBasicInfo. A missing
 * entity produces an error toast and closes the screen.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.ui.BaseActivity;

public class EseyyXMActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Found with findViewById in initViews, so these stay null until it runs.
     */
    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView projectNameText;
    private TextView buildStartYearText;
    private TextView buildEndYearText;
    private TextView totalInvestmentText;
    private TextView plannedInvestmentText;
    private TextView scopeText;
    private TextView responsibleText;
    private TextView departmentText;
    private TextView leaderText;
    @BindView(R.id.tvBasicInfo)
    TextView tvBasicInfo;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_eseyy_xm;
    }

    @Override
    protected final void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        titleText = (TextView) findViewById(R.id.tvTitle);
        projectNameText = (TextView) findViewById(R.id.tvXmmc);
        buildStartYearText = (TextView) findViewById(R.id.tvJsksn);
        buildEndYearText = (TextView) findViewById(R.id.tvJsjsn);
        totalInvestmentText = (TextView) findViewById(R.id.tvZtz);
        plannedInvestmentText = (TextView) findViewById(R.id.tvJhtz);
        scopeText = (TextView) findViewById(R.id.tvZynr);
        responsibleText = (TextView) findViewById(R.id.tvXmfzr);
        // These IDs differ from the field names: tvZrdw feeds departmentText and tvBbld feeds
        // leaderText.
        departmentText = (TextView) findViewById(R.id.tvZrdw);
        leaderText = (TextView) findViewById(R.id.tvBbld);
    }

    /**
     * The entity on display, read once in initData.
     */
    private EseyyInfo entityInfo;

    @Override
    protected final void initData() {
        titleText.setText("项目基础信息");

        entityInfo = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        // A null entity, from a missing extra, shows the error toast and closes the screen before
        // any field is written.
        if(entityInfo==null){
            ToastUtils2.showToast("数据有误");
            finishWithSlideOut();
            return;
        }
        // Fields are filled in order. The first exception leaves every later field with its layout
        // text and only prints the stack trace.
        try {
            projectNameText.setText(entityInfo.getName());
            // These values go straight to setText. If any of these getters returned an int,
            // setText would treat it as a resource ID, unlike the enterprise screen, which appends
            // an empty string to its count.
            buildStartYearText.setText(entityInfo.getBuildStartYear());
            buildEndYearText.setText(entityInfo.getBuildEndYear());
            totalInvestmentText.setText(entityInfo.getTotalInvestment());
            plannedInvestmentText.setText(entityInfo.getPlannedInvestment());
            scopeText.setText(entityInfo.getScaleContent());
            responsibleText.setText(entityInfo.getProjectPersonLiable());
            departmentText.setText(entityInfo.getDepartmentName());
            leaderText.setText(entityInfo.getBbLeaderName());
            tvBasicInfo.setText(entityInfo.getBasicSituation());
        }catch (Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    /**
     * Only the back button gets a listener, and onClick finishes with a slide-out for it.
     */
    @Override
    protected final void initListeners() {
        backLayout.setOnClickListener(this);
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
