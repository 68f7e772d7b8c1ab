/*
 * Screen with text fields for title, content, phone, area, address and reason, plus a photo grid.
 * It gives the base activity its layout resource and, once views are set up, sets only the header
 * title; the listener, data and event hooks add nothing.
 */
package com.rk.android.qingxu.ui.service;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.ui.view.ScrollViewForGridView;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.BaseActivity;

public class OtherReportActivity extends BaseActivity {
    /**
     * Each annotated field is filled from the view with the named id when the layout is bound, and
     * binding fails if that id is missing from the bound view.
     */
    @BindView(R.id.gvPhoto)
    ScrollViewForGridView gvPhoto;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtArea)
    EditText edtArea;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtWhy)
    EditText edtWhy;

    @Override
    protected final int getLayoutId() {
        return R.layout.other_report_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("事件上报");
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }
}
