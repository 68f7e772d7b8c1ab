/*
 * Shows a read-only screen of basic information for one EseyyInfo record passed in the launching
 * intent under "entity_key". Most text views are looked up with findViewById in initViews, while
 * tvBasicInfo is assigned by the generated ButterKnife binding. initData copies the record's
 * fields into those views, so it relies on initViews having run first. The back button closes the
 * screen with a slide-out.
 */
package com.rk.android.qingxu.ui.service.project;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.ui.BaseActivity;

/**
 * 园区基础信息
 * */
public class EseyyYQActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="Views">
    private RelativeLayout rlBack;
    private TextView tvTitle;

    /**
     * Read from the intent in initData; when it is null the screen shows a toast and finishes.
     */
    private EseyyInfo info;
    private TextView tvName;
    private TextView tvDepartment;
    private TextView tvBbDepartment;
    private TextView tvBbLeader;
    /**
     * Assigned by EseyyYQActivity_ViewBinding, not by initViews like the other views.
     */
    @BindView(R.id.tvBasicInfo) TextView tvBasicInfo;
    //</editor-fold>

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_eseyy_yq;
    }

    @Override
    protected final void initViews() {
        rlBack = findViewById(R.id.rlBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvName = findViewById(R.id.tvCymc);
        tvDepartment = findViewById(R.id.tvZrdw);
        tvBbDepartment = findViewById(R.id.tvBbdw);
        tvBbLeader = findViewById(R.id.tvBbld);
    }

    @Override
    protected final void initData() {
        tvTitle.setText("园区基础信息");
        info = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        // Without the extra there is nothing to show, and the return keeps the view filling below
        // from running.
        if (info == null) {
            ToastUtils2.showToast("数据有误");
            finishWithSlideOut();
            return;
        }
        try {
            tvName.setText(info.getName());
            tvDepartment.setText(info.getDepartmentName());
            tvBbDepartment.setText(info.getBbDepartmentName());
            tvBbLeader.setText(info.getBbLeaderName());
            tvBasicInfo.setText(info.getBasicSituation());
        } catch (Exception e) {
            // If any setter fails, the fields after it stay unfilled but the screen stays open.
            // The exception is passed to ThrowableExtension.printStackTrace instead of propagating.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            default:
                break;
        }
    }

    /**
     * This screen reacts to no events.
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }
}
