/*
 * Logs a user in and caches the returned profile and menu names in UserPrefs. login2 sends the
 * user name, password and the app's package name with this object as callback. success decodes the
 * reply into a UserMenu, writes the user's fields plus the entered user name and password, builds
 * a comma-separated string of menu names and posts event 3001 carrying the User. failed posts
 * event 3002 and shows a toast.
 */
package com.rk.android.qingxu.request;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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

import retrofit2.Call;

/**
 * 用户登录接口调用
 */

public final class LoginLoader implements ResponseCallBack {

    /** 用户名 */
    private String username;

    /** 密码 */
    private String password;

    private Activity activity;

    private boolean showLoading;

    public LoginLoader(Activity activity, String username, String password) {
        this.activity = activity;
        // Fixed to true, so a loading indicator is requested for the login call.
        this.showLoading = true;
        this.username = username;
        this.password = password;
    }

    /*** 执行登录接口 */
    public final void login2() {
        try {
            if (AndroidUtil.isNetworkAvailable()) {
                RetrofitUtil<UserMenu> retrofitUtil = new RetrofitUtil<>(activity, showLoading);
                // The third login argument is the package name taken from the activity.
                Call<String> call = RequestUtil.getInstance().requestService().create(RequestService.class)
                        .login(username, password, activity.getPackageName());
                retrofitUtil.sendRequest(call, this);
            } else {
                failed(null, "网络暂时无法链接", null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            failed(null, e.getMessage(), null);
        }
    }

    @Override
    public void success(RKResponse responses) {
        Gson gson = new Gson();
        UserMenu userMenu = gson.fromJson(responses.getVal(), UserMenu.class);
        User user = userMenu.getUser();
        //用户信息保存
        UserPrefs.setUser(user);
        // The stored password and, further down, the user name are the values the caller entered,
        // not values read from the reply.
        UserPrefs.setPassword(password);
        UserPrefs.setMobile(user.getMobile());
        UserPrefs.setNickname(user.getUserName());
        UserPrefs.setIdCard(user.getIdCard());
        UserPrefs.setUserId(user.getId());
        UserPrefs.setDeptId(user.getDeptId());
        UserPrefs.setDeptName(user.getDeptNm());
        UserPrefs.setUserName(username);
        //菜单名称保存
        List<Menu> menuList = userMenu.getMenu();
        // A null or empty menu list stores an empty string as the menu index.
        if (menuList != null && menuList.size() != 0) {
            List<Menu> list = new ArrayList<>();
            // Each top-level menu whose bh is "1" replaces the list with its children, so the last
            // such entry wins: for entries 1:{A,B}, 2:{X}, 1:{C} the list ends as [C].
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getBh().equals("1")) {
                    list.clear();
                    list.addAll(menuList.get(i).getList());
                }
            }
            String s = "";
            // Null entries and entries with a null or empty name are skipped, and names are joined
            // by commas with no leading comma: [A, null, "", B] gives "A,B".
            for (Menu menu : list) {
                if (menu != null && !TextUtils.isEmpty(menu.getName())) {
                    if (TextUtils.isEmpty(s)) {
                        s = menu.getName();
                    } else {
                        s = s + "," + menu.getName();
                    }
                }
            }
            UserPrefs.setMenuIndex(s);
        } else {
            UserPrefs.setMenuIndex("");
        }
        // Posted only after every preference write above.
        EventBus.getDefault().post(new MessageEvent<>(3001, user));
    }

    @Override
    public void failed(String code, String message, Object tag) {
        // The failure event is posted before the toast; a null or empty message shows
        // str_login_failed.
        EventBus.getDefault().post(new MessageEvent<>(3002));
        ToastUtils2.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_login_failed) : message);
    }
}
