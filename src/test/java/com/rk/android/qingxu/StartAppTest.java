/*
 * Walks the app's launch under Robolectric with native drawing. Each test starts the welcome
 * activity, then either waits for its countdown view, reads the next intent it starts, or taps the
 * countdown view and checks the dialogs that appear. Two tests change splash records in the stub
 * server's store, then restore or delete them in a finally block, so later tests find the store as
 * it was. The first test also prints the visible texts and draws the main window into a PNG with
 * writePng.
 */
package com.rk.android.qingxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rk.android.qingxu.ui.MainActivity;
import com.rk.android.qingxu.ui.NoTitleBrowserActivity;
import com.rk.android.qingxu.ui.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start as a user meets it: splash with the stored splash image and its countdown, then the
 * main screen (logged out: 首页 and 我的). Also README's start command: it prints the screen's text
 * and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /**
     * Built with null where the media tests pass a user name. The two-tab check in the first test
     * depends on whatever state this rule sets up.
     */
    @Rule
    public final TestRule session = AppTestSupport.session(null);

    @Test
    public void startsThroughTheSplashToTheMainScreen() throws Exception {
        // Every test starts from the welcome activity launched straight from the application
        // context, as a cold start would.
        WelcomeActivity welcome = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // the stored splash image comes up with its "N 跳过" countdown
        assertTrue(AppTestSupport.waitFor(() -> welcome.findViewById(R.id.tvTg).getVisibility() == View.VISIBLE, 10000));
        System.out.println("Splash: " + AppTestSupport.visibleTexts(welcome.getWindow().getDecorView()));

        // Allows 15 s, longer than the 10 s wait for the countdown view, because the splash only
        // hands on after its countdown.
        Intent next = AppTestSupport.nextStarted(15000);
        assertNotNull("the splash hands on to the main screen", next);
        MainActivity main = AppTestSupport.launch(next);
        // Lets the main screen's posted work run before its tabs and texts are read.
        AppTestSupport.idle(2000);

        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("我的", tabs.getTabAt(1).getText().toString());

        // The root of the decor view, so the PNG and the printed texts cover the whole window.
        View root = main.getWindow().getDecorView().getRootView();
        List<String> texts = AppTestSupport.visibleTexts(root);
        System.out.println("Main screen: " + texts);
        writePng(root, new File("target/start-screen.png"));
    }

    @Test
    public void withoutSplashImagesTheMainScreenFollowsAtOnce() throws Exception {
        // Finds every type 1 splash record and sets its status to 0. The old statuses are kept as
        // strings in the same order, so the finally block can restore each one by index.
        List<com.google.gson.JsonObject> ads = server.StubServer.start().store.find("splash", "type", "1");
        List<String> before = new java.util.ArrayList<>();
        for (com.google.gson.JsonObject ad : ads) {
            before.add(ad.get("status").getAsString());
            ad.addProperty("status", 0);
        }
        try {
            WelcomeActivity welcome = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
            Intent next = AppTestSupport.nextStarted(15000);
            // With no splash image to show, the next start is the main screen itself and the
            // countdown view stays GONE.
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(View.GONE, welcome.findViewById(R.id.tvTg).getVisibility());
        } finally {
            for (int i = 0; i < ads.size(); i++) {
                // Restores each status as a number parsed from the saved string, matching the list
                // order of ads.
                ads.get(i).addProperty("status", Integer.parseInt(before.get(i)));
            }
        }
    }

    @Test
    public void withLocationOffTheSplashAsksToTurnItOn() {
        // Location is off before launch, so the splash reacts to the tap below with the location
        // prompt.
        AppTestSupport.setLocationEnabled(false);
        WelcomeActivity welcome = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        // Tapped at once, without waiting for the countdown to appear.
        welcome.findViewById(R.id.tvTg).performClick();
        AppTestSupport.idle(500);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("您需要开启手机定位"));
        // No activity has been started, so the splash stays in front while the prompt is up.
        assertEquals(null, org.robolectric.Shadows.shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void withLocationOffASkippedCountdownAsksOnlyOnce() {
        AppTestSupport.setLocationEnabled(false);
        WelcomeActivity welcome = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> welcome.findViewById(R.id.tvTg).getVisibility() == View.VISIBLE, 10000));
        welcome.findViewById(R.id.tvTg).performClick();
        // Exactly one prompt must appear within 2 s of the skip tap.
        assertTrue(AppTestSupport.waitFor(() -> locationDialogs() == 1, 2000));
        // the rest of the countdown runs out without asking a second time
        assertFalse(AppTestSupport.waitFor(() -> locationDialogs() > 1, 5000));
    }

    @Test
    public void aSplashPageOpensTheRecordOfItsOwnImage() throws Exception {
        // a record with two images before the stored one: three pages, the first two of this record
        server.StubServer stub = server.StubServer.start();
        // Works on a deep copy, so the stored record with id 1 is left unchanged.
        com.google.gson.JsonObject ad = stub.store.first("splash", "id", "1").deepCopy();
        // nanoTime makes the id unique, so the delete in the finally block removes only this
        // inserted record.
        String page = "http://www.city-portal.example/cmspage/h5/notice.html?type=1&id=" + System.nanoTime();
        ad.addProperty("id", page);
        ad.addProperty("sort", 0);
        ad.addProperty("name", page);
        // The attachment is a JSON array held as a string, and its two urls become two pages of
        // the banner.
        ad.addProperty("attachment", "[{\"url\": \"http://127.0.0.1:47180/files/banner1.png\"}, {\"url\": \"http://127.0.0.1:47180/files/banner2.png\"}]");
        stub.store.insert("splash", ad);
        try {
            WelcomeActivity welcome = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
            assertTrue(AppTestSupport.waitFor(() -> welcome.findViewById(R.id.tvTg).getVisibility() == View.VISIBLE, 10000));
            ViewPager pages = AppTestSupport.first(welcome.findViewById(R.id.banner), ViewPager.class);
            assertEquals(3, pages.getAdapter().getCount());
            // Index 1 is the second image of the inserted record, not the stored record's image.
            pages.setCurrentItem(1, false);
            AppTestSupport.tap(pages);
            Intent browser = AppTestSupport.nextStarted(2000);
            assertEquals(NoTitleBrowserActivity.class.getName(), browser.getComponent().getClassName());
            // The record's id and name both hold the page URL, so this only shows that one of them
            // becomes the browser_url extra.
            assertEquals(page, browser.getStringExtra("browser_url"));
        } finally {
            stub.store.delete("splash", "id", page);
        }
    }

    /**
     * Counts every dialog shown so far whose visible text contains the location prompt, not only
     * the latest one.
     */
    private static long locationDialogs() {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> AppTestSupport.visibleTexts(d.getWindow().getDecorView()).contains("您需要开启手机定位")).count();
    }

    static void writePng(View root, File file) throws Exception {
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Creates the target directory if it is missing. The parent is non-null because the path
        // given always has a directory part.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }
}
