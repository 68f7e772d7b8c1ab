/*
 * Logs a user in with a name and password, stores the returned profile and menu names in
 * UserPrefs, and reports the result over EventBus. login2() checks the network and sends the login
 * call, together with the app's package name, through RetrofitUtil. success() parses the JSON body
 * into a UserMenu, saves the profile fields, builds a comma-joined list of menu names, and then
 * posts 3001 with the User. failed() posts 3002 and toasts the error.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rk.android.library.entity.MessageEvent;
import com.rk.android.library.util.AndroidUtil;
import com.rk.android.library.util.ToastUtils2;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.Menu;
import com.rk.android.qingxu.entity.User;
import com.rk.android.qingxu.entity.UserMenu;
import com.rk.android.qingxu.http.RKResponse;
import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;
import com.rk.android.qingxu.http.ResponseCallBack;
import com.rk.android.qingxu.http.RetrofitUtil;
import com.rk.android.qingxu.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginRequest implements ResponseCallBack {
	private Activity activity;
	private boolean showDialog;
	private String username;
	private String password;

	public LoginRequest(Activity aty, boolean sd, String un, String pw) {
		this.activity = aty;
		this.showDialog = sd;
		this.username = un;
		this.password = pw;
	}

	public void login2() {
		try {
			if (AndroidUtil.isNetworkAvailable()) {
				RetrofitUtil retrofitUtil = new RetrofitUtil(activity, showDialog);
				retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().create(RequestService.class)
								.login(username, password, activity.getPackageName()),
						this);
			} else {
				// Being offline is reported through failed() with a fixed message, so listeners
				// still get 3002.
				failed(null, "网络暂时无法链接", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			failed(null, e.getMessage(), null);
		}
	}

	@Override
	public void failed(String code, String errorMsg, Object result) {
		EventBus.getDefault().post(new MessageEvent(3002));
		// A null or empty message falls back to str_login_failed.
		ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.str_login_failed) : errorMsg);
	}

	@Override
	public void success(RKResponse response) {
		Gson gson = new Gson();
		// getVal() holds the raw JSON text, which is parsed here into the user and the menu tree
		// together.
		UserMenu userMenu = gson.fromJson(response.getVal(), UserMenu.class);

		User user = userMenu.getUser();
		UserPrefs.setUser(user);
		// The stored password and, below, the stored user name are the values passed to the
		// constructor, not values from the server.
		UserPrefs.setPassword(password);
		UserPrefs.setMobile(user.getMobile());
		UserPrefs.setNickname(user.getUserName());
		UserPrefs.setIdCard(user.getIdCard());
		UserPrefs.setUserId(user.getId());
		UserPrefs.setDeptId(user.getDeptId());
		UserPrefs.setDeptName(user.getDeptNm());
		UserPrefs.setUserName(username);

		List<Menu> userMenuList = userMenu.getMenu();
		// A null or empty menu list stores an empty menu index, which overwrites any earlier one.
		if (userMenuList != null && userMenuList.size() != 0) {
			List<Menu> menus = new ArrayList<>();
			for (int i = 0; i < userMenuList.size(); i++) {
				// Only entries whose bh is "1" contribute, and because of clear(), the children of
				// the last match win when several entries match.
				if (userMenuList.get(i).getBh().equals("1")) {
					menus.clear();
					menus.addAll(userMenuList.get(i).getList());
				}
			}

			String menuIndex = "";
			// Null entries and blank names are skipped, and names are joined with no trailing
			// comma, so A, B and C give "A,B,C".
			for (Menu menu : menus) {
				if (menu != null && !TextUtils.isEmpty(menu.getName())) {
					if (TextUtils.isEmpty(menuIndex)) {
						menuIndex = menu.getName();
					} else {
						menuIndex = menuIndex + "," + menu.getName();
					}
				}
			}

			UserPrefs.setMenuIndex(menuIndex);
		} else {
			UserPrefs.setMenuIndex("");
		}

		// Posted only after every UserPrefs write above has been issued.
		EventBus.getDefault().post(new MessageEvent(3001, user));
	}
}
