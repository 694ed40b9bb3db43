/*
 * Robolectric tests of the launcher's three player rankings and its team ranking, tabs 3 to 6,
 * against a local stub feed server. Each test builds MainActivity afresh. Helpers read the whole
 * screen as text, lay out the shown tab's list so its rows are bound, and click a view of the
 * shown tab and then settle. The tests cover format switching and opening a player, team flags, a
 * format tapped before the first answer, reopening, and a failed request.
 */
package app.cricket.ranking;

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
import com.velsario.livescore.activity.MainActivity;
import com.velsario.livescore.player_details.Player_info_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.FeedServer;

/** The four ranking tabs of the launcher, each switching between Test, ODI and T20. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {

    /** The format buttons, clicked in this order: ODI, T20, then back to Test. */
    static final int[] FORMATS = {R.id.bowler, R.id.all_round, R.id.batsman};

    FeedServer feed;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        feed.stop();
    }

    String screen() {
        return AppHost.text(main.findViewById(android.R.id.content));
    }

    /**
     * Row views exist only after the list is laid out, so findViewHolderForAdapterPosition can
     * return null if nothing has laid the list out yet.
     */
    View firstRow() {
        RecyclerView list = AppHost.shown(main).findViewById(R.id.recycal_view);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The shown tab's list, laid out at once in the height given. */
    RecyclerView laidOut(int height) {
        RecyclerView list = AppHost.shown(main).findViewById(R.id.recycal_view);
        // Measuring and laying out by hand, 480 wide and at the given height, binds only the rows
        // that fit, as a real screen would.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    void click(int id) throws InterruptedException {
        AppHost.shown(main).findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void playerRankingsSwitchFormatsAndOpenThePlayer() throws Exception {
        // for each tab, the first row and its player in ODI, T20 and Test
        String[][] tabs = {
                {"1.  Rohan Mehta  India  835", "1101", "1.  Liam Carter  Australia  810", "1201",
                        "1.  Rohan Mehta  India  872", "1101"},
                {"1.  Dev Sharma  India  712", "1105", "1.  Ravi Kumar  India  701", "1106",
                        "1.  Ethan Brooks  Australia  845", "1205"},
                {"1.  Oliver Hughes  Australia  356", "1204", "1.  Karan Patel  India  268", "1104",
                        "1.  Karan Patel  India  402", "1104"}};
        for (int tab = 0; tab < tabs.length; tab++) {
            main.showTab(3 + tab);
            AppHost.settle();
            for (int format = 0; format < FORMATS.length; format++) {
                click(FORMATS[format]);
                // Rows and ids sit in pairs for each format. For tab 0 and format 1 (T20), the row
                // is index 2, Liam Carter, and the id is index 3, 1201.
                assertTrue(screen(), screen().contains(tabs[tab][2 * format]));
                // Cleared first, so a value left over from the previous row cannot satisfy the
                // check.
                Player_info_Activity.playerId = null;
                firstRow().performClick();
                // Robolectric records started activities; this takes the one that the row click
                // started.
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertNotNull("the player's screen not started", intent);
                assertEquals(Player_info_Activity.class.getName(), intent.getComponent().getClassName());
                assertEquals(tabs[tab][2 * format + 1], Player_info_Activity.playerId);
            }
        }
    }

    @Test
    public void teamRankingsShowMatchesAndFlags() throws Exception {
        // the first row in ODI, T20 and Test, and its team id
        String[][] rows = {{"1  India  Matches:44  5301  120", "2"}, {"1  India  Matches:52  13780  265", "2"},
                {"1  Australia  Matches:28  3458  124", "4"}};
        // T20 tapped before the first load answers: the Test answer, which comes first, shows no
        // rows under T20
        AppHost.settle();
        main.showTab(6);
        // T20 is tapped at once, so its request is queued while the Test request is still out.
        AppHost.shown(main).findViewById(R.id.all_round).performClick();
        // Runs the main looper one task at a time until AppHost.pending is down to 1. At that
        // point one answer has been handled and the other is still pending.
        while (AppHost.pending.get() > 1) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(10);
        }
        laidOut(800);
        // The Test answer arrived while T20 was selected and adds no Test row to the screen.
        assertFalse(screen(), screen().contains(rows[2][0]));
        AppHost.settle();
        assertTrue(screen(), screen().contains(rows[1][0]));
        for (int format = 0; format < FORMATS.length; format++) {
            click(FORMATS[format]);
            assertTrue(screen(), screen().contains(rows[format][0]));
            ImageView flag = firstRow().findViewById(R.id.flag);
            String address = "http://127.0.0.1:" + feed.port() + "/img/flag.png?team=" + rows[format][1];
            // Glide's request text ends the model with a comma, so matching up to the comma keeps
            // team=2 from also matching an id such as 20.
            assertTrue(new DrawableImageViewTarget(flag).getRequest().toString().contains("[model=" + address + ","));
        }
        // reopened from Home, the tab still shows T20
        click(R.id.all_round);
        // Going to Home and back hides the team fragment rather than removing it, so it keeps its
        // T20 choice.
        main.showTab(0);
        AppHost.settle();
        main.showTab(6);
        AppHost.settle();
        assertTrue(screen(), screen().contains(rows[1][0]));
    }

    @Test
    public void reopenedTabsShowAndRefreshTest() throws Exception {
        String[] tests = {"1.  Rohan Mehta  India  872", "1.  Ethan Brooks  Australia  845",
                "1.  Karan Patel  India  402", "1  Australia  Matches:28  3458  124"};
        for (int tab = 3; tab <= 6; tab++) {
            main.showTab(tab);
            AppHost.settle();
            // T20 is picked on each tab of the first activity; the activity built below has its
            // own fragments.
            click(R.id.all_round);
        }
        // the app opened again, after T20 was picked on every tab: each shows Test, and a pull
        // reloads Test; the list, one row high, is scrolled before the answer comes
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab = 3; tab <= 6; tab++) {
            main.showTab(tab);
            AppHost.settle();
            // Each reopened tab shows its Test first row, not the T20 picked before.
            assertTrue(screen(), screen().contains(tests[tab - 3]));
            // The list is only 50 high, so the 500 scroll below moves it while the pulled reload
            // is still out; Test must still show after the answer.
            RecyclerView list = laidOut(50);
            AppHost.pull(AppHost.shown(main).findViewById(R.id.swipe_container));
            list.scrollBy(0, 500);
            AppHost.settle();
            assertTrue(screen(), screen().contains(tests[tab - 3]));
        }
    }

    @Test
    public void failedRequestShowsTheErrorText() throws Exception {
        // With the server stopped, every tab's request fails, and each tab shows the error text.
        feed.stop();
        for (int tab = 3; tab <= 6; tab++) {
            main.showTab(tab);
            AppHost.settle();
            assertTrue("tab " + tab, screen().contains("Something went wrong. Please try again."));
        }
    }
}
