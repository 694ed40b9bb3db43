/*
 * Exercises Open_match_Activity for one in-progress T20 match served from stubs/feed, one tab at a
 * time. start resets every static the screen and its fragments read, namely the selected innings,
 * player id, highlight counters and the three match parameters, before it builds the activity,
 * since statics outlive a test. The helpers show a tab or tap a view, then settle and flatten
 * R.id.container to text for the tests to search; tapRow reads the started intent and the static
 * playerId that a row tap sets. Some tests stop the feed, or restart it on the same port, to make
 * loads fail and then recover.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.List;

import server.FeedServer;

/** The match screen for match 70001 (T20, in progress), opened as a Home match row opens it. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {

    FeedServer feed;
    Open_match_Activity activity;

    @Before
    public void start() throws Exception {
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
        ScorecardFragment.selectedInnings = 1;
        Player_info_Activity.playerId = null;
        // Chained assignments set all of these counters to 0.
        HighlightsFragment.selectedInnings = HighlightsFragment.selectedOption = HighlightsFragment.inningsCount = 0;
        HighlightsFragment.highlightCount = HighlightsFragment.lastInnings = HighlightsFragment.lastOption = 0;
        Open_match_Activity.matchId = "70001";
        Open_match_Activity.matchInfoParam = "ausind-t20i-1";
        Open_match_Activity.highlightsParam = "70001";
        activity = Robolectric.buildActivity(Open_match_Activity.class).setup().get();
    }

    @After
    public void stop() {
        feed.stop();
    }

    /**
     * Settling first makes the text include the answers to the last action.
     */
    String screen() throws Exception {
        AppHost.settle();
        return AppHost.text(activity.findViewById(R.id.container));
    }

    String tab(int index) throws Exception {
        activity.showTab(index);
        return screen();
    }

    String click(int id) throws Exception {
        activity.findViewById(id).performClick();
        return screen();
    }

    /** Taps a row and gives the screen it opened and the player it was given. */
    String tapRow(int list, int position) {
        // The position asked for must be laid out, or findViewHolderForAdapterPosition returns
        // null and the click throws.
        RecyclerView rows = activity.findViewById(list);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the row opened nothing", intent);
        // start sets playerId to null, so a tap that sets no player shows "null" after the class
        // name.
        return intent.getComponent().getClassName() + " " + Player_info_Activity.playerId;
    }

    @Test
    public void infoTabShowsTheMatchDetails() throws Exception {
        String screen = screen();
        assertTrue(screen, screen.contains("Matches\n1st T20I\nSeries\nAustralia tour of India, 2026-27\nType\nT20\n"));
        assertTrue(screen, screen.contains("Venue\nWankhede Stadium, Mumbai\nStadium\nWankhede Stadium\nCity\nMumbai\n"));
        assertTrue(screen, screen.contains("Toss\nAustralia won the toss and opted to bat\n"));
        assertTrue(screen, screen.contains("Umpire 1\nAnil Deshpande\nUmpire 2\nPaul Whitaker\nThird umpire\nSuresh Iyer\nReferee\nGraham Doyle\n"));
    }

    @Test
    public void scorecardShowsTheInningsOnePanelAtATimeAndRowsOpenPlayers() throws Exception {
        String screen = tab(1);
        assertTrue(screen, screen.startsWith("India need 58 runs in 34 balls\nIND 2nd Inns\n121-2(14.2)\nAUS 1st Inns\n178-2(20)\n"));
        assertEquals(Color.parseColor("#FF0000"), ((TextView) activity.findViewById(R.id.match_status)).getCurrentTextColor());

        // panale_1 opens the first listed innings, the chasing side's, with its batting, extras,
        // bowling and wickets.
        screen = click(R.id.panale_1);
        // The last figure is the strike rate: 45 runs off 31 balls gives 45 / 31 * 100 = 145.16,
        // and 31 off 22 gives 140.91.
        assertTrue(screen, screen.contains("Rohan Mehta (c)  c Clarke b Brooks  45  31  5  2  145.16  \n"));
        assertTrue(screen, screen.contains("Vikram Singh (wk)  *  batting  31  22  3  1  140.91  \n"));
        // The extras total is the sum of the parts: 1 + 3 + 4 + 1 + 0 = 9.
        assertTrue(screen, screen.contains("Extras \n9\nb 1,lb 3,w 4,nb 1,p 0\nYet to bat\nDev Sharma, Ravi Kumar\n"));
        // The last figure is the economy: 24 runs in 3 overs gives 8.00.
        assertTrue(screen, screen.contains("Ethan Brooks  3  0  24  1  8.00  \n"));
        assertTrue(screen, screen.contains("Fall of wickets\nOver\nScore\nArjun Rao  6.3  58-1  \nRohan Mehta (c)  10.1  83-2  \n"));

        // Only one panel is open at a time: opening panel 2 hides layout_1 and its rows.
        screen = click(R.id.panale_2);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_1).getVisibility());
        assertFalse(screen, screen.contains("Rohan Mehta (c)  c Clarke b Brooks"));
        assertTrue(screen, screen.contains("Liam Carter (c)  c Singh b Sharma  64  41  6  3  156.10  \n"));
        // The economy 7.75 is 31 runs over 4 overs.
        assertTrue(screen, screen.contains("Dev Sharma  4  0  31  1  7.75  \n"));
        assertTrue(screen, screen.contains("Jack Wilson  7.1  62-1  \nLiam Carter (c)  15.4  131-2  \n"));

        String player = Player_info_Activity.class.getName();
        // Batting, bowling and fall-of-wickets rows in the second panel each open
        // Player_info_Activity with that row's player id.
        assertEquals(player + " 1201", tapRow(R.id.rv_batsmen_2, 0));
        assertEquals(player + " 1106", tapRow(R.id.rv_bowler_2, 1));
        assertEquals(player + " 1202", tapRow(R.id.rv_fow_2, 0));
    }

    @Test
    public void squadsShowBothTeamsAndRowsOpenPlayers() throws Exception {
        String screen = tab(2);
        assertTrue(screen, screen.contains("Squad\nRohan Mehta (c)  Batsman  \nArjun Rao  Batsman  \n"));
        assertTrue(screen, screen.contains("Ravi Kumar  Bowler  \nBench\nSameer Khan  Bowler  \n"));
        // Bench rows open players too, like the squad rows.
        assertEquals(Player_info_Activity.class.getName() + " 1107", tapRow(R.id.squad_bench, 0));

        // R.id.bowler switches to the other team, whose squad is shown without a bench section.
        screen = click(R.id.bowler);
        assertFalse(screen, screen.contains("Rohan Mehta"));
        assertFalse(screen, screen.contains("Bench"));
        assertTrue(screen, screen.contains("Squad\nLiam Carter (c)  Batsman  \nJack Wilson  Batsman  \nNoah Clarke (wk)  WK-Batsman  \n"));
        assertEquals(Player_info_Activity.class.getName() + " 1203", tapRow(R.id.squad, 2));
    }

    @Test
    public void squadsRefreshAfterAFailedLoadAndAFailedRefresh() throws Exception {
        // The port is kept so that the restarted FeedServer listens where the app already sends
        // its requests.
        int port = feed.port();
        feed.stop();
        tab(2);
        // For each team, choosing it while the feed is down shows the not-started view, and a pull
        // after the feed returns must hide that view and list the team.
        for (int team : new int[]{R.id.batsman, R.id.bowler}) {
            click(team);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.match_not_start).getVisibility());
            feed = new FeedServer(new File("stubs/feed"), port);
            AppHost.pull(activity.findViewById(R.id.swipe_container));
            String screen = screen();
            assertEquals(View.GONE, activity.findViewById(R.id.match_not_start).getVisibility());
            assertTrue(screen, screen.contains(team == R.id.batsman ? "Rohan Mehta (c)  Batsman" : "Liam Carter (c)  Batsman"));

            // a refresh that fails leaves no rows of the emptied lists to tap
            feed.stop();
            AppHost.pull(activity.findViewById(R.id.swipe_container));
            screen();
            RecyclerView rows = activity.findViewById(R.id.squad);
            for (int i = 0; i < rows.getChildCount(); i++) {
                rows.getChildAt(i).performClick();
            }
            assertEquals(0, rows.getChildCount());
        }
    }

    @Test
    public void leftScreenStopsReloadingAndTakesNoLateSquads() throws Exception {
        // A second screen, built from the same static match parameters through a controller, so
        // that it can be destroyed.
        ActivityController<Open_match_Activity> left = Robolectric.buildActivity(Open_match_Activity.class).setup();
        left.get().showTab(1);
        left.get().showTab(3);
        AppHost.settle();
        // The squad requests are sent here and answered during the settle after the destroy.
        left.get().showTab(2); // its answers come after the screen is left
        left.pause().stop().destroy();
        AppHost.settle();
        AppHost.asked.clear();
        // 31 seconds covers two 15-second reload periods, so any reload still scheduled would be
        // recorded in asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(List.of(), AppHost.asked);
    }

    @Test
    public void highlightsShowTheChosenInningsAndOption() throws Exception {
        String screen = tab(3);
        // By default the tab shows the first innings with the Wickets option, each wicket as over,
        // description and score.
        assertTrue(screen, screen.endsWith("AUS 1st Inns\nWickets\n"
                + "7.1  Patel to Wilson, OUT, bowled! Wilson b Patel 38 (30)  \n"
                + "15.4  Sharma to Carter, OUT, caught by Singh. Carter c Singh b Sharma 64 (41)  \n"));

        ((Spinner) activity.findViewById(R.id.spinner_inn)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_highliht_option)).setSelection(2);
        // With innings index 1 and option index 2 chosen, the tab shows only that innings' sixes.
        screen = screen();
        assertTrue(screen, screen.endsWith("IND 2nd Inns\nSixes\n8.4  Reid to Singh, SIX, lofted over long off  \n"));

        // a new view of the tab lists each innings once
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment highlights = manager.findFragmentByTag("3");
        // Detaching and attaching the fragment rebuilds its view, and the innings spinner must
        // still list two innings, not the two added again.
        manager.beginTransaction().detach(highlights).commitNow();
        manager.beginTransaction().attach(highlights).commitNow();
        screen();
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner_inn)).getCount());
    }
}
