/*
 * Robolectric tests that drive the camera screens against the records in StubServer's store. Each
 * test launches an activity with the intent extras its callers use and polls until the screen
 * reaches a condition. It then checks the rendered rows, map markers, started intents, toasts or
 * the records the server stored. Tests that add or change store records undo the change in finally
 * blocks, so other tests see the same data. The helpers at the end read rows and markers back by
 * their shown text, and treat the screen as idle when no LoadingDialog is showing.
 */
package com.rk.android.qingxu.ui.service.unifiedvideo;

import static com.rk.android.qingxu.AppTestSupport.click;
import static com.rk.android.qingxu.AppTestSupport.find;
import static com.rk.android.qingxu.AppTestSupport.fragment;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static com.rk.android.qingxu.AppTestSupport.markers;
import static com.rk.android.qingxu.AppTestSupport.rows;
import static com.rk.android.qingxu.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rk.android.library.ui.view.LoadingDialog;
import com.rk.android.library.util.StoragePaths;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.entity.ecological.ZhanDianDetail;
import com.rk.android.qingxu.hkutil.PlayerStatus;
import com.rk.android.qingxu.ui.service.environment.StationInfoActivity;
import com.rk.android.qingxu.ui.service.unifiedvideo.entity.UnifiedVideoInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import server.StubServer;

/**
 * Cameras (menu 1417 统一视频): the map tab with the cameras near the point, the department tree and
 * the full list of the list tab, the nearby list of a station, and the player with its PTZ pad,
 * all against the stored cameras of the stand-in server, logged in as government staff.
 */
@RunWith(RobolectricTestRunner.class)
public class UnifiedVideoTest {

    /**
     * Wraps every test in the named login's session, so the screens open as a signed-in user.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * JUnit builds one test instance per test, so StubServer.start() runs again for each test; its
     * store is what the screens read and what the PTZ and paging tests write to.
     */
    private final StubServer server = StubServer.start();

