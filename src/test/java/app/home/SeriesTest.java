/*
 * Drives the series list on the main screen's second tab and the series screen's four tabs against
 * a local FeedServer serving stubs/feed. It checks the text each screen shows, the screen each tap
 * starts and the static fields each tap sets for the next screen. Each test builds activities with
 * Robolectric, switches tabs with showTab, and calls AppHost.settle so queued requests answer
 * before AppHost.text reads the screen. setUp fixes the default zone and clears the static ids the
 * screens read, so a value from one test cannot reach the next. Some tests swap in a copy of the
 * feed so they can rewrite its JSON while the screen is open.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.activity.MainActivity;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livescore.activity.team_detais_activity;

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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.TimeZone;

import server.FeedServer;

/** The Series tab and the series screen: points table, schedule, teams and stats. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    /**
     * Holds the feed copy that copyOfFeed writes; JUnit makes a fresh one for each test and
     * deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * copyOfFeed reassigns this, so tearDown stops whichever server is serving when the test ends.
     */
    FeedServer feed;
    /**
     * Read when the test instance is built, before setUp changes the default, so tearDown can put
     * back the zone the run started with.
     */
    TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the schedule shows an upcoming match's start time in the default zone
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Port 0 lets the server take a free port; AppHost.start points the app's settings at it
        // and gives this test a fresh pending counter and asked list.
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
        Points_table_Activity.seriesId = null;
        // The chained assignment sets both match fields to null.
        Open_match_Activity.matchId = Open_match_Activity.matchInfoParam = null;
        team_detais_activity.teamId = team_detais_activity.teamName = team_detais_activity.seriesId = null;
    }

    @After
    public void tearDown() {
        feed.stop();
        TimeZone.setDefault(zone);
    }

    /**
     * Text of the whole content view: one line per text outside a list, and one line per list row
     * with that row's texts each followed by two spaces.
     */
    static String screen(Activity activity) {
        return AppHost.text(activity.findViewById(android.R.id.content));
    }

    /**
     * Goes through the shown fragment because hidden tabs keep views with the same viewPager id.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the position
     * must be on screen.
     */
    static View row(FragmentActivity activity, int position) {
        RecyclerView list = AppHost.shown(activity).findViewById(R.id.viewPager);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the last tap started, checked to be the given one. */
    static Intent started(Class<?> screen) {
        // getNextStartedActivity takes one intent off Robolectric's record of started activities,
        // so each call consumes one start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void seriesListOpensPointsTableScheduleTeamsAndStats() throws Exception {
        // Robolectric does not follow started intents, so each screen a tap starts is built by the
        // test itself, as done below with the intent from started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        AppHost.settle();
        assertTrue(screen(main).contains("Australia tour of India, 2026-27  International"));

        // The first series row should set seriesId to the series' id before starting the series
        // screen.
        row(main, 0).performClick();
        Intent intent = started(Points_table_Activity.class);
        assertEquals("3001", Points_table_Activity.seriesId);
        Points_table_Activity series = Robolectric.buildActivity(Points_table_Activity.class, intent).setup().get();
        AppHost.settle();
        String table = screen(series);
        // The whole table is the failure message, so a mismatch prints what was shown.
        assertTrue(table, table.contains("ODI series") && table.contains("India  1  1  0  0  2  +0.720"));
        assertTrue(table.contains("T20I series") && table.contains("Australia  0  0  0  0  0  0.000"));

        series.showTab(1);
        AppHost.settle();
        String schedule = screen(series);
        assertTrue(schedule, schedule.contains("1st ODI  IND  287/2  AUS  251/3  India won by 36 runs"));
        // The start time comes out as shown only because setUp made UTC the default zone.
        assertTrue(schedule.contains("1st Test  IND  AUS  Starts on Sat, Dec 26 - 04:00 AM"));
        // The click is on the row's cardView, not on the row view itself.
        row(series, 0).findViewById(R.id.cardView).performClick();
        started(Open_match_Activity.class);
        assertEquals("70002", Open_match_Activity.matchId);
        assertEquals("ausind-odi-1", Open_match_Activity.matchInfoParam);

        series.showTab(2);
        AppHost.settle();
        assertTrue(screen(series).contains("Australia  Liam Carter"));
        // Row 1 of the teams tab is Australia's; its tap passes the team's id and name, together
        // with the series id, through static fields.
        row(series, 1).performClick();
        started(team_detais_activity.class);
        assertEquals("4", team_detais_activity.teamId);
        assertEquals("Australia", team_detais_activity.teamName);
        assertEquals("3001", team_detais_activity.seriesId);

        series.showTab(3);
        AppHost.settle();
        // Stats categories are rows, so each sits on its own line.
        assertTrue(screen(series).contains("Most Runs\nHighest Scores"));
    }

    @Test
    public void failedRequestsShowEachScreensErrorView() throws Exception {
        // With the server stopped, every request fails, so each screen falls back to its own error
        // text.
        feed.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        AppHost.settle();
        assertTrue(screen(main).contains("No series available"));

        // Set directly, as there is no series row to tap; the activity is built without an intent,
        // and only this static field is set beforehand.
        Points_table_Activity.seriesId = "3001";
        Points_table_Activity series = Robolectric.buildActivity(Points_table_Activity.class).setup().get();
        // Indexed by tab: the teams tab, index 2, shows the generic message rather than one of its
        // own.
        String[] errors = {"Points table is not available yet", "Schedule is not available yet",
                "Something went wrong. Please try again."};
        for (int tab = 0; tab < errors.length; tab++) {
            series.showTab(tab);
            AppHost.settle();
            assertTrue(errors[tab], screen(series).contains(errors[tab]));
        }
    }

    /** Serves a copy of stubs/feed in place of it, on the same port, and gives the copy. */
    Path copyOfFeed() throws Exception {
        Path to = folder.getRoot().toPath();
        AppHost.copy(Paths.get("stubs/feed"), to);
        // The port is read before stopping, and the old server must stop to free it. Reusing it
        // keeps the addresses AppHost.start wrote into the app's settings valid, and the pending
        // and asked counters keep watching the same queue.
        int port = feed.port();
        feed.stop();
        feed = new FeedServer(to.toFile(), port);
        return to;
    }

    @Test
    public void scheduleRowsKeepEachSidesFlagAndScoreAndRefreshEmpties() throws Exception {
        Path data = copyOfFeed();
        Path matches = data.resolve("series/3001/matches.json");
        // One in-progress match where team1 (Australia, id 4) bowls and team2 (India, id 2) bats.
        // A row that paired the batting side with team1 would show swapped scores or flags.
        Files.writeString(matches, "{\"matches\":[{\"match_id\":\"70001\",\"series_id\":\"3001\",\"series_name\":\"S\","
                + "\"data_path\":\"p\",\"header\":{\"start_time\":\"1797082200\",\"match_desc\":\"1st T20I\","
                + "\"status\":\"India need 58 runs\",\"type\":\"T20\",\"state\":\"inprogress\"},"
                + "\"team1\":{\"id\":\"4\",\"s_name\":\"AUS\"},\"team2\":{\"id\":\"2\",\"s_name\":\"IND\"},"
                + "\"team1_name\":\"Australia\",\"team2_name\":\"India\","
                + "\"bat_team\":{\"name\":\"India\",\"innings\":[{\"score\":\"121\",\"wkts\":\"2\"}]},"
                + "\"bow_team\":{\"name\":\"Australia\",\"innings\":[{\"score\":\"178\",\"wkts\":\"2\"}]}}]}");
        Points_table_Activity.seriesId = "3001";
        Points_table_Activity series = Robolectric.buildActivity(Points_table_Activity.class).setup().get();
        series.showTab(1);
        AppHost.settle();

        // each side's row shows its own flag and its own score
        assertTrue(screen(series), screen(series).contains("AUSTRALIA  178/2  INDIA  121/2"));
        row(series, 0).findViewById(R.id.cardView).performClick();
        Intent match = started(Open_match_Activity.class);
        // Each flag address ends with its side's team id: FLAG1 with team1's 4, FLAG2 with team2's
        // 2.
        assertTrue(match.getStringExtra("FLAG1"), match.getStringExtra("FLAG1").endsWith("team=4"));
        assertTrue(match.getStringExtra("FLAG2"), match.getStringExtra("FLAG2").endsWith("team=2"));

        // a refresh with no matches empties the list
        Files.writeString(matches, "{\"matches\":[]}");
        // The schedule fragment's tag is its tab index, "1"; pull calls its refresh listener
        // directly.
        AppHost.pull(((ScheduleFragment) series.getSupportFragmentManager().findFragmentByTag("1")).swipeRefresh);
        AppHost.settle();
        assertTrue(screen(series), !screen(series).contains("1st T20I"));
    }

    @Test
    public void teamsStopReloadingWhenTheScreenIsGone() throws Exception {
        Points_table_Activity.seriesId = "3001";
        // The controller is kept so the screen can be paused, stopped and destroyed later.
        ActivityController<Points_table_Activity> controller = Robolectric.buildActivity(Points_table_Activity.class).setup();
        controller.get().showTab(2);
        AppHost.settle();
        // Fifteen seconds of looper clock run one timed reload of the teams tab, so teams.json is
        // asked for twice: once on the first load and once on the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppHost.settle();
        assertEquals(2, AppHost.asked.stream().filter(url -> url.endsWith("/teams.json")).count());

        // After destroy, sixty more seconds of clock bring no new teams request, so the timed
        // reload ends with the screen.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, AppHost.asked.stream().filter(url -> url.endsWith("/teams.json")).count());
    }

    @Test
    public void refreshWithNoSeriesEmptiesTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab(1);
        AppHost.settle();
        // the feed now lists no series
        Files.writeString(copyOfFeed().resolve("series.json"), "{\"series\":[]}");
        // The main screen's swipe_container is found in the shown tab, since hidden tabs hold
        // views with the same id.
        AppHost.pull(AppHost.shown(main).findViewById(R.id.swipe_container));
        AppHost.settle();
        assertFalse(screen(main).contains("Australia tour of India"));
    }
}
