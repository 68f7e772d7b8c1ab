/*
 * Robolectric tests of the player demo screens and of the player built by PlayerFactory. Each test
 * runs in the AppTestSupport session with nobody logged in. It opens screens with launch, taps
 * their views and feeds results back through the shadow's receiveResult. waitFor runs the main
 * looper until a player thread or state settles. Two tests give the player a local file from
 * writeMp4, which holds only a movie header stating its length, and check its open states, timing
 * and snapshot.
 */
package com.mobile.testDemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.mobile.media.AbstractPlayer;
import com.mobile.media.PlayerFactory;
import com.rk.android.qingxu.AppTestSupport;
import com.rk.android.qingxu.R;

import org.MediaPlayer.PlayM4.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The player demo screens (com.mobile.testDemo) on the device SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDemosTest {

    /**
     * Prepares the device before each test and closes the screens that test opened after it.
     */
    @Rule
    public final TestRule session = AppTestSupport.session(null);

    @Test
    public void demoMenuOpensTheThreePlayers() {
        DemosActivity demos = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), DemosActivity.class));
        // buttons[i] must start screens.get(i), so both lists keep the same order.
        int[] buttons = {com.airbnb.lottie.R.dimen.abc_dialog_min_width_minor,
                com.airbnb.lottie.R.dimen.abc_dialog_padding_material,
                com.airbnb.lottie.R.dimen.abc_dialog_padding_top_material};
        List<Class<? extends Activity>> screens = Arrays.asList(LivePlayerActivity.class, VodPlayerActivity.class, FilePlayerActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            demos.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(demos).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // Launching each started screen checks that it opens without throwing.
            AppTestSupport.launch(started);
        }
    }

    @Test
    public void playbackOfACameraPickedFromTheList() {
        VodPlayerActivity vod = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivity.class));
        vod.findViewById(R.id.cameraListButton).performClick();
        Intent pick = shadowOf(vod).getNextStartedActivity();
        CameraListActivity list = AppTestSupport.launch(pick);
        list.findViewById(com.airbnb.lottie.R.dimen.abc_control_inset_material).performClick(); // 设备回放
        // Picking a camera finishes the list with a result whose CameraInfo must begin with the
        // prefix below.
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertTrue(chosen.getStringExtra("CameraInfo").startsWith("hik://10.20.53.67:8000/vodbytime/"));
        // The result is delivered as the system would deliver it; the total-time text then reads
        // 13:59:59.
        shadowOf(vod).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("13:59:59", ((TextView) vod.findViewById(R.id.totalText)).getText().toString());

        vod.findViewById(R.id.playStopButton).performClick();
        // Play runs on playThread, and the checks below wait until that thread has ended.
        assertTrue(AppTestSupport.waitFor(() -> vod.playThread != null && !vod.playThread.isAlive(), 5000));
        // the recorder accepted the playback: no stop came back, the player waits for its first frame
        assertEquals(View.VISIBLE, vod.findViewById(R.id.loading_bar).getVisibility());
        assertEquals(0, vod.player.getOpenState());

        // Back goes through onKeyDown, which must end with player set to null and the screen
        // finishing.
        vod.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppTestSupport.waitFor(() -> vod.player == null, 5000));
        assertTrue(vod.isFinishing());
    }

    @Test
    public void aLocalFilePlaysFasterToItsEnd() throws Exception {
        File movie = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two_seconds.mp4");
        // A two-second, header-only movie, from which getTotalTime reports 2.
        writeMp4(movie, 2);
        AbstractPlayer player = PlayerFactory.createPlayer(Uri.fromFile(movie));
        AtomicInteger ended = new AtomicInteger();
        player.setMessageCallback2(event -> ended.set(event));
        player.start2(new SurfaceView(RuntimeEnvironment.getApplication()));
        // The open state is 1 after start2, 2 while paused and 0 after stop, as asserted here.
        assertEquals(1, player.getOpenState());
        assertEquals(2, player.getTotalTime());

        player.pause2();
        assertEquals(2, player.getOpenState());
        player.resume2();
        player.fastForward();
        player.fastForward();
        // The wait ends when getPlayedTime reads 2; played gives -1 while it throws, so those
        // reads count as not yet.
        assertTrue(AppTestSupport.waitFor(() -> played(player) == 2, 5000));
        // By the time playback has reached the end, the message callback must have had event 1.
        assertEquals(1, ended.get());
        player.stop();
        assertEquals(0, player.getOpenState());
    }

    @Test
    public void cancellingTheCameraListLetsTheUserPickACameraAgain() {
        VodPlayerActivity vod = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), VodPlayerActivity.class));
        View cameraButton = vod.findViewById(R.id.cameraListButton);
        cameraButton.performClick();
        Intent pick = shadowOf(vod).getNextStartedActivity();
        // The camera button hides as soon as the list is started.
        assertEquals(View.INVISIBLE, cameraButton.getVisibility());

        // the list is left with the back key: no camera comes back
        shadowOf(vod).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled result with no data must bring the button back.
        assertEquals(View.VISIBLE, cameraButton.getVisibility());
    }

    @Test
    public void theFileDemoShowsPlayingOnlyWhileItsPlayerPlays() {
        // the demo's fixed file (/mnt/sdcard/player/20121029/no_voice_one.mp4) is not on this device
        FilePlayerActivity screen = AppTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), FilePlayerActivity.class));
        View play = screen.findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_overflow_padding_end_material);
        View pause = screen.findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_overflow_padding_start_material);
        play.performClick();
        // With the file absent, play leaves the open state at 0, play shown and pause hidden.
        assertEquals(0, screen.player.getOpenState());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.INVISIBLE, pause.getVisibility());

        // the screen goes to the background and comes back: its surface is destroyed and made again
        SurfaceHolder holder = ((SurfaceView) screen.findViewById(com.airbnb.lottie.R.dimen.abc_action_bar_icon_vertical_padding_material)).getHolder();
        // The surface callbacks are called directly, in the order the system uses when the screen
        // goes away and comes back.
        screen.surfaceDestroyed(holder);
        screen.surfaceCreated(holder);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.INVISIBLE, pause.getVisibility());
    }

    @Test
    public void aSnapshotOfALocalFileHoldsOnlyThePicture() throws Exception {
        File movie = new File(RuntimeEnvironment.getApplication().getCacheDir(), "two_seconds.mp4");
        writeMp4(movie, 2);
        AbstractPlayer player = PlayerFactory.createPlayer(Uri.fromFile(movie));
        player.start2(new SurfaceView(RuntimeEnvironment.getApplication()));
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        player.capturePicture(dir.getAbsolutePath(), "shot.jpg");
        player.stop();

        // the JPEG the decoder gives for its frame
        Player decoder = Player.getInstance();
        int port = decoder.getPort();
        Player.MPInteger width = new Player.MPInteger(), height = new Player.MPInteger(), length = new Player.MPInteger();
        decoder.getPictureSize(port, width, height);
        // The buffer holds width x height x 3 bytes, which for a 352 x 288 picture is 304128; only
        // the first length.value bytes, as getJPEG reports, are compared.
        byte[] frame = new byte[width.value * height.value * 3];
        decoder.getJPEG(port, frame, frame.length, length);
        decoder.freePort(port);
        // The snapshot file must equal the decoder's JPEG byte for byte.
        assertArrayEquals(Arrays.copyOf(frame, length.value), Files.readAllBytes(new File(dir, "shot.jpg").toPath()));
    }

    /** A file holding only a movie header that states the duration (what the player's length comes from). */
    private static void writeMp4(File file, int seconds) throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // Box sizes include their 8-byte header: moov is 8 plus the 28-byte mvhd, and mvhd is
            // 8 plus five 4-byte fields.
            out.writeInt(36);
            out.writeBytes("moov");
            out.writeInt(28);
            out.writeBytes("mvhd");
            out.writeInt(0); // version 0, no flags
            out.writeInt(0); // created
            out.writeInt(0); // modified
            // At 1000 units per second the duration field is in ms, so 2 seconds is written as
            // 2000.
            out.writeInt(1000); // time scale
            out.writeInt(seconds * 1000);
        }
    }

    private static long played(AbstractPlayer player) {
        try {
            // Any exception from getPlayedTime maps to -1, a value no wait condition here accepts.
            return player.getPlayedTime();
        } catch (Exception e) {
            return -1;
        }
    }
}
