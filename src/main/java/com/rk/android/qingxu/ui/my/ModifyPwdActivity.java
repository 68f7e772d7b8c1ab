/*
 * Lets the user change their password. Tapping the title bar text button checks the three input
 * fields on the device and, if every check passes, hands the new password to a PasswordChanger.
 * The outcome comes back only through handleMessageEvent: 1005 shows success and closes the
 * screen, while 1006 shows a failure toast and leaves the form filled in for another try.
 * initViews makes the text button visible, and initListeners turns it into the submit action.
 */
package com.rk.android.qingxu.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.request.PasswordChanger;
import com.rk.android.qingxu.ui.BaseActivity;
import com.rk.android.qingxu.util.UserPrefs;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBarView)
    View statusBarView;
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
    @BindView(R.id.etInitPwd)
    EditText etInitPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etEnsurePwd)
    EditText etEnsurePwd;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_modifypwd;
    }

    /**
     * 进行某些View对象的初始化操作
     */
    @Override
    protected final void initViews() {
        // The title bar's text button is hidden unless shown here; it becomes the submit button.
        rlOperateTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化数据。
     */
    @Override
    protected final void initData() {
        tvTitle.setText(getString(R.string.str_modify_pwd));
        tvOperate.setText(getString(R.string.str_submit));
    }


    /**
     * 为View对象进行事件绑定操作
     */
    @Override
    protected final void initListeners() {
        rlBack.setOnClickListener(this);
        rlOperateTxt.setOnClickListener(this);
    }

    /**
     * 处理接收到的MessageEvent消息的回调函数
     *
     * @param event 接收到的MessageEvent对象实例
     */
    @Override
    protected final void handleMessageEvent(MessageEvent event) {
        // A null event is ignored before reading its code.
        if (event == null)return;
        switch (event.getMsgWhat()) {
            case 1005:
                ToastUtils2.showToast(getString(R.string.str_modify_success));
                finishWithSlideOut();
                break;
            case 1006:
                ToastUtils2.showToast(getString(R.string.str_modify_failed));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rlBack) {
            finishWithSlideOut();
        } else if (i == R.id.rlOperateTxt) {
            String orgPwd = etInitPwd.getText().toString();
            String newPwd = etNewPwd.getText().toString();
            String ensurePwd = etEnsurePwd.getText().toString();
            // The checks run in a fixed order and each one returns after its toast, so only the
            // first failure is reported; with an empty original field and mismatched new
            // passwords, only the "not full" toast appears.
            if (TextUtils.isEmpty(orgPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(ensurePwd)) {
                ToastUtils2.showToast(getString(R.string.str_not_full));
                return;
            }
            // Exact, case-sensitive match against the locally stored password with no trimming, so
            // "abc " does not match "abc".
            if (!orgPwd.equals(UserPrefs.getPassword())) {
                ToastUtils2.showToast("请输入正确的原始密码");
                return;
            }
            if (!newPwd.equals(ensurePwd)) {
                ToastUtils2.showToast("两次输入的密码不一致");
                return;
            }
            // The network is checked last, so input mistakes are reported even when offline.
            if (!AndroidUtil.isNetworkAvailable()) {
                ToastUtils2.showToast(getString(R.string.str_connectivity_failed));
                return;
            }
            // At this point ensurePwd equals newPwd, so the confirmed value is the one submitted.
            new PasswordChanger(this,ensurePwd).submitPasswordChange();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }
}
