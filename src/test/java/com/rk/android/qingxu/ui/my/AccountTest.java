/*
 * Drives the account screens under Robolectric, with a StubServer field the tests use to seed and
 * check users. Each test starts from the main screen or opens a screen directly, taps through
 * login, registration, password change, password reset or the 我的 tab, and checks toasts, tab
 * labels, menu entries and the users table in server.store. MyUpdateTest shares the static helpers
 * startMain, myTab, tabs, clickMenu and type. startMain and myTab empty the queue of started
 * activities, so a later AppTestSupport.nextStarted call returns the screen opened by the test's
 * own tap. Tests that change passwords create users through newUser, so the seeded accounts keep
 * theirs.
 */
package com.rk.android.qingxu.ui.my;

import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static com.rk.android.qingxu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.SettingEntity;
import com.rk.android.qingxu.ui.ForgetPwdActivity;
import com.rk.android.qingxu.ui.LoginActivity;
import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.ui.RegisterActivity;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/**
 * Accounts from the main screen: logging in (wrong password, empty fields), the tabs each user type
 * gets, logging out, registering, changing and resetting the password, the user's own page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final TestRule session = AppTestSupport.session(null);
    /**
     * JUnit builds a new instance for each test, so this initializer calls StubServer.start once
     * per test; tests insert into and read from its store directly.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() throws Exception {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        type(login, R.id.userNameET, "zhangwei");
        type(login, R.id.pwdET, "wrong");
        login.findViewById(R.id.loginBtn).performClick();
        // The refusal arrives with the server's reply, so the test polls for the toast for up to
        // 10 s instead of reading it at once.
        assertTrue(waitFor(() -> "用户名或密码错误".equals(toast()), 10000));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtil.isLoggedIn());
        // The tab bar still has only the two logged-out entries, which shows the failed login
        // changed nothing on the main screen.
        assertEquals(Arrays.asList("首页", "我的"), tabs(main));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin(startMain());
        type(login, R.id.userNameET, "zhangwei");
        login.findViewById(R.id.loginBtn).performClick();
        // Only the user name was filled. The toast is read without waiting, so the refusal must
        // already be shown when performClick returns.
        assertEquals("请输入用户名和密码", toast());
        assertNull(ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent
        assertFalse(LoginUtil.isLoggedIn());
    }

    @Test
    public void governmentUserGetsFourTabsAndTheirNameOnMyTab() throws Exception {
        MainActivity main = startMain();
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // The tab bar grows from two to four entries once the login reaches the main screen, so
        // the test waits for the count before comparing labels.
        assertTrue(waitFor(() -> tabs(main).size() == 4, 5000));
        assertEquals(Arrays.asList("首页", "服务", "通讯录", "我的"), tabs(main));
        MyFragment my = myTab(main);
        assertEquals("张伟", ((TextView) my.getView().findViewById(R.id.userNameTV)).getText().toString());
        assertEquals(Arrays.asList("好友分享", "修改密码", "意见反馈", "关于我们"), menu(my));
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.btnLoginOut).getVisibility());
    }

    @Test
    public void loggedOutTabsShowTheHomeAndMyIcons() throws Exception {
        TabLayout tabs = startMain().findViewById(R.id.tablayout);
        ImageView home = tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_img);
        ImageView my = tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_img);
        // getCreatedFromResId reports which drawable resource the icon came from, so the check
        // needs no bitmap comparison.
        assertEquals(R.drawable.selector_tab_home, shadowOf(home.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.selector_tab_my, shadowOf(my.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logoutReturnsToTheLoggedOutTabs() throws Exception {
        MainActivity main = startMain();
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        assertTrue(waitFor(() -> tabs(main).size() == 4, 5000));
        MyFragment my = myTab(main);
        my.getView().findViewById(R.id.btnLoginOut).performClick();
        // Logout first asks for confirmation. The latest dialog is that question, and only its
        // positive button goes on to log out.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // The labels are compared to the exact logged-out pair, not just counted, so a leftover
        // tab would fail the test.
        assertTrue(waitFor(() -> tabs(main).equals(Arrays.asList("首页", "我的")), 5000));
        assertFalse(LoginUtil.isLoggedIn());
        // The 我的 fragment is fetched again through myTab rather than reusing the reference taken
        // before logout.
        my = myTab(main);
        assertEquals("点击登录", ((TextView) my.getView().findViewById(R.id.userNameTV)).getText().toString());
        assertEquals(Arrays.asList("好友分享", "关于我们"), menu(my));
        assertEquals(View.GONE, my.getView().findViewById(R.id.btnLoginOut).getVisibility());
    }

    @Test
    public void registeredUserCanLogIn() throws Exception {
        LoginActivity login = openLogin(startMain());
        login.findViewById(R.id.registerTV).performClick();
        RegisterActivity register = launch(AppTestSupport.nextStarted(1000));
        // System.nanoTime keeps account and mobile apart across runs. The mobile is 139 plus the
        // last eight digits, zero-padded: nanoTime 1234567890123 % 100000000 = 67890123, giving
        // 13967890123, eleven digits.
        String account = "reg" + System.nanoTime();
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        fillStepOne(register, mobile);
        register.findViewById(R.id.btnRegister).performClick();
        // The first tap only validates step one and shows the second layout; the second tap on the
        // same button submits the account.
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_layout2).getVisibility());
        type(register, R.id.userNameET, account);
        type(register, R.id.pwdET1, "abc123");
        type(register, R.id.pwdET2, "abc123");
        register.findViewById(R.id.btnRegister).performClick();

        assertTrue(waitFor(register::isFinishing, 10000));
        assertEquals("注册成功", toast());
        // A successful registration starts the login screen after finishing itself.
        Intent back = AppTestSupport.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        JsonObject stored = server.store.first("users", "loginNm", account);
        // The stored name is the one fillStepOne typed, and the mobile is the generated one.
        assertEquals("王芳", stored.get("userName").getAsString());
        assertEquals(mobile, stored.get("mobile").getAsString());

        assertTrue(AppTestSupport.login(account, "abc123"));
        // A self-registered account is stored with user type "3", the same type newUser("3")
        // creates and that gets three tabs in changedPasswordIsStoredAndLogsIn.
        assertEquals("3", UserPrefs.getUser().getUserType());
    }

    @Test
    public void registerChecksEachStepAndShowsTheServerRefusal() throws Exception {
        // Registration is opened directly, without the main or login screen before it.
        RegisterActivity register = launch(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        View next = register.findViewById(R.id.btnRegister);
        next.performClick();
        assertEquals("姓名不能为空", toast());
        // With the name filled, the check moves on to the phone; "12345" is too short to pass.
        fillStepOne(register, "12345");
        next.performClick();
        assertEquals("请输入正确的手机号", toast());
        // A Latin name passes the empty check but fails the name check, which now stops the step.
        type(register, R.id.etName, "Wang");
        next.performClick();
        assertEquals("请输入正确的名字", toast());
        // Every refusal so far kept step one on screen; the second layout was never shown.
        assertEquals(View.GONE, register.findViewById(R.id.register_layout2).getVisibility());

        fillStepOne(register, "13700000009");
        next.performClick();
        // "zhangwei" already exists in the store, so this valid form reaches the server and is
        // refused there.
        type(register, R.id.userNameET, "zhangwei");
        type(register, R.id.pwdET1, "abc123");
        type(register, R.id.pwdET2, "abc124");
        // The passwords differ in their last character; the mismatch is caught before any request,
        // since the toast is read at once.
        next.performClick();
        assertEquals("两次输入的密码不一致", toast());
        type(register, R.id.pwdET2, "abc123");
        next.performClick();
        assertTrue(waitFor(() -> "该账号已被注册".equals(toast()), 10000));
        assertFalse(register.isFinishing());

        register.onBackPressed(); // from step two back to step one
        assertEquals(View.VISIBLE, register.findViewById(R.id.register_layout1).getVisibility());
        // Going back also restores the button's step-one label.
        assertEquals("下一步", ((TextView) next).getText().toString());
    }

    @Test
    public void changedPasswordIsStoredAndLogsIn() throws Exception {
        // A type "3" user, whose tab bar has three entries rather than four.
        String name = newUser("3");
        MainActivity main = startMain();
        assertTrue(AppTestSupport.login(name, "123456"));
        assertTrue(waitFor(() -> tabs(main).size() == 3, 5000));
        ModifyPwdActivity modify = launch(clickMenu(myTab(main), "修改密码"));
        type(modify, R.id.etInitPwd, "123456");
        type(modify, R.id.etNewPwd, "654321");
        type(modify, R.id.etEnsurePwd, "654321");
        modify.findViewById(R.id.rlOperateTxt).performClick();
        assertTrue(waitFor(modify::isFinishing, 10000));
        assertEquals("修改成功", toast());
        // The store keeps the password field as the typed string, so the new value is compared
        // directly. Logging out and in again then proves the server accepts it.
        assertEquals("654321", server.store.first("users", "loginNm", name).get("password").getAsString());
        LoginUtil.logout();
        assertTrue(AppTestSupport.login(name, "654321"));
    }

    @Test
    public void modifyPasswordChecksTheFieldsBeforeSending() throws Exception {
        String name = newUser("3");
        assertTrue(AppTestSupport.login(name, "123456"));
        // Opened straight after login, without the main screen; the screen relies only on the
        // logged-in session.
        ModifyPwdActivity modify = launch(new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class));
        View submit = modify.findViewById(R.id.rlOperateTxt);
        type(modify, R.id.etInitPwd, "123456");
        submit.performClick();
        // Only the old password is filled, so the completeness check refuses before the others
        // run.
        assertEquals("请填写完整信息", toast());
        type(modify, R.id.etInitPwd, "111111");
        type(modify, R.id.etNewPwd, "654321");
        type(modify, R.id.etEnsurePwd, "654321");
        submit.performClick();
        // The wrong original password is refused without waiting, so this comparison happens
        // before any request.
        assertEquals("请输入正确的原始密码", toast());
        type(modify, R.id.etInitPwd, "123456");
        type(modify, R.id.etEnsurePwd, "654320");
        submit.performClick();
        // Correct original password, but the confirmation differs in one digit.
        assertEquals("两次输入的密码不一致", toast());
        // Idles 300 ms so any request a refusal had sent could finish before checking that the
        // screen stayed open and the stored password is unchanged.
        AppTestSupport.idle(300);
        assertFalse(modify.isFinishing());
        assertEquals("123456", server.store.first("users", "loginNm", name).get("password").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetForAKnownUserOnly() throws Exception {
        LoginActivity login = openLogin(startMain());
        login.findViewById(R.id.forgetPwdTV).performClick();
        ForgetPwdActivity forget = launch(AppTestSupport.nextStarted(1000));
        // A nanoTime-based name that no stored user has, so the server answers that the identity
        // does not exist.
        type(forget, R.id.etPhone, "nobody" + System.nanoTime());
        type(forget, R.id.etPwd, "xyz789");
        type(forget, R.id.etPwdConfirm, "xyz789");
        forget.findViewById(R.id.btnOperate).performClick();
        assertTrue(waitFor(() -> "用户身份不存在".equals(toast()), 10000));

        // A type "0" user exists, but the server refuses to reset its password, and the store
        // keeps the old one.
        String admin = newUser("0");
        type(forget, R.id.etPhone, admin);
        forget.findViewById(R.id.btnOperate).performClick();
        assertTrue(waitFor(() -> "此身份无法重置密码，请联系管理员".equals(toast()), 10000));
        assertEquals("123456", server.store.first("users", "loginNm", admin).get("password").getAsString());

        // A type "3" user is reset: the form reuses the passwords typed earlier and only the name
        // changes.
        String name = newUser("3");
        type(forget, R.id.etPhone, name);
        forget.findViewById(R.id.btnOperate).performClick();
        assertTrue(waitFor(forget::isFinishing, 10000));
        assertEquals("重置密码成功", toast());
        assertEquals("xyz789", server.store.first("users", "loginNm", name).get("password").getAsString());
        // the login screen is filled with the new credentials
        assertEquals(name, ((EditText) login.findViewById(R.id.userNameET)).getText().toString());
        assertEquals("xyz789", ((EditText) login.findViewById(R.id.pwdET)).getText().toString());
    }

    @Test
    public void avatarOpensLoginOrTheUsersOwnPage() throws Exception {
        MainActivity main = startMain();
        myTab(main).getView().findViewById(R.id.ivAvatar).performClick();
        // Logged out, the avatar opens the login screen instead of the user page.
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(1000).getComponent().getClassName());

        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        assertTrue(waitFor(() -> tabs(main).size() == 4, 5000));
        myTab(main).getView().findViewById(R.id.ivAvatar).performClick();
        UserInfoActivity info = launch(AppTestSupport.nextStarted(1000));
        assertEquals("张伟", ((TextView) info.findViewById(R.id.tvName)).getText().toString());
        // The user page shows the seeded profile of zhangwei: name, ID number and email.
        assertEquals("140121198503120015", ((TextView) info.findViewById(R.id.tvSfCard)).getText().toString());
        assertEquals("zhangwei@qingxu.example", ((TextView) info.findViewById(R.id.tvEmail)).getText().toString());
    }

    // ---- helpers (MyUpdateTest uses some of them) ----

    /** The main screen as the splash opens it (MyUpdateTest uses it too). */
    static MainActivity startMain() {
        // Idles 300 ms so the main screen settles, then empties the started-activity queue so
        // nextStarted only sees screens opened afterwards.
        MainActivity main = AppTestSupport.openMain();
        AppTestSupport.idle(300);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Opens the login screen from 我的 (tapping the name), as a logged-out user does. */
    private static LoginActivity openLogin(MainActivity main) throws Exception {
        myTab(main).getView().findViewById(R.id.userNameTV).performClick();
        return launch(AppTestSupport.nextStarted(1000));
    }

    /** Selects the last tab (我的) and returns its fragment. */
    static MyFragment myTab(MainActivity main) {
        // The 我的 tab is always the last one: index 1 of 2 when logged out, index 3 of 4 for
        // zhangwei.
        MyFragment my = AppTestSupport.tab(main, ((TabLayout) main.findViewById(R.id.tablayout)).getTabCount() - 1);
        // Cleared again so the caller's next nextStarted returns only what its own tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return my;
    }

    /**
     * Reads each tab's label from the tv_name view in its custom view, in tab order.
     */
    static List<String> tabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /**
     * Lists the names of the 我的 menu entries. Positions below getHeaderViewsCount are header rows,
     * so reading starts after them; every later item is a SettingEntity.
     */
    private static List<String> menu(MyFragment my) {
        ListView list = (ListView) ((PullToRefreshListView) my.getView().findViewById(R.id.itemPLV)).getRefreshableView();
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            out.add(((SettingEntity) list.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    /** Taps the entry of the 我的 list; the screen it starts. */
    static Intent clickMenu(MyFragment my, String name) {
        ListView list = (ListView) ((PullToRefreshListView) my.getView().findViewById(R.id.itemPLV)).getRefreshableView();
        // menu indexes only data rows, while list positions include the headers, so the header
        // count is added back. With one header, "修改密码" at menu index 1 is position 2.
        int pos = list.getHeaderViewsCount() + menu(my).indexOf(name);
        // performItemClick needs a row view, so a fresh one is built from the adapter for that
        // position.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        return AppTestSupport.nextStarted(1000);
    }

    /** A new user of this type (password 123456); its login name. */
    private String newUser(String userType) {
        // Inserts the user straight into the users table, skipping registration. The nanoTime name
        // keeps users from different calls and runs apart.
        JsonObject u = new JsonObject();
        String name = "u" + System.nanoTime();
        u.addProperty("loginNm", name);
        u.addProperty("password", "123456");
        u.addProperty("userName", "测试用户");
        u.addProperty("userType", userType);
        server.store.insert("users", u);
        return name;
    }

    /**
     * Name and ID number are fixed valid values; only the mobile varies, so each test picks which
     * phone check to hit.
     */
    private static void fillStepOne(RegisterActivity register, String mobile) {
        type(register, R.id.etName, "王芳");
        type(register, R.id.etNum, "140121199001011234");
        type(register, R.id.etPhone, mobile);
    }

    /**
     * Sets the text directly, without key events, which the validation on each screen reads on the
     * next click.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
