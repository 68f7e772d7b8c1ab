/*
 * Shows one reported problem read-only: a ProblemsBean under "key_entity" and a time string under
 * "key_entity_1". initViews sets the title, and initData maps the problem type code to a label and
 * copies the content and solution text into the bound views. The back button closes the screen,
 * and events are not handled.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.ui.BaseActivity;

/**
 * 问题上报详情
 */
public class ProblemDetailsActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="Views">
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvProblemType)
    TextView tvProblemType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etProjectImplement)
    TextView etProjectImplement;
    @BindView(R.id.etSolutions)
    TextView etSolutions;

    /**
     * Read from the intent in initData; nothing here checks it for null.
     */
    private EseyyBasicInfoData.ProblemsBean problem;
    private String time;
    //</editor-fold>

    @Override
    protected final int getLayoutId() {
        return R.layout.problem_details_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("问题详情");
    }

    @Override
    protected final void initData() {
        problem = (EseyyBasicInfoData.ProblemsBean) getIntent().getSerializableExtra("key_entity");
        time = getIntent().getStringExtra("key_entity_1");

        // Codes "1" to "4" map to four labels and any other code shows an empty string; for
        // example "3" fails two checks and shows 资金.
        tvProblemType.setText(problem.getProtype().equals("1") ? "土地" : problem.getProtype().equals("2") ? "手续" :
                problem.getProtype().equals("3") ? "资金" : problem.getProtype().equals("4") ? "其他" : "");

        tvTime.setText(time);

        // The problem's content fills the implementation view, and its solve text fills the
        // solutions view below.
        etProjectImplement.setText(problem.getContent());

        etSolutions.setText(problem.getSolve());
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // The switch has no cases, so every event is ignored.
        switch (event.getMsgWhat()) {
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so this case is the only one reached.
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
