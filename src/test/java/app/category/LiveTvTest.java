/*
 * Robolectric tests of the launcher's Live TV tab against a local feed server built from the stub
 * files. They cover the category rows and their ad cell, the offline and failed-request error
 * views with retry, and answers that arrive after the screen is destroyed. Each test starts its
 * own server and stops it afterwards.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.FeedServer;

/** Live TV, the launcher's last tab: the category grid from the category server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    FeedServer feed;

    @Before
    public void setUp() throws Exception {
        feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 0);
    }

    @After
    public void tearDown() {
        feed.stop();
    }

    /**
     * Opens the launcher and clicks the eighth tab, index 7, which MainActivity maps to
     * CategoryFragment. The settle after each step lets the request and its answer finish before
     * the list is read.
     */
    CategoryFragment openLiveTv() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.settle();
        a.tabs.getChildAt(7).performClick();
        AppHost.settle();
        return (CategoryFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsCategoriesWithLiveBadgesAndAnAdCellAfterEveryFour() throws Exception {
        CategoryFragment f = openLiveTv();
        // Six rows: the five categories, with LIVE before the live ones, and at position 4, after
        // the first four, the ad cell, whose text reads as (image).
        assertEquals("LIVE  Live Cricket  \nMatch Highlights  \nLIVE  Sports News  \nClassic Matches  \n"
                + "(image)\nInterviews  \n", AppHost.text(f.recyclerView));
        RecyclerView.ViewHolder ad = f.recyclerView.findViewHolderForAdapterPosition(4);
        assertEquals(View.VISIBLE, ad.itemView.findViewById(R.id.ads).getVisibility());
        assertEquals(View.GONE, ad.itemView.findViewById(R.id.main_card).getVisibility());
        assertEquals(View.GONE, f.errorView.getVisibility());
    }

    @Test
    public void offlineShowsCheckInternetAndRetryOnlineLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline; the earlier value is kept so that
        // retry can go back online.
        shadowOf(cm).setActiveNetworkInfo(null);
        CategoryFragment f = openLiveTv();
        assertEquals(View.VISIBLE, f.errorView.getVisibility());
        assertEquals(f.getString(R.string.check_internet), f.errorText.getText().toString());
        assertEquals(0, f.recyclerView.getAdapter().getItemCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        f.retryButton.performClick();
        AppHost.settle();
        assertEquals(View.GONE, f.errorView.getVisibility());
        // Retry loads the same six rows: five categories and one ad cell.
        assertEquals(6, f.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsSomethingWrong() throws Exception {
        // The device stays online but the server is down, so the request fails and the generic
        // error appears instead of the offline one.
        feed.stop();
        CategoryFragment f = openLiveTv();
        assertEquals(View.VISIBLE, f.errorView.getVisibility());
        assertEquals(f.getString(R.string.somthing_wrong), f.errorText.getText().toString());
    }

    /** Opens Live TV and closes the app before the category server answers. */
    static void closeBeforeAnswer() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle();
        // With the queue stopped, the request waits, so the activity can be destroyed before it is
        // answered. Restarting the queue then delivers the answer to a closed screen, and the test
        // passes if nothing throws.
        ApplicationClass.getRequestQueue().stop();
        main.get().tabs.getChildAt(7).performClick();
        main.pause().stop().destroy();
        ApplicationClass.getRequestQueue().start();
        AppHost.settle();
    }

    @Test
    public void answerAfterClosingIsDropped() throws Exception {
        // the categories come after Live TV is gone, then a failure does
        closeBeforeAnswer();
        // The second round runs with the server down, so the late answer is a failure instead of
        // the categories.
        feed.stop();
        closeBeforeAnswer();
    }
}
