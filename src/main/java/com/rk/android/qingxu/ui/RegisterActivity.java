/*
 * Runs a two-step registration form whose current step is held in the button's own text: "下一步"
 * shows the personal-details layout and "确认" shows the account layout. Each tap of the button
 * reads every input and checks the current step's values. Step one then advances the layouts and
 * progress images; step two builds a parameter map for RegisterSubmitter. Both the title bar's
 * back control and the system back key undo step two before leaving. A 3004 message event,
 * delivered through handleMessageEvent, ends the flow by opening LoginActivity.
 */
package com.rk.android.qingxu.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.RegisterSubmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.register_layout1)
    LinearLayout register_layout1;
    @BindView(R.id.register_layout2)
    LinearLayout register_layout2;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.userNameET)
    EditText userNameET;
    @BindView(R.id.pwdET1)
    EditText pwdET1;
    @BindView(R.id.pwdET2)
    EditText pwdET2;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    /**
     * Step-one values, which are still needed when step two submits.
     */
    private String realName;
    private String idCard;
    private String phone;

    /**
     * Step-two values, refreshed from the inputs on every button tap.
     */
    private String account;
    private String password;
    private String passwordConfirm;

    @Override
    protected final int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected final void initViews() {
        tvTitle.setText("注册");
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    /**
     * Event 3004 is handled as a finished registration: the form closes and LoginActivity opens
     * with "other_key" set to "0". Other event codes are ignored.
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        switch (event.getMsgWhat()) {
            case 3004:
                ToastUtils2.showToast(getString(R.string.str_register_success));
                finish();
                Intent intent = new Intent();
                intent.putExtra("other_key", "0");
                launchIntent(LoginActivity.class, intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // From step two, back returns to step one by restoring the unfinished progress
                // images, swapping the layouts and resetting the button label, which is what marks
                // the step. From step one it leaves the activity.
                if (register_layout2.getVisibility() == View.VISIBLE) {
                    iv1.setImageResource(R.drawable.register_pro_normal1);
                    iv2.setImageResource(R.drawable.register_pro_normal2);
                    register_layout2.setVisibility(View.GONE);
                    register_layout1.setVisibility(View.VISIBLE);
                    btnRegister.setText("下一步");

                } else {
                    finishWithSlideOut();
                }
                break;
            case R.id.btnRegister:
                // All six inputs are read on every tap, whichever step is showing. A hidden
                // layout's inputs keep their text, so step two still submits step one's values.
                account = userNameET.getText().toString().trim();
                password = pwdET1.getText().toString().trim();
                passwordConfirm = pwdET2.getText().toString().trim();
                realName = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                idCard = etNum.getText().toString().trim();
                // The step is chosen by comparing the label with the exact strings set in this
                // class. Any other label makes a tap do nothing beyond the reads above.
                String action = btnRegister.getText().toString();
                if (action.equals("下一步")) {
                    // Emptiness is checked for all three fields before any format check, so the
                    // first toast names the first empty field. For example, a blank name with a
                    // malformed phone reports only the name.
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtils2.showToast("姓名不能为空");
                        return;
                    } else if (TextUtils.isEmpty(idCard)) {
                        ToastUtils2.showToast("身份证不能为空");
                        return;
                    } else if (TextUtils.isEmpty(phone)) {
                        ToastUtils2.showToast("手机号不能为空");
                        return;
                    } else if (!RegexUtils.isZh(realName)) {
                        ToastUtils2.showToast("请输入正确的名字");
                        return;
                    } else if (!RegexUtils.isIDCard15(idCard) && !RegexUtils.isIDCard18(idCard)) {
                        ToastUtils2.showToast("请输入正确的身份证");
                        return;
                    } else if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils2.showToast("请输入正确的手机号");
                        return;
                    } else {
                        // Valid step-one input moves to step two: the label becomes "确认", both
                        // progress images show their finished state and the layouts swap.
                        btnRegister.setText("确认");
                        iv1.setImageResource(R.drawable.register_pro_finish1);
                        iv2.setImageResource(R.drawable.register_pro_finish2);
                        register_layout1.setVisibility(View.GONE);
                        register_layout2.setVisibility(View.VISIBLE);
                    }
                } else if (action.equals("确认")) {
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils2.showToast("帐号不能为空");
                        return;
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtils2.showToast("密码不能为空");
                        return;
                    } else if (TextUtils.isEmpty(passwordConfirm)) {
                        ToastUtils2.showToast("密码不能为空");
                        return;
                    } else if (!password.equals(passwordConfirm)) {
                        ToastUtils2.showToast("两次输入的密码不一致");
                        return;
                    } else {
                        // "type" is always sent as "2"; the other keys carry the trimmed input
                        // from both steps.
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "2");
                        map.put("loginNm", account);
                        map.put("password", password);
                        map.put("userName", realName);
                        map.put("mobile", phone);
                        map.put("sfCard", idCard);
                        new RegisterSubmitter(this, map).submitRegister();
                    }
                }

                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the title bar's back control.
        if (register_layout2.getVisibility() == View.VISIBLE) {
            iv1.setImageResource(R.drawable.register_pro_normal1);
            iv2.setImageResource(R.drawable.register_pro_normal2);
            register_layout2.setVisibility(View.GONE);
            register_layout1.setVisibility(View.VISIBLE);
            btnRegister.setText("下一步");

        } else {
            finishWithSlideOut();
        }

    }
}