    @Test
    public void mapTabShowsTheCamerasNearThePointFiltersThemAndOpensOne() throws Exception {
        // No tab is clicked first, so the map tab is the one shown when the screen opens.
        UnifiedVideoMapFragment map = fragment(openMenu(), UnifiedVideoMapFragment.class);
        // the 8 stored cameras within 10 km of the start point (徐沟镇政府 lies 10.75 km away)
        assertTrue(AppTestSupport.waitFor(() -> markerNames(map).size() == 8 && settled(), 10000));
        assertFalse(markerNames(map).contains("徐沟镇政府"));
        assertEquals(Arrays.asList("全部", "县生态环境局", "县城区", "清徐经济开发区"), rows(map.entTypeRv, R.id.tvName));
        // The type counts cover all 9 stored cameras, not only the 8 on the map: 3 + 1 + 3 + 2 =
        // 9, so the counts ignore the distance cutoff.
        assertEquals(Arrays.asList("全部(9)", "枪机(3)", "半球(1)", "快球(3)", "云台枪机(2)"), rows(map.videoTypeRv, R.id.tvName, R.id.tvNum));

        // a later reload of the map (its first layout moves it too) clears and redraws the markers
        assertTrue(AppTestSupport.waitFor(() -> markerNames(map).size() == 8, 10000));
        // Markers have no view to tap, so the fragment's click handler is called directly; the
        // chosen marker's camera code must reach the player as video_code.
        map.onMarkerClick(marker(map, "环境监测站楼顶"));
        // Takes the next activity start, waiting up to 2000 ms for the click to produce it.
        Intent play = AppTestSupport.nextStarted(2000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("14012101001310000002", play.getStringExtra("video_code"));

        // without a department the type rows do not filter
        ((View) row(map.videoTypeRv, "快球").getParent()).performClick();
        // Waits until every loading dialog has closed, so the count below reflects the reply to
        // the type tap and not an earlier state.
        assertTrue(AppTestSupport.waitFor(UnifiedVideoTest::settled, 10000));
        // Still 8: with 全部 as the department, tapping 快球 leaves every nearby marker on the map.
        assertEquals(8, markerNames(map).size());

        // 县城区 = its two towns: their cameras within 10 km, and the type counts of the towns
        row(map.entTypeRv, "县城区").performClick();
        // markerNames returns a sorted set, so the expected names go into a TreeSet and the
        // comparison ignores marker order; three of the region's four cameras lie within range.
        assertTrue(AppTestSupport.waitFor(() -> markerNames(map).equals(
                new TreeSet<>(Arrays.asList("清源镇文源路口", "清源镇东湖广场", "徐沟镇工业路"))), 10000));
        // The counts now cover the whole region: 1 + 1 + 1 + 1 = 4, which includes 徐沟镇政府 even
        // though it is not on the map.
        assertTrue(AppTestSupport.waitFor(() -> rows(map.videoTypeRv, R.id.tvName, R.id.tvNum).equals(
                Arrays.asList("全部(4)", "枪机(1)", "半球(1)", "快球(1)", "云台枪机(1)")), 5000));
        // the type reply asks for the cameras once more: a type tapped before that reply would get the region's too
        assertTrue(AppTestSupport.waitFor(UnifiedVideoTest::settled, 10000));

        ((View) row(map.videoTypeRv, "快球").getParent()).performClick();
        // Region and type filters combine: only the region's 快球 camera within range remains.
        assertTrue(AppTestSupport.waitFor(() -> markerNames(map).equals(new TreeSet<>(Collections.singleton("徐沟镇工业路"))), 10000));
    }

    @Test
    public void mapTabShowsEachDepartmentsTownsUnderItAtTheFirstTap() throws Exception {
        // a second department with a town, beside 县城区 and its two towns
        JsonObject dept = videoDept("14012104", "root000000", "县东区"), town = videoDept("1401210401", "14012104", "集义乡");
        // The two inserted departments are removed in finally even when an assertion fails, so the
        // other tests see the stored tree unchanged.
        try {
            UnifiedVideoMapFragment map = fragment(openMenu(), UnifiedVideoMapFragment.class);
            // Five rows: 全部, the three stored departments and the new 县东区; the new town does not
            // appear as a top row.
            assertTrue(AppTestSupport.waitFor(() -> rows(map.entTypeRv, R.id.tvName).size() == 5, 10000));
            ((View) row(map.entTypeRv, "县城区").getParent()).findViewById(R.id.ivRight).performClick();
            // Gives the arrow tap 300 ms to lay out the child lists before they are read.
            AppTestSupport.idle(300);
            // One arrow tap must leave each department with its own towns under it, and an empty
            // list for a department that has none.
            assertEquals(Arrays.asList("清源镇", "徐沟镇"), towns(map.entTypeRv, "县城区"));
            assertEquals(Collections.singletonList("集义乡"), towns(map.entTypeRv, "县东区"));
            assertEquals(Collections.emptyList(), towns(map.entTypeRv, "县生态环境局"));
        } finally {
            server.store.delete("video_depts", "indexCode", dept.get("indexCode").getAsString());
            server.store.delete("video_depts", "indexCode", town.get("indexCode").getAsString());
        }
    }

    @Test
    public void departmentTreeShowsTheStoredCamerasAndOpensOne() throws Exception {
        UnifiedVideoActivity screen = openMenu();
        // The list tab replaces the map; the department tree is the fragment it shows first.
        click(screen.rgTab, "列表");
        UnifiedDeptListFragment tree = fragment(screen, UnifiedDeptListFragment.class);
        // Waits for the tree's first load to show a department before the visible texts are read.
        assertTrue(AppTestSupport.waitFor(() -> find(tree.getView(), "县城区") != null, 10000));
        assertTrue(AppTestSupport.visibleTexts(tree.getView()).containsAll(Arrays.asList("县生态环境局", "县城区", "清徐经济开发区")));

        click(tree.getView(), "县城区");
        assertTrue(AppTestSupport.waitFor(() -> find(tree.getView(), "清源镇") != null, 10000));
        // a town of the opened department shows its cameras under it
        click(tree.getView(), "清源镇");
        assertTrue(AppTestSupport.waitFor(() -> find(tree.getView(), "清源镇东湖广场") != null, 10000));
        // After the town opens, the department, both towns and the town's cameras are all visible,
        // so the town expands inside the tree rather than replacing it.
        assertTrue(AppTestSupport.visibleTexts(tree.getView()).containsAll(Arrays.asList("县城区", "清源镇", "清源镇文源路口", "徐沟镇")));

        // another top department closes the opened one
        click(tree.getView(), "县生态环境局");
        assertTrue(AppTestSupport.waitFor(() -> find(tree.getView(), "生态环境局大门") != null, 10000));
        // Opening 县生态环境局 collapses 县城区: its town row is no longer in the view at all.
        assertEquals(null, find(tree.getView(), "清源镇"));

        click(tree.getView(), "生态环境局大门");
        Intent play = AppTestSupport.nextStarted(2000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Both the code and the name of the tapped camera travel to the player.
        assertEquals("14012101001310000001", play.getStringExtra("video_code"));
        assertEquals("生态环境局大门", play.getStringExtra("video_name"));
    }

    @Test
    public void allTabListsEveryStoredCamera() throws Exception {
        UnifiedVideoActivity screen = openMenu();
        click(screen.rgTab, "列表");
        // The list tab holds its own tabs, and 全部 selects the flat list of all cameras.
        click(fragment(screen, UnifiedVideoListFragment.class).slidingTabLayout, "全部");
        UnifiedAllVideoListFragment all = fragment(screen, UnifiedAllVideoListFragment.class);
        // The 9 stored cameras fit on one page, so a single load shows them all.
        assertTrue(AppTestSupport.waitFor(() -> all.adapter.getItemCount() == 9, 10000));
        // The rows must match the store's order, as storedCameraNames reads it.
        assertEquals(storedCameraNames(), rows(all.recyclerView, R.id.tvVal));
    }

    @Test
    public void allTabAddsTheNextPageOnPullUpUntilTheEnd() throws Exception {
        // A region code unique to this run, so the finally block deletes exactly the 12 cameras
        // added here.
        String dept = "test-" + System.nanoTime();
        // 12 added to the 9 stored cameras make 21, which spans a first page of 20 and a second
        // page of 1.
        for (int i = 0; i < 12; i++) {
            JsonObject camera = new JsonObject();
            camera.addProperty("cameraIndexCode", dept + i);
            camera.addProperty("name", "分页摄像头" + i);
            camera.addProperty("regionIndexCode", dept);
            camera.addProperty("cameraType", "0");
            camera.addProperty("isOnline", "1");
            server.store.insert("video_cameras", camera);
        }
        try {
            UnifiedVideoActivity screen = openMenu();
            click(screen.rgTab, "列表");
            click(fragment(screen, UnifiedVideoListFragment.class).slidingTabLayout, "全部");
            UnifiedAllVideoListFragment all = fragment(screen, UnifiedAllVideoListFragment.class);
            // The first load stops at 20 of the 21 cameras, which fixes the page size the next
            // steps rely on.
            assertTrue(AppTestSupport.waitFor(() -> all.adapter.getItemCount() == 20, 10000));
            // what the refresh layout calls on a pull-up at the list's end
            all.onLoadMore(all.refreshLayout);
            assertTrue(AppTestSupport.waitFor(() -> all.adapter.getItemCount() == 21, 10000));
            // The 21st row, at index 20, is the last inserted camera.
            assertEquals("分页摄像头11", all.adapter.getData().get(20).getNAME());
            all.onLoadMore(all.refreshLayout);
            // A second load past the end must add nothing; the idle second lets any reply arrive
            // before the count is checked.
            AppTestSupport.idle(1000);
            assertEquals(21, all.adapter.getItemCount());

            // a pull down lists page 1 again, and a pull up at its end brings the last camera back
            all.recyclerView.scrollToPosition(0);
            // Lets the scroll settle so that the refresh layout sees the list at its top when the
            // drag starts.
            AppTestSupport.advance(200);
            // A positive drag pulls down, a refresh that replaces the list with page 1 and drops
            // the 21st row.
            AppTestSupport.drag(all.refreshLayout, 300);
            assertTrue(AppTestSupport.waitFor(() -> all.adapter.getItemCount() == 20, 10000));
            all.recyclerView.scrollToPosition(19);
            AppTestSupport.advance(200);
            // A negative drag at row 19 pulls up, loading page 2 again after the refresh has reset
            // the paging.
            AppTestSupport.drag(all.refreshLayout, -300);
            assertTrue(AppTestSupport.waitFor(() -> all.adapter.getItemCount() == 21, 10000));
        } finally {
            server.store.delete("video_cameras", "regionIndexCode", dept);
        }
    }

    @Test
    public void playerPlaysTheUrlTheServerGivesAndWritesSnapshotAndRecording() throws Exception {
        VideoPlayActivity player = openPlayer("14012103001310000001", "开发区焦化厂东门");
        // Fires the surface callback that the platform would, so the player can go on to fetch and
        // play its stream.
        surfaceAppears(player);
        assertTrue(AppTestSupport.waitFor(() -> player.playerStatus == PlayerStatus.SUCCESS, 10000));
        // The URL is the one the server returns for this camera code, with stream type 0.
        assertEquals("rtsp://www.city-portal.example:554/openUrl/14012103001310000001?streamType=0", player.videoUrl);
        // Once playing, the hint is hidden and the texture view keeps the screen on.
        assertEquals(View.GONE, player.hintText.getVisibility());
        assertTrue(player.textureView.getKeepScreenOn());

        // newest() takes the most recent file of each suffix in this directory, and the checks
        // below require that file to be non-empty.
        File dir = new File(StoragePaths.getStoragePath("/rk_air_qingxu/QingXu"));
        player.findViewById(R.id.liveCaptureBtn).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "抓图成功".equals(toast()), 3000));
        // The record button toggles: the first tap starts recording and the second stops it, each
        // confirmed by its own toast.
        player.findViewById(R.id.liveRecordBtn).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "开始录像".equals(toast()), 3000));
        player.findViewById(R.id.liveRecordBtn).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "关闭录像".equals(toast()), 3000));
        // The directory listing is the assertion message, so a failure shows which files were
        // written.
        assertTrue(Arrays.toString(dir.list()), newest(dir, ".jpg").length() > 0);
        assertTrue(Arrays.toString(dir.list()), newest(dir, ".mp4").length() > 0);
    }

    @Test
    public void ptzPadSendsTheDirectionAndTheStopToTheServer() throws Exception {
        String code = "14012102011310000001";
        VideoPlayActivity player = openPlayer(code, "清源镇文源路口");
        // start_ctrl toggles the pad: this first tap shows rlControl.
        player.findViewById(R.id.start_ctrl).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlControl).getVisibility());
        // A direction tap sends one PTZ command, which the server stores under the camera code.
        player.findViewById(R.id.btnLEFT).performClick();
        assertTrue(AppTestSupport.waitFor(() -> server.store.find("video_ptz", "cameraIndexCode", code).size() == 1, 5000));
        // Closing the pad sends a second command for the same direction.
        player.findViewById(R.id.start_ctrl).performClick();
        assertTrue(AppTestSupport.waitFor(() -> server.store.find("video_ptz", "cameraIndexCode", code).size() == 2, 5000));
        List<JsonObject> sent = server.store.find("video_ptz", "cameraIndexCode", code);
        // The records come back in sending order: action 0 with LEFT for the move, then action 1
        // with LEFT for the stop.
        assertEquals("0 LEFT", sent.get(0).get("action").getAsString() + " " + sent.get(0).get("command").getAsString());
        assertEquals("1 LEFT", sent.get(1).get("action").getAsString() + " " + sent.get(1).get("command").getAsString());
    }

    @Test
    public void unknownCameraShowsTheUrlErrorAndItsPtzIsRefused() throws Exception {
        VideoPlayActivity player = openPlayer("99999999001310000001", "不存在");
        surfaceAppears(player);
        // The server knows no camera for this code, so the URL request fails and the player shows
        // this toast instead of playing.
        assertTrue(AppTestSupport.waitFor(() -> "视频Uri获取失败,请联系管理员".equals(toast()), 5000));
        // After the failed request, videoUrl stays null.
        assertEquals(null, player.videoUrl);

        // performClick reaches the pad button even though the pad was never opened.
        player.findViewById(R.id.btnUP).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "控制摄像头失败".equals(toast()), 5000));
        // A refused command leaves no PTZ record in the store.
        assertEquals(0, server.store.find("video_ptz", "cameraIndexCode", "99999999001310000001").size());
    }

    @Test
    public void stationsVideoButtonRunsTheVmsSignInAndClosesItsLoadingDialog() throws Exception {
        // a camera station (type 6) shows the button; opened as the county rank list opens a station
        JsonObject stored = server.store.first("env_stations", "code", "qx_gk01");
        // Type 6 makes the station show its video button; the stored record is changed in place
        // and set back to type 2 in finally.
        stored.addProperty("type", 6);
        try {
            StationInfoActivity station = launch(new Intent(RuntimeEnvironment.getApplication(), StationInfoActivity.class)
                    .putExtra("entity_key", new ZhanDianDetail("qx_gk01", "清徐县环境监测站", 6, 4, 1)));
            assertTrue(AppTestSupport.waitFor(() -> station.findViewById(R.id.ivVideo).getVisibility() == View.VISIBLE, 5000));
            // Remembers the latest dialog before the tap, so the wait below can tell a newly shown
            // dialog from an old one.
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            station.findViewById(R.id.ivVideo).performClick();
            // The tap must show a new LoadingDialog for the sign-in.
            assertTrue(AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof LoadingDialog, 3000));
            // The same dialog must then close within 3 s, once the sign-in finishes.
            assertTrue(AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000));
        } finally {
            stored.addProperty("type", 2);
        }
    }

    @Test
    public void stationVideoListShowsCamerasWithin3kmNearestFirst() throws Exception {
        // as RankVideoAdapter opens it for a station
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        // The coordinates are passed as strings, in the same form the station's opener uses.
        intent.putExtra("longitude", 112.36455 + "");
        intent.putExtra("latitude", 37.6133 + "");
        VideoListActivity list = launch(intent);
        assertTrue(AppTestSupport.waitFor(() -> list.adapter.getItemCount() > 0, 10000));
        // Only the four cameras within 3 km are listed, in ascending order of distance from the
        // point.
        assertEquals(Arrays.asList("生态环境局大门", "环境监测站楼顶", "清源镇文源路口", "清源镇东湖广场"), rows(list.recyclerView, R.id.tvVal));
        assertEquals(View.GONE, list.tvEmpty.getVisibility());

        // Child 2 is the third row, 清源镇文源路口, whose code is checked next.
        list.recyclerView.getChildAt(2).performClick();
        Intent play = AppTestSupport.nextStarted(2000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("14012102011310000001", play.getStringExtra("video_code"));
    }

    @Test
    public void camerasHandedOnByAStationAreListedAndOpen() throws Exception {
        // as MapInfoView and ShowZdDetailActivity open it for a station with several cameras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAroundActivity.class);
        // The cameras arrive as a JSON array under entity_key and are listed in the order given.
        intent.putExtra("entity_key", new Gson().toJson(Arrays.asList(
                new UnifiedVideoInfo("14012103001310000001", "开发区焦化厂东门"),
                new UnifiedVideoInfo("14012103001310000003", "开发区精细化工园"))));
        VideoAroundActivity around = launch(intent);
        assertTrue(AppTestSupport.waitFor(() -> around.recyclerView.getAdapter().getItemCount() == 2, 5000));
        assertEquals(Arrays.asList("开发区焦化厂东门", "开发区精细化工园"), rows(around.recyclerView, R.id.tvVal));

        // Child 1 is the second camera; its code and name pass unchanged to the player.
        around.recyclerView.getChildAt(1).performClick();
        Intent play = AppTestSupport.nextStarted(2000);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("14012103001310000003", play.getStringExtra("video_code"));
        assertEquals("开发区精细化工园", play.getStringExtra("video_name"));
    }

    // --- helpers ---

    /** UnifiedVideoActivity as GovServiceFragment opens it for menu 1417. */
    private UnifiedVideoActivity openMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnifiedVideoActivity.class);
        // The menu's name goes under key_entity, as the menu passes it.
        intent.putExtra("key_entity", "统一视频");
        return launch(intent);
    }

    /** VideoPlayActivity as the tree, the lists and the map open it. */
    private VideoPlayActivity openPlayer(String code, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("video_code", code);
        intent.putExtra("video_name", name);
        return launch(intent);
    }

    /** What the platform does once the TextureView's surface exists (it never does under Robolectric). */
    private static void surfaceAppears(VideoPlayActivity player) {
        TextureView texture = player.textureView;
        // SurfaceTexture(0) gives the view a texture to hand out, and 640 by 360 is the size
        // reported to the listener.
        texture.setSurfaceTexture(new SurfaceTexture(0));
        // Calls the listener the player registered on the view, in the same way the platform
        // would.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture.getSurfaceTexture(), 640, 360);
    }

    private static File newest(File dir, String suffix) {
        File newest = null;
        for (File f : dir.listFiles()) {
            // The >= comparison lets a later file in the listing win a tie in modification time.
            if (f.getName().endsWith(suffix) && (newest == null || f.lastModified() >= newest.lastModified())) {
                newest = f;
            }
        }
        // Fails with the suffix in the message when no file matches, rather than returning null.
        assertNotNull("no " + suffix + " file", newest);
        return newest;
    }

    private List<String> storedCameraNames() {
        List<String> names = new ArrayList<>();
        // Reads the cameras with a null match value; the result is compared in order with the all
        // tab's rows.
        for (JsonObject c : server.store.find("video_cameras", "cameraIndexCode", null)) {
            names.add(c.get("name").getAsString());
        }
        return names;
    }

    /** The shown view of the list's row with this text, scrolled into view. */
    private static TextView row(RecyclerView list, String text) {
        // Walks every adapter position, not only the attached children, because AppTestSupport.row
        // scrolls each row into view before it is searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView found = find(AppTestSupport.row(list, i), text);
            if (found != null) {
                return found;
            }
        }
        // The first row that shows the text wins, so the names passed in must be unique in the
        // list.
        throw new AssertionError("no row shows " + text);
    }

    private JsonObject videoDept(String code, String parent, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("indexCode", code);
        d.addProperty("name", name);
        d.addProperty("parentIndexCode", parent);
        // Returns what insert returns, and the caller later reads its indexCode to delete the
        // record.
        return server.store.insert("video_depts", d);
    }

    /** The towns the map's department row shows under it (none while its town list is hidden). */
    private static List<String> towns(RecyclerView list, String dept) {
        // The child list sits in the same row layout as the department's name, so it is reached
        // through that view's parent.
        RecyclerView towns = ((View) row(list, dept).getParent()).findViewById(R.id.childRecyclerView);
        // A hidden or adapter-less child list counts as no towns, so a collapsed department gives
        // an empty list instead of stale rows.
        return towns.getVisibility() != View.VISIBLE || towns.getAdapter() == null ? Collections.emptyList() : rows(towns, R.id.tvName);
    }

    private static TreeSet<String> markerNames(UnifiedVideoMapFragment map) {
        TreeSet<String> names = new TreeSet<>();
        for (Marker m : markers(map.baiduMap)) {
            // Each marker carries its camera in its extra bundle under key_entity; the set drops
            // repeated names, so the size checks assume that the names are unique.
            names.add(((UnifiedVideoInfo) m.getExtraInfo().getSerializable("key_entity")).getName());
        }
        return names;
    }

    private static Marker marker(UnifiedVideoMapFragment map, String name) {
        for (Marker m : markers(map.baiduMap)) {
            // Returns the first marker whose camera has this name.
            if (name.equals(((UnifiedVideoInfo) m.getExtraInfo().getSerializable("key_entity")).getName())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    /** True while no request of the screen is out (each shows its loading dialog until its reply). */
    private static boolean settled() {
        // Checks every dialog shown so far, not only the latest, because several requests can be
        // out at the same time.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }
}
