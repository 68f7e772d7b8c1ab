/*
 * Covers the 我的 entries of a logged-in user and the app update under Robolectric, with a
 * StubServer field for data. Tests reach screens through AccountTest's startMain, myTab and
 * clickMenu, then seed or check the store tables my_feedbacks, my_feedback_replies and
 * app_versions. Rows a test adds to app_versions are deleted in a finally block, so later tests
 * start from the seeded versions again. The update tests pair version, which inserts a version
 * row, with signApk, which sets the signatures the package manager reports for the installed app
 * and for the archive at apkFile. They then run DownloadNewVersionService by hand.
 */
package com.rk.android.qingxu.ui.my;

import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static com.rk.android.qingxu.ui.my.AccountTest.clickMenu;
import static com.rk.android.qingxu.ui.my.AccountTest.myTab;
import static com.rk.android.qingxu.ui.my.AccountTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rk.android.library.service.DownloadNewVersionService;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.ui.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The personal centre of a logged-in user (feedback with replies, about, version history, sharing)
 * and the app update: the dialog at the start, the download and its install intent, the manual check.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUpdateTest {

    /**
     * Used both as the package name in version rows and signatures and in the downloaded archive's
     * file name.
     */
    private static final String PKG = "com.rk.android.qingxu";
    @Rule
    public final TestRule session = AppTestSupport.session(null);
    private final StubServer server = StubServer.start();

    @Test
    public void feedbackSentShowsInTheListWithItsReplies() throws Exception {
        FeedbackActivity list = launch(clickMenu(myTabOf("zhangwei"), "意见反馈"));
        ListView rows = (ListView) ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
        // Waits until the list shows as many rows as the store holds for feedbackUserId 1001,
        // which the test expects to be zhangwei's list.
        assertTrue(AppTestSupport.waitFor(() -> titles(rows).size() == server.store.find("my_feedbacks", "feedbackUserId", "1001").size(), 10000));

        list.findViewById(R.id.rlOperateTxt).performClick();
        AddFeedbackActivity add = launch(AppTestSupport.nextStarted(1000));
        // The nanoTime title makes the new row identifiable in both the list and the store.
        String title = "反馈 " + System.nanoTime();
        type(add, R.id.etTitle, title);
        type(add, R.id.etContent, "地图页面缩放时卡顿。");
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppTestSupport.waitFor(add::isFinishing, 10000));
        assertEquals("反馈成功", toast());
        // After the form closes, the list reloads, and the new feedback must be its first data
        // row.
        assertTrue(AppTestSupport.waitFor(() -> !titles(rows).isEmpty() && title.equals(titles(rows).get(0)), 10000));
        JsonObject stored = server.store.first("my_feedbacks", "title", title);
        // The form sends no author field, yet the stored row names the logged-in user.
        assertEquals("张伟", stored.get("feedbackUser").getAsString());

        JsonObject reply = new JsonObject();
        // The reply points at the feedback through pid = its stored oid. It is inserted after the
        // list loaded, so the detail screen must fetch replies itself.
        reply.addProperty("pid", stored.get("oid").getAsString());
        reply.addProperty("content", "已转交开发人员处理。");
        reply.addProperty("time", "2030-01-01 09:00:00");
        reply.addProperty("userName", "系统管理员");
        server.store.insert("my_feedback_replies", reply);

        int first = rows.getHeaderViewsCount();
        // Clicks the row view built by the adapter, which relies on the row having its own click
        // listener to open the detail screen.
        rows.getAdapter().getView(first, null, rows).performClick();
        FeedbackDetailActivity detail = launch(AppTestSupport.nextStarted(1000));
        ListView replies = (ListView) ((PullToRefreshListView) detail.findViewById(R.id.listView)).getRefreshableView();
        assertTrue(AppTestSupport.waitFor(() -> replies.getAdapter().getCount() > replies.getHeaderViewsCount(), 10000));
        List<String> texts = AppTestSupport.visibleTexts(replies.getAdapter().getView(replies.getHeaderViewsCount(), null, replies));
        assertTrue(texts.toString(), texts.contains("已转交开发人员处理。") && texts.contains("系统管理员"));
        // The header just before the first reply shows the feedback itself, with title, content
        // and the add-reply control.
        View head = replies.getAdapter().getView(replies.getHeaderViewsCount() - 1, null, replies);
        assertEquals(title, ((TextView) head.findViewById(R.id.tvTitle1)).getText().toString());
        assertEquals("地图页面缩放时卡顿。", ((TextView) head.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.VISIBLE, head.findViewById(R.id.addReply).getVisibility());
    }

    @Test
    public void feedbackFormRefusesEmptyFields() throws Exception {
        assertTrue(AppTestSupport.login("lina", "123456"));
        AddFeedbackActivity add = launch(new Intent(RuntimeEnvironment.getApplication(), AddFeedbackActivity.class));
        // Counts rows first, so the test can prove neither refused submit reached the server.
        int before = server.store.table("my_feedbacks").size();
        type(add, R.id.etContent, "内容");
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入标题", toast());
        type(add, R.id.etTitle, "标题");
        // The title is now filled and the content is cleared, so the second check is the only one
        // that can fail.
        type(add, R.id.etContent, "");
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入反馈内容", toast());
        AppTestSupport.idle(300);
        assertFalse(add.isFinishing());
        assertEquals(before, server.store.table("my_feedbacks").size());
    }

    @Test
    public void aboutAndVersionHistoryListTheStoredVersions() throws Exception {
        // Version code 0 is older than the installed app, so it only adds a history entry. creDate
        // is moved back to a fixed past time to check the time shown.
        JsonObject old = version(0, "清徐 V0.9 " + System.nanoTime(), "files/none.apk");
        old.addProperty("creDate", "2018-12-01 09:30:00");
        try {
            AboutActivity about = launch(clickMenu(myTabOf("lina"), "关于我们"));
            assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvVersionName)).getText().toString());
            about.findViewById(R.id.llVersion).performClick();
            VersionActivity versions = launch(AppTestSupport.nextStarted(1000));
            RecyclerView list = versions.findViewById(R.id.recyclerView);
            // Waits for the adapter count and the laid-out children both to be 2: the stored V1.0
            // row and this one. getChildAt below needs the views laid out.
            assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000));
            // The newer version is listed first, the older one second.
            assertEquals("清徐 V1.0", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
            assertEquals(old.get("title").getAsString(), ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
            // The time drops the seconds: "2018-12-01 09:30:00" is shown as "2018-12-01 09:30".
            assertEquals("2018-12-01 09:30", ((TextView) list.getChildAt(1).findViewById(R.id.tvTime)).getText().toString());

            list.getChildAt(1).findViewById(R.id.RlItem).performClick();
            VersionDetailActivity detail = launch(AppTestSupport.nextStarted(1000));
            assertEquals(old.get("title").getAsString(), ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
            assertEquals("修复若干问题", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        } finally {
            server.store.delete("app_versions", "title", old.get("title").getAsString());
        }
    }

    @Test
    public void newerStoredVersionShowsTheUpdateDialogAtStartAndTheDownloadIsOfferedForInstall() throws Exception {
        // The content is unique per run, so comparing the file proves it came from this download.
        byte[] apk = ("APK " + System.nanoTime()).getBytes("UTF-8");
        String url = server.store.saveFile("qingxu-2.0.apk", apk);
        // The row keeps only the part from "files/" on, e.g. ".../files/qingxu-2.0.apk" becomes
        // "files/qingxu-2.0.apk".
        JsonObject newer = version(2, "清徐 V2.0 " + System.nanoTime(), url.substring(url.indexOf("files/")));
        try {
            WelcomeActivity welcome = launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
            // Skips the splash; the main screen is then taken from the started-activity queue.
            welcome.findViewById(R.id.tvTg).performClick();
            MainActivity main = launch(AppTestSupport.nextStarted(5000));
            // The dialog appears only after the main screen learns of version 2 from the server,
            // so the test polls for it.
            assertTrue(AppTestSupport.waitFor(() -> newVersionDialog() != null, 10000));
            MaterialDialog dialog = newVersionDialog();
            assertEquals("修复若干问题", dialog.getContentView().getText().toString());

            // The archive carries the installed app's signature "0102", so the download is
            // accepted.
            signApk(new Signature("0102"));
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            // Robolectric only records the start request, so the service is built and started by
            // hand with that same intent.
            Intent download = shadowOf(main).getNextStartedService();
            assertEquals(DownloadNewVersionService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildService(DownloadNewVersionService.class, download).create().startCommand(0, 1);

            // the splash may start the main screen again on the way (its fade and countdown go on: Robolectric does
            // not destroy the screen that 跳过 finished), so wait for the install screen itself
            Intent install;
            // Intents without an action are repeated main-screen starts and are skipped. A null
            // result means the wait ran out and ends the loop.
            do {
                install = AppTestSupport.nextStarted(10000);
            } while (install != null && install.getAction() == null);
            assertNotNull("the install screen is asked for", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));
        } finally {
            server.store.delete("app_versions", "title", newer.get("title").getAsString());
        }
    }

    @Test
    public void downloadSignedByAnotherKeyIsDeletedAndNotInstalled() throws Exception {
        // The archive is signed "0a0b", unlike the installed app's "0102".
        String url = server.store.saveFile("foreign.apk", "FOREIGN".getBytes("UTF-8"));
        signApk(new Signature("0a0b"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadNewVersionService.class)
                .putExtra("download_url", url.substring(url.indexOf("files/")));
        Robolectric.buildService(DownloadNewVersionService.class, intent).create().startCommand(0, 1);
        assertTrue(AppTestSupport.waitFor(() -> "下载失败".equals(toast()), 10000));
        assertFalse(apkFile().exists());
        // Deleting the file also means no install screen was asked for.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedDownloadRemovesItsProgressNotificationAndStopsTheService() throws Exception {
        // No file with this name exists in the store, so the download fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadNewVersionService.class)
                .putExtra("download_url", "files/missing-" + System.nanoTime() + ".apk");
        DownloadNewVersionService service = Robolectric.buildService(DownloadNewVersionService.class, intent).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppTestSupport.waitFor(() -> "下载失败".equals(toast()), 10000));
        // The progress notification must be gone within 2 s of the failure toast.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty(), 2000));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void manualCheckSaysTheAppIsCurrent() throws Exception {
        AboutActivity about = launch(clickMenu(myTabOf("zhangwei"), "关于我们"));
        about.findViewById(R.id.llCheckUpdate).performClick();
        // The about screen closes right after the tap, while the result arrives later as a toast.
        assertTrue(about.isFinishing());
        assertTrue(AppTestSupport.waitFor(() -> "已是最新版本".equals(toast()), 10000));
        // No stored version is newer, so no update dialog appears.
        assertNull(newVersionDialog());
    }

    @Test
    public void sharePopupClosesWhenAPlatformIsChosen() throws Exception {
        MyFragment my = myTabOf("lina");
        clickMenu(my, "好友分享");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.wxRL).performClick();
        assertFalse(popup.isShowing());
        // Once the popup closes, the window alpha of the fragment's activity is back to 1.0.
        assertEquals(1.0f, my.getActivity().getWindow().getAttributes().alpha, 0f);
    }

    // ---- helpers ----

    /** The 我的 tab of the main screen after the user logged in. */
    private static MyFragment myTabOf(String user) {
        MainActivity main = AccountTest.startMain();
        assertTrue(AppTestSupport.login(user, "123456"));
        return myTab(main);
    }

    /**
     * Inserts an app_versions row for PKG and returns what the store's insert returns. The version
     * name is the code plus ".0", e.g. 2 gives "2.0".
     */
    private JsonObject version(int code, String title, String downloadUrl) {
        JsonObject v = new JsonObject();
        v.addProperty("packageName", PKG);
        v.addProperty("versionCode", code);
        v.addProperty("versionName", code + ".0");
        v.addProperty("description", "修复若干问题");
        v.addProperty("downloadUrl", downloadUrl);
        v.addProperty("title", title);
        v.addProperty("creDate", "2030-01-01 08:00:00");
        return server.store.insert("app_versions", v);
    }

    /** The installed app and the downloaded archive (what the package manager reads from it). */
    private static void signApk(Signature archiveSignature) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The installed app is always given signature "0102"; only the archive's signature varies
        // between tests.
        shadowOf(pm).getInternalMutablePackageInfo(PKG).signatures = new Signature[] {new Signature("0102")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = PKG;
        archive.signatures = new Signature[] {archiveSignature};
        // Registers the archive info for apkFile's path, so the package manager reports it for the
        // downloaded file.
        shadowOf(pm).setPackageArchiveInfo(apkFile().getPath(), archive);
    }

    private static File apkFile() {
        // The place where the tests expect the downloaded archive: the temp storage folder plus
        // PKG + ".apk".
        return new File(StoragePaths.getStoragePath("/rk_air_qingxu/temp") + "/" + PKG + ".apk");
    }

    private static MaterialDialog newVersionDialog() {
        // Returns the dialog only if it is a showing MaterialDialog with the new-version title,
        // otherwise null, so callers can poll it.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing()
                && "检测到有新版本，请及时更新".equals(((MaterialDialog) d).getTitleView().getText().toString()) ? (MaterialDialog) d : null;
    }

    private static List<String> titles(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            // Builds a fresh view for each data row to read its tvTitle, skipping header rows.
            out.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tvTitle)).getText().toString());
        }
        return out;
    }
}
