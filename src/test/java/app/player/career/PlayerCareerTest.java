/*
 * Checks a player's career panel, which lists a debut and a last-played match for each of five
 * formats, as loaded from a local FeedServer serving stubs/feed. The tests cover two players and
 * an id the feed lacks. open sets the static playerId the screen reads, builds the screen and
 * waits for its requests, and career reads the text under R.id.container.
 */
package app.player.career;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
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

/** A player's career, opened as a player row opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCareerTest {

    /**
     * A new server on a free port for each test, stopped after it.
     */
    FeedServer feed;

    @Before
    public void start() throws Exception {
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
    }

    @After
    public void stop() {
        feed.stop();
    }

    /**
     * The id must be set before the build, since the screen reads it as it starts.
     */
    static Player_info_Activity open(String playerId) throws Exception {
        Player_info_Activity.playerId = playerId;
        Player_info_Activity activity = Robolectric.buildActivity(Player_info_Activity.class).setup().get();
        AppHost.settle();
        return activity;
    }

    static String career(String playerId) throws Exception {
        // Only the career container's text, not the whole screen.
        return AppHost.text(open(playerId).findViewById(R.id.container));
    }

    @Test
    public void showsDebutAndLastPlayedForEachFormat() throws Exception {
        // A format with no match shows "--" in place of its details, as CL does for this player.
        assertEquals("Debut\n"
                + "Test\nvs South Africa, 14 Feb 2018, Centurion\nODI\nvs New Zealand, 21 Oct 2016, Mohali\n"
                + "T20\nvs West Indies, 07 Jul 2016, Lauderhill\nIPL\nvs Chennai, 09 Apr 2015, Mumbai\nCL\n--\n"
                + "Last played\n"
                + "Test\nvs Sri Lanka, 02 Oct 2026, Pune\nODI\nvs Australia, 06 Dec 2026, Bengaluru\n"
                + "T20\nvs Australia, 12 Dec 2026, Mumbai\nIPL\nvs Kolkata, 26 May 2026, Ahmedabad\nCL\n--\n", career("1101"));
        // This player has no IPL or CL match, so both sections show "--".
        assertEquals("Debut\n"
                + "Test\nvs India, 03 Jan 2019, Sydney\nODI\nvs England, 12 Jan 2018, Melbourne\n"
                + "T20\nvs New Zealand, 21 Feb 2018, Auckland\nIPL\n--\nCL\n--\n"
                + "Last played\n"
                + "Test\nvs Pakistan, 08 Nov 2026, Perth\nODI\nvs India, 06 Dec 2026, Bengaluru\n"
                + "T20\nvs India, 12 Dec 2026, Mumbai\nIPL\n--\nCL\n--\n", career("1201"));
    }

    @Test
    public void failedRequestStopsTheSpinnerAndShowsNoCareer() throws Exception {
        // The request for this id fails.
        Player_info_Activity activity = open("9999"); // the feed has no such player
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        // On failure the format labels stay but no details follow them, not even "--".
        assertEquals("Debut\nTest\nODI\nT20\nIPL\nCL\nLast played\nTest\nODI\nT20\nIPL\nCL\n",
                AppHost.text(activity.findViewById(R.id.container)));
    }
}
