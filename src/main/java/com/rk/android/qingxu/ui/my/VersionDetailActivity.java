/*
 * Shows the details of one app version. It displays the title, the creation time formatted to the
 * minute and the description of the AppVersion.ContentBean that VersionActivity passes under
 * entity_key. If that data is missing, the screen shows a toast and closes. The back view and the
 * system back key both leave through the same slide-out finish.
 */
package com.rk.android.qingxu.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.AppVersion;
import com.rk.android.qingxu.ui.BaseActivity;

/**
 * @className VersionDetailActivity
 * @Description 版本详情
 */

public class VersionDetailActivity extends BaseActivity
        implements View.OnClickListener {
    private AppVersion.ContentBean version;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivOperate)
    ImageView ivOperate;
    @BindView(R.id.rlOperate)
    RelativeLayout rlOperate;
    @BindView(R.id.tvOperate)
    TextView tvOperate;
    @BindView(R.id.rlOperateTxt)
    RelativeLayout rlOperateTxt;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_version_detail;
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initData() {
        version = (AppVersion.ContentBean) getIntent().getSerializableExtra("entity_key");
        // The method returns right after finishing, before any text view is set, so nothing reads
        // the null version.
        if (version == null) {
            ToastUtils2.showToast(getString(R.string.str_data_error));
            finishWithSlideOut();
            return;
        }
        tvTitle.setText(version.getTitle());
        tvTime.setText(DateUtils.formatToMinute(version.getCreDate()));
        tvContent.setText(version.getAppDesc());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }

    /**
     * Routing back through finishWithSlideOut gives the system key the same exit as the back view.
     */
    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }
}
