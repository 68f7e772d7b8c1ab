/*
 * Robolectric tests that drive the app's HMS push receiver by broadcasting token and pass-through
 * message intents to it. Each test then checks what reached the StubServer store, which
 * notifications were posted under which ids, and which activities a notification's content intent
 * starts. The push helper calls send and then fetches the posted notification, so every tap test
 * reads only what its own tap starts. The last tests start SubmitStateService from the main screen
 * and exercise the draft and task content providers directly through the application's
 * ContentResolver.
 */
package com.rk.android.qingxu.receiver;

import static com.rk.android.qingxu.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.db.SubmitDBUtil;
import com.rk.android.qingxu.db.TaskProvider;
import com.rk.android.qingxu.entity.ecological.ReportInfo;
import com.rk.android.qingxu.service.SubmitStateService;
import com.rk.android.qingxu.ui.GovBrowserCordovaActivity;
import com.rk.android.qingxu.ui.LoginActivity;
import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.ui.WelcomeActivity;
import com.rk.android.qingxu.ui.service.environment.TaskDetailsActivity;
import com.rk.android.qingxu.util.LoginUtil;
import com.rk.android.qingxu.util.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.util.Collections;
import java.util.List;

import server.StubServer;

/**
 * Push (HMS stand-in token and pass-through messages, notifications and their taps) and the
 * background parts: the services, the providers behind the drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushBackgroundTest {

    /**
     * The rule is given null here, unlike AddressBookTest, which passes a login name; tests that
     * need a user call AppTestSupport.login themselves, and the logged-out cases call
     * LoginUtil.logout first.
     */
    @Rule
    public final TestRule session = AppTestSupport.session(null);
    /**
     * One StubServer per test instance; tests read server.store directly to see what the app
     * uploaded.
     */
    private final StubServer server = StubServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenFromTheHmsStandInIsStoredForTheLoggedInUser() {
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // The time is taken before the main screen opens, so the wait below only accepts a token
        // row written during this test and not one left in the store by an earlier run.
        long opened = System.currentTimeMillis();
        AppTestSupport.openMain();
        // the main screen stores the token its HMS connection brings first: the one sent after it is to stay
        assertTrue(AppTestSupport.waitFor(() -> {
            JsonObject row = server.store.first("push_tokens", "userId", "1001");
            return row != null && row.get("time").getAsLong() >= opened;
        }, 10000));
        // nanoTime makes the token unique, so the match on deviceToken below cannot be met by an
        // older row.
        String token = "hms-" + System.nanoTime();
        // setPackage confines the broadcast to this app's receivers; the token travels in the
        // "token" extra.
        app.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(app.getPackageName()).putExtra("token", token));
        assertTrue(AppTestSupport.waitFor(() -> {
            JsonObject row = server.store.first("push_tokens", "userId", "1001");
            return row != null && token.equals(row.get("deviceToken").getAsString());
        }, 10000));
        // Looking the row up by the new token, not by userId, checks that the same row also
        // carries the login name.
        assertEquals("zhangwei", server.store.first("push_tokens", "deviceToken", token).get("userName").getAsString());
    }

    /**
     * The two notifications are posted under different ids (2 and 3); the test fails if the older
     * one's tap opens the newer event, so each content intent must keep its own eventId.
     */
    @Test
    public void eachEventNotificationOpensItsOwnEventsDetails() throws Exception {
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // content is itself a JSON string nested in the message, hence the doubled escapes; every
        // push call in this file passes the message's type as the id, e.g. type 2 is read back
        // under id 2.
        Notification older = push("{\"type\":2,\"title\":\"新的环境事件\",\"tipMsg\":\"清源镇有待办\",\"content\":\"{\\\"eventId\\\":\\\"e3\\\"}\"}", 2);
        assertEquals("新的环境事件", older.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("清源镇有待办", older.extras.getString(Notification.EXTRA_TEXT));
        Notification newer = push("{\"type\":3,\"title\":\"事件\",\"tipMsg\":\"待办\",\"content\":\"{\\\"eventId\\\":\\\"e5\\\"}\"}", 3);

        older.contentIntent.send();
        // The expected titles are the ones the stub server holds for events e3 and e5.
        assertEquals("东于镇烧烤店油烟直排", detailsTitle(AppTestSupport.nextStarted(2000)));
        newer.contentIntent.send();
        assertEquals("马峪乡企业废气异味", detailsTitle(AppTestSupport.nextStarted(2000)));
    }

    @Test
    public void eventNotificationWithoutContentOpensNothing() throws Exception {
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // With no content key the message still posts a notification, but the tap must start
        // nothing within 1000 ms, so nextStarted returns null.
        Notification n = push("{\"type\":2,\"title\":\"新的环境事件\",\"tipMsg\":\"清源镇有待办\"}", 2);
        n.contentIntent.send();
        assertNull(AppTestSupport.nextStarted(1000));
    }

    @Test
    public void oaMessageOpensTheToDoFormInTheGovernmentBrowser() throws Exception {
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // openMainWithSid leaves an OA sid in UserPrefs; the next assertion checks the server's
        // oa_sessions table maps that sid back to the user.
        AppTestSupport.openMainWithSid();
        String sid = UserPrefs.getLoginSid();
        assertEquals("zhangwei", server.store.first("oa_sessions", "sid", sid).get("loginNm").getAsString());
        // Type 1 carries taskInstId, processInstId, openState and titleName in its content; they
        // reappear as query parameters in the URL checked below, in the order openState,
        // taskInstId, processInstId, then sid.
        Notification n = push("{\"type\":1,\"title\":\"OA待办\",\"tipMsg\":\"请审批\",\"content\":"
                + "\"{\\\"taskInstId\\\":\\\"T7\\\",\\\"processInstId\\\":\\\"P3\\\",\\\"openState\\\":\\\"1\\\",\\\"titleName\\\":\\\"公文审批\\\"}\"}", 1);
        n.contentIntent.send();
        Intent browser = AppTestSupport.nextStarted(2000);
        assertEquals(GovBrowserCordovaActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("公文审批", browser.getStringExtra("browser_title"));
        // The URL itself is the failure message, and only its tail is compared, so the host part
        // is not fixed by this test.
        assertTrue(browser.getStringExtra("browser_url"),
                browser.getStringExtra("browser_url").endsWith("cmd=CLIENT_BPM_FORM_MAIN_PAGE_OPEN&openState=1&taskInstId=T7&processInstId=P3&sid=" + sid));
        // the Cordova shell shows the title and loads the form
        Activity form = launch(browser);
        assertEquals("公文审批", AppTestSupport.text(form, R.id.tvTitle));
        // The web view is found by type under the decor view; its last loaded URL must equal the
        // extra exactly.
        assertEquals(browser.getStringExtra("browser_url"),
                shadowOf(AppTestSupport.first(form.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void messagesThatAreNotShown() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // logged out: neither the token nor a message is taken
        LoginUtil.logout();
        // The count is taken after logout, so any row added by the token broadcast would change
        // it.
        int tokens = server.store.table("push_tokens").size();
        app.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(app.getPackageName()).putExtra("token", "t-" + System.nanoTime()));
        // A type 3 message while logged out; absence is checked under id 3 below.
        send("{\"type\":3,\"title\":\"事件\",\"tipMsg\":\"待办\",\"content\":\"{}\"}");
        // 300 ms of idling gives the receiver and any upload the chance to run before the counts
        // are compared.
        AppTestSupport.idle(300);
        assertEquals(tokens, server.store.table("push_tokens").size());
        assertNull(shadowOf(nm).getNotification(3));

        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // After login, type 4, type 5 without tipMsg, and a body that is not JSON must each post
        // nothing; size() counts all notifications, so 0 also confirms the logged-out type 3 left
        // none.
        send("{\"type\":4,\"title\":\"通知\",\"tipMsg\":\"类型4\",\"content\":\"{}\"}");
        send("{\"type\":5,\"title\":\"没有提示\",\"content\":\"{}\"}");
        send("not json");
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void tapWhileTheAppIsInTheBackgroundOpensTheMessageOnceAfterTheStart() throws Exception {
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // A single running-process entry for the app's package with CACHED importance, so code
        // that asks the ActivityManager sees the app as not in the foreground when the tap
        // arrives.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        // Type 6 for event e6: the tap is expected to go through WelcomeActivity rather than
        // straight to the details.
        Notification n = push("{\"type\":6,\"title\":\"事件\",\"tipMsg\":\"待办\",\"content\":\"{\\\"eventId\\\":\\\"e6\\\"}\"}", 6);
        n.contentIntent.send();
        WelcomeActivity welcome = AppTestSupport.follow(WelcomeActivity.class);
        // tvTg only becomes visible after a delay on the splash, so the test waits up to 10 s
        // before clicking it.
        assertTrue(AppTestSupport.waitFor(() -> welcome.findViewById(R.id.tvTg).getVisibility() == View.VISIBLE, 10000));
        welcome.findViewById(R.id.tvTg).performClick();
        AppTestSupport.closeAll(); // the finished splash is destroyed, as the system does
        // The details for e6 are started from MainActivity after the start-up, hence the wider 5 s
        // wait.
        AppTestSupport.follow(MainActivity.class);
        assertEquals("清源镇第二网格工地车辆未冲洗", detailsTitle(AppTestSupport.nextStarted(5000)));

        // the next sid (a new login) does not open the message again
        String sid = UserPrefs.getLoginSid();
        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        // The wait ends only once a non-empty sid different from the old one is stored, i.e. the
        // second login has finished.
        assertTrue(AppTestSupport.waitFor(() -> !UserPrefs.getLoginSid().isEmpty() && !sid.equals(UserPrefs.getLoginSid()), 5000));
        // Drains every started activity; none may be TaskDetailsActivity, which shows the pending
        // message was consumed by the first start.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(TaskDetailsActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void openPushScreensCloseAndHandOn() {
        // logged out, the external push screen goes to the login
        LoginUtil.logout();
        // Two classes share the name OpenPushActivity in different packages, so both are fully
        // qualified.
        Activity push = launch(new Intent(app, com.rk.android.qingxu.push.OpenPushActivity.class));
        // Logged out, the screen finishes at once and hands on to LoginActivity.
        assertTrue(push.isFinishing());
        assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(1000).getComponent().getClassName());

        assertTrue(AppTestSupport.login("zhangwei", "123456"));
        push = launch(new Intent(app, com.rk.android.qingxu.push.OpenPushActivity.class));
        assertTrue(push.isFinishing());
        // Logged in, it still finishes at once; the only check is the toast showing the app name.
        assertEquals(app.getString(R.string.app_name), AppTestSupport.toast());

        // The environment OpenPushActivity forwards to TaskDetailsActivity instead of showing
        // anything.
        Activity task = launch(new Intent(app, com.rk.android.qingxu.ui.service.environment.OpenPushActivity.class));
        assertTrue(task.isFinishing());
        assertEquals(TaskDetailsActivity.class.getName(), AppTestSupport.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void mainScreenStartsTheSubmitServiceForRoleFlag2() {
        // deepCopy keeps the stored zhangwei row unchanged while id, loginNm, mobile and roleFlag
        // are rewritten.
        JsonObject user = server.store.first("users", "loginNm", "zhangwei").deepCopy();
        // nanoTime keeps login and mobile unique across runs; the mobile is "139" plus nanoTime
        // mod 100000000, so up to 11 digits, fewer when the remainder is small (5123 gives
        // "1395123").
        String login = "role2_" + System.nanoTime();
        user.addProperty("id", login);
        user.addProperty("loginNm", login);
        user.addProperty("mobile", "139" + System.nanoTime() % 100000000);
        user.addProperty("roleFlag", 2);
        server.store.insert("users", user);
        assertTrue(AppTestSupport.login(login, "123456"));
        // Clearing first makes the next started service the one openMain starts.
        shadowOf(app).clearStartedServices();
        AppTestSupport.openMain();
        Intent submit = shadowOf(app).getNextStartedService();
        assertEquals(SubmitStateService.class.getName(), submit.getComponent().getClassName());
        // create then startCommand(flags 0, startId 1); the static instance holds the service
        // while it lives and is null after destroy.
        ServiceController<SubmitStateService> s = Robolectric.buildService(SubmitStateService.class, submit).create().startCommand(0, 1);
        assertEquals(s.get(), SubmitStateService.instance);
        s.destroy();
        assertNull(SubmitStateService.instance);
    }

    @Test
    public void draftsAreStoredQueriedUpdatedAndDeletedThroughTheProvider() {
        // SubmitDBUtil works through the content resolver, so every call below goes through the
        // provider; clear() first so the counts start from an empty table.
        SubmitDBUtil drafts = new SubmitDBUtil(app.getContentResolver());
        drafts.clear();
        // Rows t1 and t2 carry types "1" and "2", t3 type "9"; with these three,
        // getSubmit("1","2") returns 2 rows and getSubmit("9","2") returns only t3.
        drafts.addToDB(report("t1", "道路扬尘", "1"));
        drafts.addToDB(report("t2", "露天焚烧", "2"));
        drafts.addToDB(report("t3", "已上报", "9"));
        assertEquals(2, drafts.getSubmit("1", "2").size());
        List<ReportInfo> done = drafts.getSubmit("9", "2");
        assertEquals(1, done.size());
        assertEquals("已上报", done.get(0).getTitle());
        // The longitude set in report() comes back through the provider within 1e-9.
        assertEquals(112.41, done.get(0).getLongitude(), 1e-9);

        // the same time again replaces the row; deleting goes by time too
        drafts.addToDB(report("t1", "道路扬尘（改）", "1"));
        // Only the time of this report matters for the delete; its empty title shows the title is
        // not used to find the row.
        drafts.deleteById(report("t2", "", "2"));
        List<ReportInfo> open = drafts.getSubmit("1", "2");
        assertEquals(1, open.size());
        assertEquals("道路扬尘（改）", open.get(0).getTitle());
    }

    @Test
    public void taskProviderRefusesIncompleteRowsAndUnknownUris() {
        // Only task_title is given, so the insert must throw IllegalArgumentException with a
        // message starting "Missing column".
        ContentValues values = new ContentValues();
        values.put("task_title", "巡查");
        try {
            app.getContentResolver().insert(TaskProvider.CONTENT_URI, values);
            // An AssertionError is not an IllegalArgumentException, so it escapes the catch and
            // fails the test when the insert succeeds.
            throw new AssertionError("a row without its required columns was stored");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Missing column"));
        }
        // A zero count confirms the refused insert stored nothing; try-with-resources closes the
        // cursor.
        try (Cursor c = app.getContentResolver().query(TaskProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        try {
            // Appending "x/y" gives a path the provider does not match, so the query must throw
            // "Unknown URL".
            app.getContentResolver().query(Uri.withAppendedPath(TaskProvider.CONTENT_URI, "x/y"), null, null, null, null);
            throw new AssertionError("an unknown uri was answered");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("Unknown URL"));
        }
    }

    // ---- helpers ----

    /** Opens the started event screen and its details tab; the title the tab shows for the event. */
    private static String detailsTitle(Intent started) {
        // The tab activity is launched from the started intent; the tab tagged "0" holds the
        // details, and its content intent is launched as its own activity so its views can be
        // read.
        TabActivity task = AppTestSupport.launch(started);
        TabHost tabs = task.findViewById(android.R.id.tabhost);
        Activity details = AppTestSupport.launch(((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabs).getSpecByTag("0"))).getContentAsIntent());
        // tvTaskName is filled after a request, so the wait up to 5 s for non-empty text is needed
        // before reading it.
        assertTrue(AppTestSupport.waitFor(() -> !AppTestSupport.text(details, R.id.tvTaskName).isEmpty(), 5000));
        return AppTestSupport.text(details, R.id.tvTaskName);
    }

    private static ReportInfo report(String time, String title, String type) {
        // Every field is fixed but time, title and type; the coordinates 37.61 and 112.41 are what
        // the draft test reads back.
        return new ReportInfo(null, "扬尘", "c1", "清源镇", "g1", "描述", 37.61, 112.41, "/sdcard/a.jpg", "建议", time, title, "c1", type, "清徐县");
    }

    private void send(String json) throws Exception {
        // The message body goes in the "data" extra as UTF-8 bytes; 100 ms of idling lets the
        // receiver post its notification before anything is read.
        app.sendBroadcast(new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName()).putExtra("data", json.getBytes("UTF-8")));
        AppTestSupport.idle(100);
    }

    /** Sends a pass-through message and returns the notification it posts under the id. */
    private Notification push(String json, int id) throws Exception {
        send(json);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // The message JSON is the failure text, so a missing notification names the message that
        // posted nothing.
        assertNotNull(json, n);
        // Clearing here means the nextStarted after the tap sees only what the tap started.
        shadowOf(app).clearNextStartedActivities();
        return n;
    }}
