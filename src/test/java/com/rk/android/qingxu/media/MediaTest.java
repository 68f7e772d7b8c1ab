/*
 * Tests the event report's media tools and the screens around them under Robolectric, with a
 * session that has a user and a running stub server. The report tests open the report, tap its add
 * tile and one popup tool through tool(), then launch the activity that was started. They play the
 * outside app's part by hand, by writing bytes to the capture uri or handing back a content uri.
 * They then pass the child's result to the report with receiveResult and read the grid adapter's
 * items. MediaStoreFake answers media store queries from an in-memory SQLite table. Its static db
 * is cleared before each test, so each test sees only the rows it adds. The picker test also
 * installs a shadow that completes media scans at once.
 */
package com.rk.android.qingxu.media;

import static com.rk.android.qingxu.AppTestSupport.first;
import static com.rk.android.qingxu.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.common.file.SelectManager;
import com.rk.android.qingxu.entity.ecological.Report_media;
import com.rk.android.qingxu.file.activity.MediaStoreActivity;
import com.rk.android.qingxu.file.model.FileInfo;
import com.rk.android.qingxu.sound_recorder.AudioActivity;
import com.rk.android.qingxu.ui.ImagesActivity;
import com.rk.android.qingxu.ui.service.environment.EventReportActivity;
import com.rk.android.qingxu.ui.service.environment.ImagePagerActivity;
import com.rk.android.qingxu.video_camera.RecordVideoActivity;
import com.rk.android.record.ui.RecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Media of an event report (recorder, photo picker, camera through the capture screen), the image
 * viewers and the document picker over the device's MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * Opens the session for a named user, unlike the start tests, which pass null.
     */
    @Rule
    public final TestRule session = AppTestSupport.session("zhangwei");
    /**
     * The stub server's store supplies banner1.png, whose bytes serve as a decodable image
     * throughout these tests.
     */
    private final StubServer server = StubServer.start();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // row() registers the provider only while db is null. Clearing it makes each test register
        // a new provider and table instead of adding rows to the previous test's database.
        MediaStoreFake.db = null;
    }

    @Test
    public void recordedAudioIsListedInTheReport() {
        EventReportActivity report = openReport();
        ShadowActivity.IntentForResult start = tool(report, R.id.btn_take_sound);
        assertEquals(RecordActivity.class.getName(), start.intent.getComponent().getClassName());
        RecordActivity recorder = launch(start.intent);
        // The recorder's button has no id, so it is reached as the first child of the first child
        // of the content view.
        Button button = (Button) ((ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        button.performClick();
        // The first click starts recording and changes the label. The second click stops recording
        // and finishes the recorder with the file path as its result.
        assertEquals("停止录音", button.getText().toString());
        button.performClick();
        assertTrue(recorder.isFinishing());
        String path = shadowOf(recorder).getResultIntent().getStringExtra("file_path");
        assertTrue(path, path.contains("/rk_air_qingxu/airreport/record/") && path.endsWith(".amr"));

        // Hands the recorder's own result code and data to the report, as the system would on
        // return.
        shadowOf(report).receiveResult(start.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Report_media listed = item(report, 0);
        // Type 2 marks the audio item. The add tile that tool() taps as the last adapter item
        // follows it as type 3.
        assertEquals(2, listed.getType());
        assertEquals(path, listed.getPath());
        assertEquals(3, item(report, 1).getType());
    }

    @Test
    public void pickedPhotoComesFromTheMediaStore() throws Exception {
        File photo = image("scene.png");
        // Row 41 matches the uri handed back below, so MediaStoreFake.query takes its single-id
        // branch to resolve the photo's path.
        MediaStoreFake.row(41, photo.getPath(), "image/png");
        EventReportActivity report = openReport();
        ShadowActivity.IntentForResult pick = tool(report, R.id.btn_pick_photo);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/41")));
        // Type 0 marks a photo, and its path is the file behind the media store row.
        assertEquals(0, item(report, 0).getType());
        assertEquals(photo.getPath(), item(report, 0).getPath());
    }

    @Test
    public void cameraVideoAndPhotoReturnTheirFiles() throws Exception {
        EventReportActivity report = openReport();
        // held: a video through the camera app, written to the screen's output uri
        ShadowActivity.IntentForResult start = tool(report, R.id.btn_take_video);
        // The report chooses the target file and passes it in video_path. The camera screen writes
        // there through its output uri.
        String videoPath = start.intent.getStringExtra("video_path");
        RecordVideoActivity camera = launch(start.intent);
        // A long press on the capture view starts a video capture, and a plain click (below)
        // starts a photo capture.
        captureView(camera).performLongClick();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        assertEquals(15, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0));
        // The written bytes must land in the file at videoPath, which the length check that
        // follows confirms.
        writeThrough(capture, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        assertTrue(new File(videoPath).length() > 0);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle(100);
        camera.findViewById(R.id.video_use).performClick();
        // A video comes back with result code 1000 and a photo with 1001, and the report is given
        // the same code.
        assertEquals(1000, shadowOf(camera).getResultCode());
        shadowOf(report).receiveResult(start.intent, 1000, shadowOf(camera).getResultIntent());
        assertEquals(1, item(report, 0).getType());
        assertEquals(videoPath, item(report, 0).getPath());

        // tapped: a photo, shown in the preview before it is used
        start = tool(report, R.id.btn_take_photo);
        camera = launch(start.intent);
        captureView(camera).performClick();
        capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Real PNG bytes are written, so the preview can decode them into a drawable.
        writeThrough(capture, Files.readAllBytes(server.store.file("banner1.png").toPath()));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle(100);
        assertNotNull(((ImageView) camera.findViewById(R.id.photo_play)).getDrawable());
        camera.findViewById(R.id.video_use).performClick();
        assertEquals(1001, shadowOf(camera).getResultCode());
        String photoPath = shadowOf(camera).getResultIntent().getStringExtra("TAKE_PHOTO_PATH");
        // The returned path ends in .jpg even though PNG bytes were written through the uri.
        assertTrue(photoPath, photoPath.endsWith(".jpg") && new File(photoPath).exists());
        shadowOf(report).receiveResult(start.intent, 1001, shadowOf(camera).getResultIntent());
        assertEquals(0, item(report, 1).getType());
        assertEquals(photoPath, item(report, 1).getPath());
    }

    @Test
    public void aCancelledOrDroppedCaptureReturnsNothing() throws Exception {
        // A fresh file name under the external video folder, so the exists check at the end cannot
        // be misled by an earlier run.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "rk_air_qingxu/airreport/video");
        dir.mkdirs();
        String path = new File(dir, "drop" + System.nanoTime() + ".mp4").getPath();
        RecordVideoActivity camera = launch(new Intent(app, RecordVideoActivity.class).putExtra("video_path", path));
        captureView(camera).performLongClick();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // A cancelled capture with null data leaves no use button, so nothing can be returned.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
        AppTestSupport.idle(100);
        assertNull(camera.findViewById(R.id.video_use));

        captureView(camera).performLongClick();
        capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // Three bytes make a file exist at the path before the cancel button is pressed.
        writeThrough(capture, new byte[]{1, 2, 3});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        AppTestSupport.idle(100);
        camera.findViewById(R.id.video_cancel).performClick();
        AppTestSupport.idle(100);
        // Cancel deletes the captured file and brings back the capture view, and the activity
        // stays open for another try.
        assertFalse(new File(path).exists());
        assertNull(camera.findViewById(R.id.video_use));
        assertNotNull(captureView(camera));
        assertFalse(camera.isFinishing());
    }

    @Test
    public void viewersShowTheImagesTheyAreGiven() throws Exception {
        File first = image("first.png");
        File second = image("second.png");
        EventReportActivity report = openReport();
        AppTestSupport.addPhoto(report, first);
        AppTestSupport.addPhoto(report, second);
        // a tap on the second photo opens the gallery on it
        GridView grid = report.findViewById(R.id.gridview);
        // Position 1 is the second photo added, which the gallery shows as 2/2.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        ImagesActivity gallery = AppTestSupport.follow(ImagesActivity.class);
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tvTip)).getText().toString());
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // Waits until both pages have a loaded drawable, since loading finishes after the screen
        // opens.
        assertTrue(AppTestSupport.waitFor(() -> shown(pager) == 2, 5000));

        // the pollution screen's pager, opened on its second image
        ArrayList<String> urls = new ArrayList<>();
        urls.add(first.getPath());
        urls.add(second.getPath());
        // The pager takes its paths from image_urls and opens at image_index, here the second of
        // two.
        ImagePagerActivity detail = launch(new Intent(app, ImagePagerActivity.class)
                .putStringArrayListExtra("image_urls", urls).putExtra("image_index", 1));
        assertEquals("2/2", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());
        ViewPager detailPager = detail.findViewById(R.id.pager);
        assertTrue(AppTestSupport.waitFor(() -> shown(detailPager) == 2, 5000));
        // Moving to page 0 updates the indicator to 1/2 without any idle.
        detailPager.setCurrentItem(0);
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void playingARecordingThatIsGoneKeepsThePlayerOpen() {
        // The file is never created, so playback has nothing to open.
        String gone = new File(app.getExternalFilesDir(null), "gone.amr").getPath();
        AudioActivity player = launch(new Intent(app, AudioActivity.class)
                .putExtra("type", AudioActivity.TYPE_PLAYBACK).putExtra("path", gone));
        // In playback mode this button plays the file. The test only checks that a missing file
        // does not close the player.
        player.findViewById(R.id.btnStartRecord).performClick();
        assertFalse(player.isFinishing());
    }

    @Test
    @Config(shadows = MediaTest.ScannerThatFinishes.class)
    public void filePickerListsTheDocumentsOfTheMediaStore() throws Exception {
        // SelectManager is a shared instance, so its selection is cleared here and again at the
        // end to keep other tests unaffected.
        SelectManager.getInstance().clear();
        // 2048 zero bytes make the size shown as 2KB below.
        File pdf = document("年报.pdf", 2048);
        File docx = document("方案.docx", 1024);
        MediaStoreFake.row(1, pdf.getPath(), "application/pdf");
        MediaStoreFake.row(2, docx.getPath(), "application/msword");
        // The xlsx and png rows are also present so the filter can be seen at work: select type 1
        // leaves only the pdf and docx rows.
        MediaStoreFake.row(3, document("台账.xlsx", 10).getPath(), "application/vnd.ms-excel");
        MediaStoreFake.row(4, image("photo.png").getPath(), "image/png");
        // as the report screen opens it: Word and PDF only, one file
        MediaStoreActivity picker = launch(new Intent(app, MediaStoreActivity.class)
                .putExtra("file_select_type", 1).putExtra("file_select_num", 1));
        assertTrue(AppTestSupport.waitFor(() -> first(picker.getWindow().getDecorView(), RecyclerView.class) != null, 5000));
        RecyclerView rows = first(picker.getWindow().getDecorView(), RecyclerView.class);
        // Measuring and laying out by hand makes the RecyclerView bind its rows, which it
        // otherwise would not do in this test.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Two rows, in _id order, because MediaStoreFake.query sorts the full listing by _id.
        assertEquals(2, rows.getChildCount());
        assertEquals("年报.pdf", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2KB", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_size)).getText().toString());
        assertEquals("方案.docx", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        // Confirm stays disabled until a file is chosen.
        assertFalse(picker.findViewById(R.id.btnConfirm).isEnabled());
        rows.getChildAt(0).performClick();
        assertEquals("1/1", ((TextView) picker.findViewById(R.id.selectNumTV)).getText().toString());
        assertTrue(((TextView) picker.findViewById(R.id.selectFileSizeTV)).getText().toString().startsWith("2KB/"));
        // a second file is over the limit the report screen set
        rows.getChildAt(1).performClick();
        // A selection limit of 1 turns the second tap into this toast and leaves the count at 1/1.
        assertEquals("已达最大数量或大小", AppTestSupport.toast());
        assertEquals("1/1", ((TextView) picker.findViewById(R.id.selectNumTV)).getText().toString());

        picker.findViewById(R.id.btnConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        @SuppressWarnings("unchecked")
        List<FileInfo> chosen = (List<FileInfo>) shadowOf(picker).getResultIntent().getSerializableExtra("file_select_result");
        assertEquals(1, chosen.size());
        assertEquals(pdf.getPath(), chosen.get(0).getFilePath());
        SelectManager.getInstance().clear();
    }

    // ---- helpers ----

    /** The event report as the inspection screen opens it. */
    private EventReportActivity openReport() {
        // bussType 2 is the value this test uses to open the report as the inspection screen does.
        return launch(new Intent(app, EventReportActivity.class).putExtra("bussType", "2"));
    }

    /** Taps the report's add tile, then the tool in its popup; returns what the tool started. */
    private ShadowActivity.IntentForResult tool(EventReportActivity report, int id) {
        GridView grid = report.findViewById(R.id.gridview);
        // The last adapter position is the add tile, so its index grows by one with each media
        // item listed.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, 0);
        // The tool buttons sit in a popup window, which is reached through the application's
        // shadow.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        ShadowActivity.IntentForResult started = shadowOf(report).getNextStartedActivityForResult();
        // Fails here if the tool started nothing for a result, rather than later on a null intent.
        assertNotNull(started);
        return started;
    }

    private static Report_media item(EventReportActivity report, int position) {
        // Adapter items are cast to Report_media, whose type and path the tests read.
        return (Report_media) ((GridView) report.findViewById(R.id.gridview)).getAdapter().getItem(position);
    }

    private static View captureView(RecordVideoActivity camera) {
        // The capture view is the first child of the fragment container, the only handle the tests
        // use for capturing.
        return ((ViewGroup) camera.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    /** What the camera app does: writes the capture to the EXTRA_OUTPUT uri it was given. */
    private void writeThrough(Intent capture, byte[] bytes) throws Exception {
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri must belong to the app's own provider, because it is opened for writing through
        // the app's content resolver.
        assertEquals("com.rk.android.qingxu.provider", out.getAuthority());
        try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
            o.write(bytes);
        }
    }

    /** Pages of the pager whose image has been loaded. */
    private static int shown(ViewPager pager) {
        int n = 0;
        // Only the pages the pager currently holds as children are counted, so off-screen pages it
        // has dropped are never counted.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = first(pager.getChildAt(i), ImageView.class);
            if (image != null && image.getDrawable() != null) {
                n++;
            }
        }
        return n;
    }

    private File image(String name) throws Exception {
        // The nanoTime prefix keeps names unique in the shared external files folder, even when
        // two tests use the same name.
        File f = new File(app.getExternalFilesDir(null), System.nanoTime() + name);
        Files.copy(server.store.file("banner1.png").toPath(), f.toPath());
        return f;
    }

    private static File document(String name, int size) throws Exception {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Documents");
        dir.mkdirs();
        // Document names are fixed, so Files.write replaces any file left under the same name.
        File f = new File(dir, name);
        // Content is all zeros. Only the length matters, because it becomes _size.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** The device's media store (Robolectric has none): a files table answered through SQL. */
    public static class MediaStoreFake extends ContentProvider {
        /**
         * Static, so the static row() can reach the table that the provider instance created in
         * onCreate.
         */
        private static SQLiteDatabase db;

        static void row(long id, String path, String mime) {
            if (db == null) {
                // setupContentProvider creates the provider and calls onCreate, which sets db
                // before the insert below.
                Robolectric.setupContentProvider(MediaStoreFake.class, MediaStore.AUTHORITY);
            }
            ContentValues v = new ContentValues();
            v.put("_id", id);
            v.put("_data", path);
            v.put("mime_type", mime);
            // Size and modification time are read from the file. lastModified is in milliseconds
            // and is stored in seconds, so 1700000000123 becomes 1700000000.
            v.put("_size", new File(path).length());
            v.put("date_modified", new File(path).lastModified() / 1000);
            db.insert("files", null, v);
        }

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that is discarded along with the provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table files (_id integer primary key, _data text, mime_type text, _size integer, date_modified integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String last = uri.getLastPathSegment();
            if (last.matches("\\d+")) {
                return db.query("files", projection, "_id = ?", new String[]{last}, null, null, null);
            }
            return db.query("files", projection, selection == null || selection.isEmpty() ? null : selection, args, null, null, "_id");
        }

        @Override
        public String getType(Uri uri) {
            // The app is only ever read from here, so type lookup and every change method do
            // nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The media scanner finishes each scan at once (Robolectric's never reports back). */
    @Implements(MediaScannerConnection.class)
    public static class ScannerThatFinishes {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Each path's callback runs at once on the caller's thread with a null uri, so code
            // waiting for the scan can carry on.
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        }
    }
}
