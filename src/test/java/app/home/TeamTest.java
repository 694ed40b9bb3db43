/*
 * Drives the team screen for India (team id 2) in series 3001 through its matches, news and squad
 * tabs, against a local FeedServer serving a rewritten copy of stubs/feed. setUp copies the feed
 * into a temporary folder, makes India's preview matches upcoming, writes fourteen generated
 * stories, and sets the static team fields the screen reads before any test builds it. Tests read
 * text with AppHost.text, read the Glide request on image views, call refresh listeners through
 * AppHost.pull, and advance the main looper's clock to run timed reloads.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.activity.team_detais_activity;
import com.velsario.livescore.player_details.Player_info_Activity;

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

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import server.FeedServer;

/** The team screen: its matches, its news with their images and ad rows, and its squad. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Holds the rewritten feed copy for one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    FeedServer feed;
    /**
     * Read before setUp changes the default, so tearDown can put it back.
     */
    TimeZone zone = TimeZone.getDefault();
    /**
     * Set by each test when it builds the screen; screen and end read it.
     */
    team_detais_activity team;

    /**
     * Serves a copy of stubs/feed where India's third match is upcoming and India has 14 stories
     * (5 + 4 + 4 + 1 around the three ad rows).
     */
    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Path to = folder.getRoot().toPath();
        AppHost.copy(Paths.get("stubs/feed"), to);
        Path matches = to.resolve("team/2/matches.json");
        // Replaces every quoted "preview" with "upcomming" in India's matches file, the state that
        // makes the Test match row show its start time.
        Files.writeString(matches, Files.readString(matches).replace("\"preview\"", "\"upcomming\""));
        StringBuilder news = new StringBuilder("{\"news_list\":[");
        // Generated stories have ids 601 to 614 and headlines Story 1 to Story 14, and all of them
        // share one timestamp and the image news.png.
        for (int i = 1; i <= 14; i++) {
            // The comma comes before every entry but the first, so the array stays valid JSON.
            news.append(i > 1 ? "," : "").append("{\"id\":\"").append(600 + i).append("\",\"headline\":\"Story ")
                    .append(i).append("\",\"summary\":\"Summary ").append(i)
                    .append("\",\"timestamp\":\"1796575000000\",\"image\":\"news.png\"}");
        }
        Files.writeString(to.resolve("team/2/news.json"), news.append("]}"));
        // Started only after every file is written, on a free port, serving the copy.
        feed = AppHost.start(RuntimeEnvironment.getApplication(), folder.getRoot(), 0);
        team_detais_activity.teamId = "2";
        team_detais_activity.teamName = "India";
        team_detais_activity.seriesId = "3001";
        Player_info_Activity.playerId = null;
    }

    @After
    public void tearDown() {
        feed.stop();
        TimeZone.setDefault(zone);
    }

    String screen() {
        return AppHost.text(team.findViewById(android.R.id.content));
    }


    /** Scrolls the list to its last row and returns what the screen shows. */
    String end(int list) throws InterruptedException {
        // Scrolls to getItemCount() - 1, which is -1 for an empty list, so this is only called on
        // lists that have rows.
        RecyclerView view = team.findViewById(list);
        view.scrollToPosition(view.getAdapter().getItemCount() - 1);
        AppHost.settle();
        return screen();
    }

    @Test
    public void teamShowsMatchesNewsAndSquad() throws Exception {
        team = Robolectric.buildActivity(team_detais_activity.class).setup().get();
        AppHost.settle();
        assertTrue(screen().contains("1st ODI  IND  287/2  AUS  251/3  India won by 36 runs"));
        // The upcoming Test match is the list's last row, so the list is scrolled before reading.
        assertTrue(end(R.id.viewPager).contains("1st Test  IND  AUS  Starts on Sat, Dec 26 - 04:00 AM"));

        team.showTab(1);
        AppHost.settle();
        // Row texts end with two spaces, so "Story 1  " matches the first story and not Story 10
        // to Story 14.
        assertTrue(screen().contains("Story 1  "));
        RecyclerView news = team.findViewById(R.id.recycalview_news);
        ImageView image = news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_image);
        String address = "http://127.0.0.1:" + feed.port() + "/img/news.png";
        // Glide's request text names its model. The story image's address is the feed's /img/ path
        // plus its image name, and the comma after it stops a longer address from matching.
        assertTrue(new DrawableImageViewTarget(image).getRequest().toString().contains("[model=" + address + ","));
        // rows 5, 10 and 15 are ads: the last one comes before the last story
        String end = end(R.id.recycalview_news);
        // Stories 1 to 5 sit at rows 0 to 4, stories 6 to 9 at rows 6 to 9, and stories 10 to 13
        // at rows 11 to 14, so the ad at row 15 falls between Story 13 and Story 14 at row 16.
        // AppHost.text writes that image-only row as "(image)".
        assertTrue(end, end.contains("Summary 13  \n(image)\nStory 14  "));
        assertEquals(R.id.native_ad_container, news.findViewHolderForAdapterPosition(15).itemView.getId());
        // a refresh that finds no story empties the list
        Files.writeString(folder.getRoot().toPath().resolve("team/2/news.json"), "{\"news_list\":[]}");
        // The news fragment's tag is its tab index, "1".
        AppHost.pull(((TeamNewsFragment) team.getSupportFragmentManager().findFragmentByTag("1")).swipeRefresh);
        AppHost.settle();
        assertFalse(screen().contains("Story"));

        team.showTab(2);
        AppHost.settle();
        assertTrue(screen().contains("Rohan Mehta  Batsman (captain)"));
        RecyclerView squad = team.findViewById(R.id.squad);
        // Tapping the first squad row should set the static playerId before starting the player's
        // screen.
        squad.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the player's screen not started", intent);
        assertEquals(Player_info_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1101", Player_info_Activity.playerId);
    }

    @Test
    public void failedRequestsShowTheErrorViews() throws Exception {
        // Stopping the server before building makes even the first load fail.
        feed.stop();
        team = Robolectric.buildActivity(team_detais_activity.class).setup().get();
        AppHost.settle();
        assertTrue(screen().contains("Something went wrong. Please try again."));
        team.showTab(2);
        AppHost.settle();
        // The squad tab shows its own failure message rather than the generic one.
        assertTrue(screen().contains("Squad is not announced yet"));
    }

    @Test
    public void matchReloadsKeepTheListWholeAndEndWithTheScreen() throws Exception {
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<team_detais_activity> controller = Robolectric.buildActivity(team_detais_activity.class).setup();
        team = controller.get();
        AppHost.settle();
        // The matches fragment's tag is its tab index, "0".
        TeamMatchFragment matches = (TeamMatchFragment) team.getSupportFragmentManager().findFragmentByTag("0");
        // a scroll while a pull-to-refresh waits for its answer
        AppHost.pull(matches.swipeRefresh);
        // No settle runs between the pull and the scroll, so the scroll lands while the refresh's
        // request is still unanswered.
        matches.matchList.scrollBy(0, 2000);
        AppHost.settle();
        assertTrue(screen().contains("1st ODI  IND  287/2  AUS  251/3  India won by 36 runs"));
        // a scroll while the 15-second reload waits for its answer
        feed.stop();
        // With the server down, fifteen seconds of clock run the timed reload, which fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        matches.matchList.scrollBy(0, 2000);
        AppHost.settle();
        assertTrue(screen().contains("Something went wrong. Please try again."));
        // the next reload that succeeds takes the error away
        feed = new FeedServer(folder.getRoot(), feed.port());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppHost.settle();
        assertFalse(screen().contains("Something went wrong"));
        assertTrue(screen().contains("1st ODI  IND  287/2  AUS  251/3  India won by 36 runs"));
        // once the screen is gone, no reload is asked for
        AppHost.asked.clear();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(List.of(), AppHost.asked);
    }

    @Test
    public void matchFeedsWithNoMatchOrAShorterBattingName() throws Exception {
        Path file = folder.getRoot().toPath().resolve("team/2/matches.json");
        // A matches file with an empty list, to load first.
        Files.writeString(file, "{\"matches\":[]}");
        team = Robolectric.buildActivity(team_detais_activity.class).setup().get();
        AppHost.settle();
        // With no match to show, the spinner is still hidden.
        assertEquals(View.GONE, team.findViewById(R.id.progress_bar).getVisibility());
        // India (team2) bats; its name is shorter than team1's
        Files.writeString(file, "{\"matches\":[{\"match_id\":\"70004\",\"series_id\":\"3001\",\"series_name\":\"India tour of Australia\","
                + "\"data_path\":\"indaus-t20i-1\",\"header\":{\"start_time\":\"1797082200\",\"match_desc\":\"1st T20I\","
                + "\"status\":\"India need 58 runs in 34 balls\",\"type\":\"T20\",\"state\":\"inprogress\"},"
                + "\"team1\":{\"id\":\"4\",\"s_name\":\"AUS\"},\"team2\":{\"id\":\"2\",\"s_name\":\"IND\"},"
                + "\"team1_name\":\"Australia\",\"team2_name\":\"India\","
                + "\"bat_team\":{\"name\":\"India\",\"innings\":[{\"score\":\"121\",\"wkts\":\"2\"}]},"
                + "\"bow_team\":{\"name\":\"Australia\",\"innings\":[{\"score\":\"178\",\"wkts\":\"2\"}]}}]}");
        // The matches fragment, tag "0", is refreshed to read the rewritten file.
        AppHost.pull(((TeamMatchFragment) team.getSupportFragmentManager().findFragmentByTag("0")).swipeRefresh);
        AppHost.settle();
        // Both names are upper-cased and each is followed by its own score: team1 Australia's
        // 178/2 from the bowling side, team2 India's 121/2 from the batting side.
        assertTrue(screen(), screen().contains("1st T20I  AUSTRALIA  178/2  INDIA  121/2"));
        // each side keeps its own flag
        RecyclerView list = team.findViewById(R.id.viewPager);
        ImageView flag = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.flag_1);
        // flag_1 belongs to team1, so its Glide request ends with team id 4 followed by the comma
        // of the request text.
        assertTrue(new DrawableImageViewTarget(flag).getRequest().toString().contains("flag.png?team=4,"));
    }
}
