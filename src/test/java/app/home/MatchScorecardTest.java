/*
 * Checks the scorecard tab of Open_match_Activity against scorecard JSON that each test writes or
 * copies into a temporary scorecard folder served by FeedServer. start creates that folder and the
 * feed and resets the static selectedInnings before any activity exists, because statics survive
 * from test to test. scorecard sets the static matchId, builds the activity, shows tab 1 and
 * settles; a match id with no file makes its request fail.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.activity.Open_match_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.FeedServer;

/** The scorecard's rules, on scorecards the test serves. */
@RunWith(RobolectricTestRunner.class)
public class MatchScorecardTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    FeedServer feed;

    @Before
    public void start() throws Exception {
        // The folder must exist before write puts files into it, and before the feed serves from
        // it.
        folder.newFolder("scorecard");
        feed = AppHost.start(RuntimeEnvironment.getApplication(), folder.getRoot(), 0);
        // Static, so a value left by another test would change which innings panel opens first.
        ScorecardFragment.selectedInnings = 1;
    }

    @After
    public void stop() {
        feed.stop();
    }

    /**
     * matchId is static and read by the activity, so it is set before the activity is built.
     */
    static Open_match_Activity scorecard(String matchId) throws Exception {
        Open_match_Activity.matchId = matchId;
        Open_match_Activity activity = Robolectric.buildActivity(Open_match_Activity.class).setup().get();
        activity.showTab(1);
        AppHost.settle();
        return activity;
    }

    /**
     * Each match is served from scorecard/<matchId>.json under the feed root.
     */
    void write(String matchId, String json) throws Exception {
        Files.write(new File(folder.getRoot(), "scorecard/" + matchId + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void inningsCountsZeroToFourShowThatManyPanels() throws Exception {
        int[] panels = {R.id.inn1, R.id.inn2, R.id.inn3, R.id.inn4};
        // For each count from 0 to 4, that many innings are written; with count 2, innings "1" and
        // "2" have batting teams T1 and T2, NoOfIngs is "2", and panels 1 and 2 must be visible
        // while 3 and 4 are not.
        for (int count = 0; count <= 4; count++) {
            StringBuilder innings = new StringBuilder();
            for (int i = 1; i <= count; i++) {
                innings.append(i > 1 ? "," : "").append("\"").append(i).append("\":{\"battingteam\":\"T").append(i)
                        .append("\",\"innDesc\":\"Inns\",\"runs\":\"1\",\"wickets\":\"0\",\"overs\":\"1\",\"batsmen\":[],\"nextbatsman\":\"\"}");
            }
            // Match ids "90" to "94" give each count its own file, so no answer is reused between
            // counts.
            write("9" + count, "{\"header\":{\"status\":\"Live\",\"mchState\":\"inprogress\",\"NoOfIngs\":\"" + count
                    + "\"},\"players\":[],\"Innings\":{" + innings + "}}");
            Open_match_Activity activity = scorecard("9" + count);
            for (int panel = 1; panel <= 4; panel++) {
                assertEquals(count + " innings, panel " + panel, panel <= count,
                        activity.findViewById(panels[panel - 1]).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void previewMatchAndFailedRequestShowTheNotStartedView() throws Exception {
        Files.copy(new File("stubs/feed/scorecard/70003.json").toPath(), new File(folder.getRoot(), "scorecard/70003.json").toPath());
        // 70003 is copied from the stubs, a match not yet started, while 70001 has no file; both
        // must show the not-started view with the progress bar gone.
        for (String matchId : new String[]{"70003", "70001"}) { // 70001 is not served: the request fails
            Open_match_Activity activity = scorecard(matchId);
            assertEquals(matchId, View.VISIBLE, activity.findViewById(R.id.match_not_start).getVisibility());
            assertEquals(matchId, View.GONE, activity.findViewById(R.id.progrss).getVisibility());
            String screen = AppHost.text(activity.findViewById(R.id.container));
            assertTrue(screen, screen.contains("Match not started yet"));
        }
    }
}
