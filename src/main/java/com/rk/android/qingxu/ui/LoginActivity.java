/*
 * Takes a user name and password, refuses empty input with a toast, stops any running
 * SubmitStateService and hands the credentials to LoginLoader.login2. Results come back later as
 * message events: 3001 carrying a non-null User posts 1003 and closes the page, and 3007 fills
 * both fields with a name and password carried in the event. The back, forgot-password and
 * register views are routed through the same onClick.
 */
package com.rk.android.qingxu.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.request.LoginLoader;
import com.rk.android.qingxu.service.SubmitStateService;
import com.rk.android.qingxu.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.rlBack)
	RelativeLayout rlBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.rgType)
	RadioGroup rgType;
	@BindView(R.id.govRB)
	RadioButton govRB;
	@BindView(R.id.perRB)
	RadioButton perRB;
	@BindView(R.id.entRB)
	RadioButton entRB;
	@BindView(R.id.userNameET)
	EditText userNameET;
	@BindView(R.id.pwdET)
	EditText pwdET;
	@BindView(R.id.forgetPwdTV)
	TextView forgetPwdTV;
	@BindView(R.id.registerTV)
	TextView registerTV;
	@BindView(R.id.loginBtn)
	Button loginBtn;

	@Override
	protected final boolean isTitleBarEnabled() {
		return true;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected final void initViews() {
		tvTitle.setText(R.string.str_login);
	}

	@Override
	protected final void initData() {
		try {
			// Reads the saved user name twice; any failure while reading it is printed and leaves
			// the field empty.
			if (!TextUtils.isEmpty(UserPrefs.getUserName())) {
				userNameET.setText(UserPrefs.getUserName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void initListeners() {
		rlBack.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		forgetPwdTV.setOnClickListener(this);
		registerTV.setOnClickListener(this);
	}

	@Override
	protected final void handleMessageEvent(MessageEvent msgEvent) {
		int what = msgEvent.getMsgWhat();
		if (what == 3001) {
			User user = (User) msgEvent.getMsgObj();
			if (user != null) {
				// The posted user comes from UserPrefs, not from the event, so 1003 carries
				// whatever UserPrefs holds at this point.
				EventBus.getDefault().post(new MessageEvent<>(1003, UserPrefs.getUser()));
				finishWithSlideOut();
			}
		} else if (what == 3007) {
			// String.valueOf turns a null object into the text "null", so the fields are never set
			// from null.
			String readyLoginUserName = String.valueOf(msgEvent.getMsgObj());
			String readyLoginPwd = String.valueOf(msgEvent.getMsgObjOther());

			userNameET.setText(readyLoginUserName);
			// Moves the cursor to the end of the filled text.
			userNameET.setSelection(readyLoginUserName.length());

			pwdET.setText(readyLoginPwd);
			pwdET.setSelection(readyLoginPwd.length());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlBack:
			finishWithSlideOut();
			break;
		case R.id.forgetPwdTV:
			launchPage(ForgetPwdActivity.class);
			break;
		case R.id.registerTV:
			launchPage(RegisterActivity.class);
			break;
		case R.id.loginBtn:
			String userName = userNameET.getText().toString();
			String pwd = pwdET.getText().toString();
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
				ToastUtils2.showToast(getString(R.string.str_login_tip));
				break;
			}

			// Any running SubmitStateService is stopped through its static instance before a new
			// login starts.
			if (SubmitStateService.instance != null) {
				SubmitStateService.instance.onDestroy();
			}

			LoginLoader loginLoader = new LoginLoader(this, userName, pwd);
			loginLoader.login2();
			break;
		}
	}

}
