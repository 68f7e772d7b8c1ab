/*
 * Lets the user report one problem for a project passed in the intent. initData copies the project
 * id and name and the current user's department and identity into basicInfo. The problem type
 * comes from a list dialog and the date from a date dialog. The submit click checks the inputs,
 * attaches a one-item problem list and hands basicInfo to InvestInfoSubmitterC. When event 6060
 * arrives, the screen posts event 6068 and closes.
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
import com.rk.android.qingxu.request.InvestInfoSubmitterC;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.ui.view.CommonListDialog;
import com.rk.android.qingxu.ui.view.DateChooseDialog;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProblemNewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.etProjectImplement)
    EditText etProjectImplement;
    @BindView(R.id.etSolutions)
    EditText etSolutions;
    @BindView(R.id.tvProblemType)
    TextView tvProblemType;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private EseyyInfo info;
    /**
     * Today's date is the starting value of the date dialog, and it stays null if initData
     * returned early.
     */
    String currentDate;
    EseyyBasicInfoData basicInfo = new EseyyBasicInfoData();
    /**
     * Code of the chosen problem type. The field is package-visible and is not assigned in this
     * class, and submitting is refused while it is null or empty.
     */
    String problemType;

    @Override
    protected final void initData() {
        tvTitle.setText("问题上报");
        // The project must arrive as a Serializable EseyyInfo under "entity_key". Without it the
        // screen shows an error toast and closes before basicInfo is filled.
        info = (EseyyInfo) getIntent().getSerializableExtra("entity_key");
        if (info == null) {
            ToastUtils2.showToast("数据有误");
            finishWithSlideOut();
            return;
        }
        currentDate = DateUtils.getTodayDate();
        basicInfo.setBasicInfoId(info.getId());
        basicInfo.setBasicInfoName(info.getName());
        basicInfo.setCreateDepartmentId(UserPrefs.getDeptId());
        basicInfo.setCreateDepartmentName(UserPrefs.getDeptName());
        basicInfo.setCreateUserId(UserPrefs.getUserId());
        basicInfo.setCreateUserName(UserPrefs.getNickname());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.problem_new_activity;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        tvProblemType.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        rlSubmit.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 6060:
                ToastUtils2.showToast("上报成功");
                // Posts event 6068 on the default EventBus before closing, so any subscriber
                // learns that the report succeeded.
                EventBus.getDefault().post(new MessageEvent<>(6068));
                finishWithSlideOut();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
            case R.id.rlSubmit:
                String content = etProjectImplement.getText().toString().trim();
                String solutions = etSolutions.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure: problem type
                // first, then both text fields. Those fields were trimmed above, so input made
                // only of spaces counts as empty.
                if (TextUtils.isEmpty(problemType)) {
                    ToastUtils2.showToast("请选择问题类型");
                    return;
                }
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(solutions)) {
                    ToastUtils2.showToast("输入内容不能为空");
                    return;
                }
                List<EseyyBasicInfoData.ProblemsBean> problems = new ArrayList<>();
                EseyyBasicInfoData.ProblemsBean problem = new EseyyBasicInfoData.ProblemsBean();
                problem.setContent(content);
                problem.setSolve(solutions);
                problem.setProtype(problemType);
                problems.add(problem);
                // setProblems replaces the list each time, so a second submit sends basicInfo with
                // only the newest problem.
                basicInfo.setProblems(problems);
                InvestInfoSubmitterC submitter = new InvestInfoSubmitterC(this, basicInfo);
                submitter.submitInvest4();
                break;
            case R.id.tvProblemType:
                // Each entry pairs a label with a code from "1" to "4". The list and its dialog
                // are built anew on every tap.
                List<CommonListDialogEntity> partList = new ArrayList<>();
                partList.add(new CommonListDialogEntity("土地", "1"));
                partList.add(new CommonListDialogEntity("手续", "2"));
                partList.add(new CommonListDialogEntity("资金", "3"));
                partList.add(new CommonListDialogEntity("其他", "4"));
                CommonListDialog problemTypeDialog = new CommonListDialog(this,
                        new ProblemTypeSelectListener(this), partList);
                problemTypeDialog.show();
                problemTypeDialog.setCancelable(true);
                problemTypeDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.tvTime:
                DateChooseDialog chooseDialog = new DateChooseDialog(this, currentDate);
                chooseDialog.show();
                chooseDialog.setCancelable(true);
                chooseDialog.setCanceledOnTouchOutside(true);
                // The listeners go on the dialog's btnSure and btnCancel after show(). The
                // DateChooseDialog layout must contain both ids, or findViewById returns null and
                // this line throws.
                chooseDialog.findViewById(R.id.btnSure).setOnClickListener(new ProblemTimeSelectListener(this, chooseDialog));
                chooseDialog.findViewById(R.id.btnCancel).setOnClickListener(new ProblemDismissListener(this, chooseDialog));
                break;
        }
    }
}
