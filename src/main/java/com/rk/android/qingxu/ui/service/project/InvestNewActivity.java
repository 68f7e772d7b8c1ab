/*
 * Form for reporting one investment entry against the project record passed under "entity_key".
 * initData prefills basicInfo with the project id and name, the current user's department and
 * identity from UserPrefs, and today's date as the month. The form then collects an investment
 * type, a time and four amounts. On submit it wraps one InvestsBean in basicInfo and hands it to
 * InvestInfoSubmitterA. A 6059 event marks success: it shows a toast, posts 6068 on the default
 * EventBus and closes the screen.
 */
package com.rk.android.qingxu.ui.service.project;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.DateUtils;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.CommonListDialogEntity;
import com.rk.android.qingxu.entity.EseyyBasicInfoData;
import com.rk.android.qingxu.entity.EseyyInfo;
import com.rk.android.qingxu.request.InvestInfoSubmitterA;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上报投资信息
 */
public class InvestNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One payload object is built up across initData and submit and reused on every submit; only
     * its invest list is replaced each time.
     */
    EseyyBasicInfoData basicInfo = new EseyyBasicInfoData();

    //<editor-fold desc="Views">
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInvestType)
    TextView tvInvestType;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.edtThisMonth)
    EditText edtThisMonth;
    @BindView(R.id.edtYearTotal)
    EditText edtYearTotal;
    @BindView(R.id.edtFinishTotal)
    EditText edtFinishTotal;
    @BindView(R.id.edtNextMonthInvest)
    EditText edtNextMonthInvest;

    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;

    private EseyyInfo info;
    //</editor-fold>

    String investType;
    /**
     * Starts as today's date and is the initial value of the date dialog.
     */
    String time;

    @Override
    protected final int getLayoutId() {
        return R.layout.invest_new_activity;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    protected final void initData() {
        tvTitle.setText("投资上报");
        info = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        if (info == null) {
            ToastUtils2.showToast("数据有误");
            finishWithSlideOut();
            return;
        }

        // time and the payload's month start equal, both holding today's date string.
        time = DateUtils.getTodayDate();
        basicInfo.setCreateMonth(time);

        basicInfo.setBasicInfoId(info.getId());
        basicInfo.setBasicInfoName(info.getName());
        basicInfo.setCreateDepartmentId(UserPrefs.getDeptId());
        basicInfo.setCreateDepartmentName(UserPrefs.getDeptName());
        basicInfo.setCreateUserId(UserPrefs.getUserId());
        basicInfo.setCreateUserName(UserPrefs.getNickname());
    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        tvInvestType.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // 6059 is the only event acted on; any other code is ignored.
        if (event.getMsgWhat() == 6059) {
            ToastUtils2.showToast("上报成功");
            EventBus.getDefault().post(new MessageEvent<Object>(6068));
            finishWithSlideOut();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.tvInvestType:
                // Labels and codes match the mapping in InvestDetailsActivity, so choosing 银行贷款
                // gives code "5".
                final List<CommonListDialogEntity> list = new ArrayList<>();
                list.add(new CommonListDialogEntity("中央投资", "1"));
                list.add(new CommonListDialogEntity("省投资", "2"));
                list.add(new CommonListDialogEntity("市投资", "3"));
                list.add(new CommonListDialogEntity("县财政", "4"));
                list.add(new CommonListDialogEntity("银行贷款", "5"));
                list.add(new CommonListDialogEntity("企业自筹", "6"));
                list.add(new CommonListDialogEntity("其它资金", "7"));

                CommonListDialog dialog = new CommonListDialog(this, new InvestTypeSelectListener(this), list);
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                break;
            case R.id.tvTime:

                // The dialog opens on the current time value. Its buttons are looked up after
                // show(), once the dialog's content view exists.
                final DateChooseDialog timedialog = new DateChooseDialog(this, time);
                timedialog.show();
                timedialog.setCancelable(true);
                timedialog.setCanceledOnTouchOutside(true);
                timedialog.findViewById(R.id.btnSure).setOnClickListener(new InvestTimeSelectListener(this, timedialog));
                timedialog.findViewById(R.id.btnCancel).setOnClickListener(new InvestCancelListener(this, timedialog));

                break;
            case R.id.rlSubmit:
                // Only type and time are checked, type first; the amount fields may be empty and
                // are sent as empty strings.
                if (TextUtils.isEmpty(investType)) {
                    ToastUtils2.showToast("请选择投资类型");
                    return;
                }

                if (TextUtils.isEmpty(time)) {
                    ToastUtils2.showToast("请选择时间");
                    return;
                }

                String thisMonth = edtThisMonth.getText().toString().trim();
                String yearTotal = edtYearTotal.getText().toString().trim();
                String finishTotal = edtFinishTotal.getText().toString().trim();
                String nextMonthInvest = edtNextMonthInvest.getText().toString().trim();

                // A new list replaces any from an earlier submit, so a repeated submit still sends
                // exactly one entry.
                List<EseyyBasicInfoData.InvestsBean> investList = new ArrayList<>();
                EseyyBasicInfoData.InvestsBean bean = new EseyyBasicInfoData.InvestsBean();
                bean.setMonthComplete(thisMonth);
                bean.setNextMonthPlan(nextMonthInvest);
                bean.setStartingComplete(finishTotal);
                bean.setType(investType);
                bean.setYearComplete(yearTotal);

                investList.add(bean);

                basicInfo.setInvests(investList);

                // The screen stays open here; only a 6059 event closes it after submitting.
                new InvestInfoSubmitterA(this, basicInfo).submitInvest2();

                break;
        }
    }
}
