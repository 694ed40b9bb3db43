/*
 * Drives the Home tab of MainActivity against a FeedServer that serves files from a folder, with
 * Robolectric running the main looper. Each test starts the feed, through open or AppHost.start
 * directly, builds MainActivity and calls AppHost.settle before it reads the HomeFragment's views.
 * The feed field is shared so that stop can shut the server after each test. Taps go through
 * click, which returns the Intent recorded on the application's shadow. Several tests stop the
 * app's request queue or the feed so that answers come late or fail, then move the main looper's
 * clock past the 15-second reload.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.MainActivity;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.FeedServer;

/** The Home tab: live matches and banners from the feed, their taps, the download count. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A fresh empty directory for each test; serving it as the feed root means only the files a
     * test writes there exist, and requests for any other file fail.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Assigned by open or by a test; stop dereferences it, so every test in this class starts a
     * feed before it ends.
     */
    FeedServer feed;

    /**
     * The feed starts before the activity is built so the fragment's first requests reach it, and
     * AppHost.settle runs before the fragment is read from R.id.container so that it has already
     * drawn its answers.
     */
    HomeFragment open(File data, int port) throws Exception {
        feed = AppHost.start(RuntimeEnvironment.getApplication(), data, port);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void stop() {
        feed.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers only ask for positions 0 to 2 of the three served matches.
     */
    static HomeFragment.MatchAdapter.MatchHolder row(HomeFragment home, int position) {
        return (HomeFragment.MatchAdapter.MatchHolder) home.matchList.findViewHolderForAdapterPosition(position);
    }

    /**
     * performClick runs the listener synchronously, and getNextStartedActivity removes the intent
     * it returns, so each call consumes one recorded start and gives null if the tap started
     * nothing.
     */
    static Intent click(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsLiveMatchesAndBanners() throws Exception {
        HomeFragment home = open(new File("stubs/feed"), 0);
        String screen = AppHost.text(home.getView());
        // The chase line follows from the scores: the target is 178 + 1 = 179, so 179 - 121 = 58
        // runs are needed, and a 20-over innings has 120 balls, of which 14.2 overs used 14 * 6 +
        // 2 = 86, leaving 34.
        assertTrue(screen, screen.contains("Australia tour of India, 2026-27  1st T20I  IND  121/2 (14.2)  AUS  178/2 (20)  "
                + "India need 58 runs in 34 balls  "));
        // Australia bat second: each score goes to its team's slot
        assertTrue(screen, screen.contains("1st ODI  IND  287/2 (50)  AUS  251/3 (50)  India won by 36 runs  "));
        // A match that has not started shows both team codes with no scores, followed by its start
        // time.
        assertTrue(screen, screen.contains("1st Test  IND  AUS  Match starts on Dec 26, 04:00 GMT  "));
        // The icons follow the row order of the feed: T20 at position 0, ODI at 1 and Test at 2.
        int[] icons = {R.mipmap.t20, R.mipmap.odi, R.mipmap.test};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], shadowOf(row(home, i).matchTypeIcon.getDrawable()).getCreatedFromResId());
        }
        // The live match's status is red and the finished ODI's status is blue.
        assertEquals(Color.parseColor("#FF0000"), row(home, 0).status.getCurrentTextColor());
        assertEquals(Color.parseColor("#3A7DCA"), row(home, 1).status.getCurrentTextColor());
        // The progress bar is gone once the first answer has been drawn.
        assertEquals(View.GONE, home.progressBar.getVisibility());
        // the banner feed's address holds the hash of the app's signing certificate
        assertEquals(2, home.bannerList.getAdapter().getItemCount());
        // The child count shows both banners were laid out, not just counted by the adapter.
        assertEquals(2, home.bannerList.getChildCount());
    }

    @Test
    public void tapsOpenMatchSeriesAndStream() throws Exception {
        HomeFragment home = open(new File("stubs/feed"), 0);
        // Row 2 is the Test match; the tap sets static fields on Open_match_Activity, so those
        // fields are read after the click.
        Intent match = click(row(home, 2).itemView);
        assertEquals(Open_match_Activity.class.getName(), match.getComponent().getClassName());
        assertEquals("70003", Open_match_Activity.matchId);
        assertEquals("ausind-test-1", Open_match_Activity.matchInfoParam);
        assertEquals("70003", Open_match_Activity.highlightsParam);

        // Cleared first so that the later check proves this tap set seriesId, since statics keep
        // values from earlier tests in the same process.
        Points_table_Activity.seriesId = null;
        Intent table = click(row(home, 1).pointTableButton);
        assertEquals(Points_table_Activity.class.getName(), table.getComponent().getClassName());
        // Both buttons open Points_table_Activity; the "tab" extra picks its page, 0 for the table
        // and 1 for the schedule.
        assertEquals(0, table.getIntExtra("tab", -1));
        assertEquals("3001", Points_table_Activity.seriesId);
        assertEquals(1, click(row(home, 1).scheduleButton).getIntExtra("tab", -1));

        // Banner 0 carries a stream, so its tap opens the video player with the stream's url, an
        // empty user agent and the series name as title.
        Intent stream = click(home.bannerList.getChildAt(0));
        assertEquals(LiveCricetStramingMyVideoPlayer.class.getName(), stream.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/live/stream.m3u8", stream.getStringExtra("url"));
        assertEquals("", stream.getStringExtra("uagent"));
        assertEquals("Australia tour of India, 2026-27", stream.getStringExtra("title"));
        // a banner without a stream opens its match
        assertEquals(Open_match_Activity.class.getName(), click(home.bannerList.getChildAt(1)).getComponent().getClassName());
        // A banner without a stream sets the match id and info parameter of its own match, here
        // the ODI.
        assertEquals("70002", Open_match_Activity.matchId);
        assertEquals("ausind-odi-1", Open_match_Activity.matchInfoParam);
    }

    @Test
    public void downloadCountIsPostedOnce() throws Exception {
        // HomeFragment posts to R.string.download_count_url, a fixed address on port 8089
        open(new File("stubs/feed"), 8089);
        // The first launch posts exactly once to the download-count path.
        assertEquals(1, feed.posts.size());
        assertTrue(feed.posts.get(0), feed.posts.get(0).startsWith("/download_count"));
        // A second MainActivity in the same application process must not post again, so the count
        // stays at 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle();
        assertEquals(1, feed.posts.size());
    }

    @Test
    public void failedRequestShowsErrorText() throws Exception {
        // The empty folder serves no files, so every request fails and the error text replaces the
        // list.
        HomeFragment home = open(folder.getRoot(), 0);
        assertEquals(View.VISIBLE, home.errorText.getVisibility());
        assertEquals(home.getString(R.string.somthing_wrong), home.errorText.getText().toString());
        assertEquals(View.GONE, home.progressBar.getVisibility());
    }

    @Test
    public void failedReloadLeavesNoRowsToTap() throws Exception {
        HomeFragment home = open(new File("stubs/feed"), 0);
        // The feed is stopped after a good load, and moving the clock 15 seconds fires the reload,
        // which then fails.
        feed.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppHost.settle();
        assertEquals(View.VISIBLE, home.errorText.getVisibility());
        // Every remaining row is tapped so that a row still bound to cleared data would throw
        // here; after the failure the list must have no children at all.
        for (int i = 0; i < home.matchList.getChildCount(); i++) {
            home.matchList.getChildAt(i).performClick();
        }
        assertEquals(0, home.matchList.getChildCount());
    }

    @Test
    public void testMatchScoresHaveNoOvers() throws Exception {
        // The first served match is copied with its header type changed to TEST and served alone,
        // so only the format differs from the T20 row.
        JSONObject match = new JSONArray(Files.readString(new File("stubs/feed/live.json").toPath())).getJSONObject(0);
        match.getJSONObject("header").put("type", "TEST");
        Files.writeString(folder.newFile("live.json").toPath(), new JSONArray().put(match).toString());
        String screen = AppHost.text(open(folder.getRoot(), 0).getView());
        // Test-format scores drop the overs, so no opening parenthesis appears anywhere on the
        // screen.
        assertTrue(screen, screen.contains("IND  121/2  AUS  178/2  "));
        assertFalse(screen, screen.contains("("));
    }

    @Test
    public void reloadsBeforeTheirAnswersShowEachMatchOnce() throws Exception {
        HomeFragment home = open(new File("stubs/feed"), 0);
        // the feed answers late: a pull, then the 15-second reload, both before any answer
        ApplicationClass.getRequestQueue().stop();
        AppHost.pull(home.swipeRefresh);
        // Rows tapped during this 100 ms gap must not throw, and the list is empty while the
        // answers are pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < home.matchList.getChildCount(); i++) {
            home.matchList.getChildAt(i).performClick();
        }
        assertEquals(0, home.matchList.getChildCount());
        // The 15-second step fires the timed reload; restarting the queue then lets both answers
        // arrive, and the list must still hold three matches, not six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        ApplicationClass.getRequestQueue().start();
        AppHost.settle();
        assertEquals(3, home.matchAdapter.getItemCount());
        assertEquals(3, home.matchList.getChildCount());
    }

    @Test
    public void closedHomeStopsReloading() throws Exception {
        // Built through a controller, not open, so the test can drive the activity's lifecycle
        // down to destroy.
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle();
        // Cleared after the first load so that only requests made after the destroy are counted.
        AppHost.asked.clear();
        main.pause().stop().destroy();
        // 31 seconds spans two 15-second reload periods, so any timer left running would add
        // entries to asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(List.of(), AppHost.asked);
    }

    @Test
    public void loneBannerIsShown() throws Exception {
        JSONObject banners = new JSONObject(Files.readString(new File("stubs/feed/banners.json").toPath()));
        // The second banner is removed, leaving a one-banner feed served from the temporary
        // folder.
        banners.getJSONArray("my_banner").remove(1);
        Files.writeString(folder.newFile("banners.json").toPath(), banners.toString());
        feed = AppHost.start(RuntimeEnvironment.getApplication(), folder.getRoot(), 0);
        // Series is tapped before the banner arrives, then Home again
        ApplicationClass.getRequestQueue().stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        ApplicationClass.getRequestQueue().start();
        AppHost.settle();
        main.showTab(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Home is found by its tag "0", the tab's index, because it is not read from the container
        // here.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // A height above zero shows the lone banner was measured and drawn, not left collapsed.
        assertTrue(home.bannerList.getChildAt(0).getHeight() > 0);
    }
}
