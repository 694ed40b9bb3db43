/*
 * Robolectric tests for the live-stream player activity, each run against a local FeedServer.
 * Every test launches the activity through start(), which passes it the stream address, an empty
 * "uagent" extra and a match title; startMinuteLong() first swaps in a one-minute playlist. The
 * test then drives the activity with clicks, synthetic touch sequences (touch, drag, tap) and
 * main-looper time jumps (idle). Every launched controller is kept in a list so tearDown can wind
 * it down before the server stops.
 */
package com.velsario.livestraming.LiveCricetStramingMyVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.FeedServer;

/** The stream player, started as a banner with a live_url starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Gives startMinuteLong a fresh folder for each test, so the playlist it writes does not leak
     * into other tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Restarted by startMinuteLong, so tearDown must stop whichever instance this holds at the
     * end.
     */
    FeedServer feed;
    /**
     * Set by start() and compared by the first test with the URI the player was given.
     */
    String stream;
    /**
     * Only opened by startMinuteLong; left null otherwise, which is why tearDown checks it.
     */
    ServerSocket silent;
    /**
     * Every activity a test launched, in launch order; start() returns the last one.
     */
    final List<ActivityController<LiveCricetStramingMyVideoPlayer>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, so start() reads the real one back from
        // feed.port().
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
    }

    @After
    public void tearDown() throws Exception {
        // Pauses, stops and destroys each activity before the server goes away.
        started.forEach(c -> c.pause().stop().destroy());
        feed.stop();
        if (silent != null) {
            silent.close();
        }
    }

    LiveCricetStramingMyVideoPlayer start() throws Exception {
        // The path /live/stream.m3u8 is resolved against whatever folder the current server
        // serves, so startMinuteLong can replace the playlist behind the same URL.
        stream = "http://127.0.0.1:" + feed.port() + "/live/stream.m3u8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCricetStramingMyVideoPlayer.class)
                .putExtra("url", stream).putExtra("uagent", "").putExtra("title", "IND v AUS");
        // setup() takes the activity through create, start and resume before the test touches it.
        started.add(Robolectric.buildActivity(LiveCricetStramingMyVideoPlayer.class, intent).setup());
        AppHost.settle();
        return started.get(started.size() - 1).get();
    }

    /** A one-minute recording whose segments never answer, so the player keeps its duration. */
    LiveCricetStramingMyVideoPlayer startMinuteLong() throws Exception {
        // A socket that accepts connections (backlog 50) but is never read or answered, so segment
        // requests hang instead of failing.
        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Ten 6-second segments in a VOD list closed by EXT-X-ENDLIST add up to a fixed 60 000 ms
        // duration.
        String list = "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n"
                + ("#EXTINF:6.0,\nhttp://127.0.0.1:" + silent.getLocalPort() + "/s.ts\n").repeat(10) + "#EXT-X-ENDLIST\n";
        // Written under live/ so the temporary root mirrors the path start() requests.
        Files.writeString(new File(folder.newFolder("live"), "stream.m3u8").toPath(), list);
        // The first server is stopped and replaced by one serving the temporary root.
        feed.stop();
        feed = AppHost.start(RuntimeEnvironment.getApplication(), folder.getRoot(), 0);
        LiveCricetStramingMyVideoPlayer a = start();
        // Settles up to 20 times while the player learns the duration; the assert then fails the
        // test if 60 000 was never reached.
        for (int i = 0; i < 20 && a.player.getDuration() != 60000; i++) {
            AppHost.settle();
        }
        assertEquals(60000, a.player.getDuration());
        return a;
    }

    static void touch(LiveCricetStramingMyVideoPlayer a, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; x and y are in the player
        // view's coordinates.
        a.playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Puts a finger down at (x, y) and moves it to each following (x, y). */
    static void drag(LiveCricetStramingMyVideoPlayer a, float... points) {
        // Points come in (x, y) pairs, so an odd count reads past the end of the array. For
        // example, drag(a, 100, 200, 160, 200) puts the finger down at (100, 200) and moves it to
        // (160, 200), with no ACTION_UP.
        touch(a, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            touch(a, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
        }
    }

    static void tap(LiveCricetStramingMyVideoPlayer a) {
        // A down and an up at the same spot with no move between them, so the gesture carries no
        // drag distance.
        drag(a, 160, 200);
        touch(a, MotionEvent.ACTION_UP, 160, 200);
    }

    static boolean controlsShown(LiveCricetStramingMyVideoPlayer a) {
        int shown = a.controlsLayout.getVisibility();
        for (View v : new View[]{a.topLayout, a.bottomLayout, a.orientationButton, a.screenshotButton}) {
            // Fails at once if any of the four views differs from controlsLayout, so a true or
            // false result covers all of them.
            assertEquals("all controls together", shown, v.getVisibility());
        }
        // INVISIBLE and GONE both count as hidden.
        return shown == View.VISIBLE;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due, which is how
        // the tests reach delayed hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsTheStreamPauseAndPlayFlipAndBackFinishes() throws Exception {
        LiveCricetStramingMyVideoPlayer a = start();
        assertSame(a.player, a.playerView.getPlayer());
        assertEquals(stream, a.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("IND v AUS", a.titleText.getText().toString());
        assertTrue(a.player.getPlayWhenReady());

        a.pauseButton.performClick();
        assertEquals(View.GONE, a.pauseButton.getVisibility());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        assertFalse(a.player.getPlayWhenReady());
        a.playButton.performClick();
        assertEquals(View.VISIBLE, a.pauseButton.getVisibility());
        assertEquals(View.GONE, a.playButton.getVisibility());
        assertTrue(a.player.getPlayWhenReady());

        a.backButton.performClick();
        assertFalse(a.player.getPlayWhenReady());
        assertTrue(a.isFinishing());
    }

    @Test
    public void playsWhileTheOrientationProbePreparesAndReleasesTheProbeOnceItKnowsTheSize() throws Exception {
        List<MediaPlayer> probes = new ArrayList<>();
        // Collects every MediaPlayer created during the test; the first one is the probe.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> probes.add(player));
        // the probe takes a minute to prepare
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + feed.port() + "/live/stream.m3u8"),
                new ShadowMediaPlayer.MediaInfo(60000, 60000));
        LiveCricetStramingMyVideoPlayer a = start();
        assertSame(a.player, a.playerView.getPlayer());
        ShadowMediaPlayer probe = shadowOf(probes.get(0));
        // MediaInfo(60000, 60000) gives a 60 s preparation delay, so the probe is still preparing
        // while the main player already plays.
        assertEquals(ShadowMediaPlayer.State.PREPARING, probe.getState());
        // the size a device reports for a portrait stream
        MediaPlayer.OnVideoSizeChangedListener size = ReflectionHelpers.getField(probes.get(0), "mOnVideoSizeChangedListener");
        // Height 1280 exceeds width 720, which the test expects to pick portrait and release the
        // probe.
        size.onVideoSizeChanged(probes.get(0), 720, 1280);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(ShadowMediaPlayer.State.END, probe.getState());
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() throws Exception {
        start();
        assertTrue(AppHost.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Player guide"));
        start();
        // The second launch adds no dialog, so only the first one has been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void scaleButtonStepsThroughFourModesAndAgain() throws Exception {
        LiveCricetStramingMyVideoPlayer a = start();
        // Five clicks, so the last one wraps from fixed width back to fill.
        int[] labels = {R.string.scale_fill, R.string.scale_crop, R.string.scale_stretch, R.string.scale_FIT, R.string.scale_fill};
        int[] modes = {3, 2, 4, 1, 3}; // fill, fixed height, zoom, fixed width
        for (int i = 0; i < labels.length; i++) {
            a.fullscreenButton.performClick();
            assertEquals(a.getString(labels[i]), a.scaleText.getText().toString());
            assertEquals(modes[i], a.playerView.getResizeMode());
            assertEquals(View.VISIBLE, a.scaleText.getVisibility());
        }
        // One second after the last click the scale label is hidden again.
        idle(1000);
        assertEquals(View.GONE, a.scaleText.getVisibility());
    }

    @Test
    public void tapsToggleControlsHideTaskHidesThemLockHoldsThemHidden() throws Exception {
        LiveCricetStramingMyVideoPlayer a = start();
        assertTrue(controlsShown(a));
        tap(a);
        assertFalse(controlsShown(a));
        tap(a);
        assertTrue(controlsShown(a));
        // After 3 900 ms the controls are still shown and after 4 100 ms they are gone, so the
        // auto-hide delay lies between the two.
        idle(3900);
        assertTrue(controlsShown(a));
        idle(200);
        assertFalse("ControlsHideTask", controlsShown(a));

        tap(a);
        // Lock hides the controls and leaves only the unlock button.
        a.lockButton.performClick();
        assertFalse(controlsShown(a));
        assertEquals(View.VISIBLE, a.unlockButton.getVisibility());
        tap(a);
        assertFalse("a tap can't show them while locked", controlsShown(a));
        a.unlockButton.performClick();
        assertTrue(controlsShown(a));
        assertEquals(View.GONE, a.unlockButton.getVisibility());
    }

    @Test
    public void horizontalDragSeeksByItsLengthAndShowsTheTimeTillItFades() throws Exception {
        LiveCricetStramingMyVideoPlayer a = startMinuteLong();
        a.player.seekTo(30000);
        drag(a, 100, 200, 160, 200);
        // A 60 px drag to the right moves 30 000 to 30 060, 1 ms per pixel.
        assertEquals(30060, a.player.getCurrentPosition());
        assertEquals("0:30 / 1:00", a.infoText.getText().toString());
        // Still visible 400 ms after the drag, gone by 1 400 ms.
        idle(400);
        assertEquals(View.VISIBLE, a.infoText.getVisibility());
        idle(1000);
        assertEquals(View.GONE, a.infoText.getVisibility());
    }

    @Test
    public void seekDragsBackAndSkipsPastEitherEndTimesShowHoursOnlyWhenAny() throws Exception {
        LiveCricetStramingMyVideoPlayer a = startMinuteLong();
        a.player.seekTo(30000);
        drag(a, 200, 200, 140, 200);
        // 60 px to the left gives 30 000 − 60 = 29 940, shown truncated as 0:29.
        assertEquals(29940, a.player.getCurrentPosition());
        assertEquals("0:29 / 1:00", a.infoText.getText().toString());

        a.player.seekTo(59990);
        // 59 990 + 60 = 60 050 is past the 60 000 duration.
        drag(a, 100, 200, 160, 200);
        assertEquals("past the end: no seek", 59990, a.player.getCurrentPosition());
        assertEquals("1:00 / 1:00", a.infoText.getText().toString());

        a.player.seekTo(30);
        // 30 − 60 = −30 is below zero.
        drag(a, 200, 200, 140, 200);
        assertEquals("below zero: no seek", 30, a.player.getCurrentPosition());
        assertEquals("0:00 / 1:00", a.infoText.getText().toString());

        // 3 725 000 ms is 1 h 2 min 5 s, so hours appear; 59 999 ms truncates to 0:59.
        assertEquals("1:02:05 / 0:59", a.formatProgress(3725000, 59999));
    }

    @Test
    public void verticalDragSetsBrightnessOnTheLeftVolumeOnTheRightWithinBounds() throws Exception {
        LiveCricetStramingMyVideoPlayer a = start();
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        a.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // With this height a vertical travel of 470 / 3 ≈ 156.7 px covers the full range.
        assertEquals(470f, a.screenHeight, 0f); // a third of it spans the whole range

        // Moving up 47 px is 0.3 of that travel, which raises brightness from 128 to 204 of 255,
        // shown as 80.
        drag(a, 50, 400, 50, 353);
        assertEquals(204 / 255f, a.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals(" 80", a.brightnessPercentText.getText().toString());
        // 200 px up overshoots the range and the brightness stops at 1.
        touch(a, MotionEvent.ACTION_MOVE, 50, 200);
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(100, a.brightnessBar.getProgress());
        // Dragging far down stops at 0.01 and a bar value of 1, not at zero.
        touch(a, MotionEvent.ACTION_MOVE, 50, 700);
        assertEquals(0.01f, a.getWindow().getAttributes().screenBrightness, 1e-6);
        assertEquals(1, a.brightnessBar.getProgress());

        // On the right half, 40 px up takes the music volume from 5 to 8.
        drag(a, 300, 100, 300, 60);
        assertEquals(8, a.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)); // of 15
        assertEquals(" 58", a.volumeCenterText.getText().toString());
        assertEquals(R.drawable.ic_volume, shadowOf(a.volumeCenterIcon.getDrawable()).getCreatedFromResId());
        // Overshooting downward stops at 0, hides the percent text and switches to the mute icon.
        touch(a, MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(0, a.volumeBar.getProgress());
        assertEquals(View.GONE, a.volumeCenterText.getVisibility());
        assertEquals(R.drawable.ic_volume_mute, shadowOf(a.volumeCenterIcon.getDrawable()).getCreatedFromResId());
        // Lifting the finger hides the volume panel.
        touch(a, MotionEvent.ACTION_UP, 300, 300);
        assertEquals(View.GONE, a.volumePanel.getVisibility());
    }
}
