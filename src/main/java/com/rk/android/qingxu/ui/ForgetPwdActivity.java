/*
 * Resets a password in two asynchronous steps. operate checks the form and sends a user lookup.
 * The reply arrives in handleMessageEvent as code 3006, which either refuses (no user, or user
 * type "0") or sends the reset request. Code 3007 then reports success and closes the page. The
 * back button is handled by this class's own onClick, while the submit button is wired through the
 * binding.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.request.FindUserRequest;
import com.rk.android.qingxu.request.ForgetPasswordRequest;

/**
 * 类描述:重置密码
 */

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwdConfirm)
    EditText etPwdConfirm;

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected final void initViews()
    {
    }

    @Override
    protected final void initListeners()
    {
        // Only rlBack is wired here; the submit button gets its handler from the @OnClick binding.
        rlBack.setOnClickListener(this);
    }

    @Override
    protected final void handleMessageEvent(MessageEvent messageEvent)
    {
        int what = messageEvent.getMsgWhat();
        // Codes other than 3006 and 3007 are ignored.
        switch (what)
        {
            case 3006://查询用户结果
                // The message object is expected to be a User, and null means no user matched.
                User user = (User) messageEvent.getMsgObj();
                if (null == user)
                {
                    ToastUtils2.showToast("用户身份不存在");
                    return;
                }
                // Only user type "0" is blocked; a null type passes, because "0".equals(null) is
                // false.
                if ("0".equals(user.getUserType()))/**该身份不能重置密码*/
                {
                    ToastUtils2.showToast("此身份无法重置密码，请联系管理员");
                    return;
                }
                // The phone and password are read again from the fields when the reply arrives, so
                // edits made while the lookup was pending are what gets sent, and the confirmation
                // is not checked again.
                ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest(this,
                        etPhone.getText().toString(), etPwd.getText().toString());
                forgetPasswordRequest.forgetPassword();
                break;
            case 3007://重置密码成功
                ToastUtils2.showToast(getString(R.string.str_reset_success));
                // The page closes only after the server has confirmed the reset.
                finishWithSlideOut();
                break;
        }
    }

    @Override
    protected final void initData()
    {
        tvTitle.setText("重置密码");
    }

    @OnClick(R.id.btnOperate)
    public void operate()
    {
        // Raw text is used without trimming, so a phone number made only of spaces passes the
        // empty check.
        String loginNm = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        String confirm = etPwdConfirm.getText().toString();
        if (TextUtils.isEmpty(loginNm))
        {
            ToastUtils2.showToast(getString(R.string.str_loginNm_tip));
            return;
        }
        // An empty password or an empty confirmation shows the same message.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm))
        {
            ToastUtils2.showToast(getString(R.string.str_new_pwd_empty_tip));
            return;
        }
        // The empty checks run first, so this comparison only sees two non-empty strings: for
        // example "abc" and "abd" give the mismatch message and send no request.
        if (!confirm.equals(pwd))
        {
            ToastUtils2.showToast(getString(R.string.str_pwd_dif_tip));
            return;
        }
        /**需要先查用户是否存在*/
        FindUserRequest findUserRequest = new FindUserRequest(this, loginNm);
        // The lookup reply comes back later as message 3006, which is where the reset itself is
        // sent.
        findUserRequest.findUser2();
    }

    @Override
    public void onClick(View v)
    {
        // rlBack is the only id handled here, and it closes the page with the slide-out exit.
        switch (v.getId())
        {
            case R.id.rlBack:
                finishWithSlideOut();
                break;
        }
    }
}
