/*
 * Shows an enterprise's basic information from an EseyyInfo passed in the launching intent under
 * the key entity_key. initViews finds the back button, the title and ten text fields with
 * findViewById. initData relies on those lookups and fills the fields from the entity. tvBasicInfo
 * is the only view bound by annotation. Without an entity, the screen shows an error toast and
 * closes.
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

public class EseyyQYActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvBasicInfo)
    TextView tvBasicInfo;
    /**
     * These views are found by ID in initViews and stay null until it runs.
     */
    private RelativeLayout backLayout;
    private TextView titleText;
    private TextView enterpriseNameText;
    private TextView principalText,legalRepText,phoneText,addressText,mainProductText,workersText,platformText,streetText,parkText;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_eseyy_qy;
    }

    @Override
    protected final void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        titleText = (TextView) findViewById(R.id.tvTitle);

        enterpriseNameText = (TextView) findViewById(R.id.tvQymc);
        principalText = (TextView) findViewById(R.id.tvFzr);
        legalRepText = (TextView) findViewById(R.id.tvFr);
        phoneText = (TextView) findViewById(R.id.tvLxdh);
        addressText = (TextView) findViewById(R.id.tvQydz);
        mainProductText = (TextView) findViewById(R.id.tvZycp);
        workersText = (TextView) findViewById(R.id.tvZgrs);
        platformText = (TextView) findViewById(R.id.tvJspt);
        streetText = (TextView) findViewById(R.id.tvSsdz);
        parkText = (TextView) findViewById(R.id.tvYq);

    }

    /**
     * The entity on display, read in initData from the intent.
     */
    private EseyyInfo entityInfo;

    @Override
    protected final void initData() {
        titleText.setText("企业基础信息");

        entityInfo = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        // A missing extra leads here: the user sees the error toast and the screen closes before
        // any field is written.
        if(entityInfo==null){
            ToastUtils2.showToast("数据有误");
            finishWithSlideOut();
            return;
        }
        // Fields are filled in order. The first exception leaves every later field with its layout
        // text and only prints the stack trace.
        try {
            enterpriseNameText.setText(entityInfo.getName());

            principalText.setText(entityInfo.getUserName());
            legalRepText.setText(entityInfo.getLegalName());
            phoneText.setText(entityInfo.getPhone());
            addressText.setText(entityInfo.getAddress());
            mainProductText.setText(entityInfo.getMainProduct());
            // Appending an empty string turns the count into a String. If the getter returns an
            // int, passing it directly would pick the resource-ID overload of setText.
            workersText.setText(entityInfo.getWorkersCount()+"");
            platformText.setText(entityInfo.getDevelopmentPlatform());
            streetText.setText(entityInfo.getBelongStreetTown());
            parkText.setText(entityInfo.getPark());
            tvBasicInfo.setText(entityInfo.getBasicSituation());
        }catch (Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * No message events are handled on this screen.
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {

    }

    @Override
    protected final void initListeners() {
        backLayout.setOnClickListener(this);
    }

    /**
     * Only the back button is handled; it finishes with a slide-out.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
