/*
 * Tests the News tab of MainActivity with pages served as JSON files under news/. open resets the
 * static NewsFragment.page to "1", starts the feed and adds a listener to the app's Volley queue
 * before the activity is built, so every news request is recorded in pages. Scrolling the list to
 * its end asks for the next page and appends it, and a pull replaces the list with page 1; the
 * tests compare pages and the adapter's items to check order, appending and the stop after the
 * last page. Stopping the queue makes answers late.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.AppHost;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.FeedServer;

/** The News tab: pages from the feed, load-more at the end of the list, pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    FeedServer feed;
    /** The news pages requested, in order ("1", "2"). */
    final List<String> pages = new ArrayList<>();

    NewsFragment open(File data) throws Exception {
        // Static, so a page left by an earlier test would otherwise be the first one requested.
        NewsFragment.page = "1";
        feed = AppHost.start(RuntimeEnvironment.getApplication(), data, 0);
        ApplicationClass.getRequestQueue().addRequestEventListener((request, event) -> {
            // REQUEST_QUEUED fires when a request is added, so pages records requests even if they
            // are never answered; the regex keeps the name between "/news/" and ".json", turning
            // ".../news/2.json" into "2".
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("/news/")) {
                pages.add(request.getUrl().replaceAll(".*/news/(.*)\\.json", "$1"));
            }
        });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is News; the fragment is then read from R.id.container.
        activity.showTab(2);
        AppHost.settle();
        return (NewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void stop() {
        feed.stop();
    }

    @Test
    public void pagesAppendAtTheEndAndPullRefreshes() throws Exception {
        NewsFragment news = open(new File("stubs/feed"));
        String screen = AppHost.text(news.getView());
        assertTrue(screen, screen.startsWith("India chase 179 in the 1st T20I"));
        assertTrue(screen, screen.contains("Australia made 178/2 after Carter and Clarke fifties."));

        // page 1's four stories bring the list to its end, which asks for page 2: it follows them
        news.recyclerView.scrollToPosition(7);
        AppHost.settle();
        assertEquals(List.of("1", "2"), pages);
        assertTrue(AppHost.text(news.getView()).contains("India squad announced"));
        assertEquals(8, news.adapter.getItemCount());
        // Positions 3 and 4 straddle the join: the last story of page 1, then the first of page 2.
        assertEquals("Australia name T20I side", news.adapter.items.get(3).getTitle());
        assertEquals("Series preview: Australia in India", news.adapter.items.get(4).getTitle());

        news.recyclerView.scrollToPosition(0);
        AppHost.settle();
        AppHost.pull(news.swipeRefresh);
        AppHost.settle();
        // page 1 again, in place of the list
        assertEquals(List.of("1", "2", "1"), pages);
        assertEquals(4, news.adapter.getItemCount());
        assertTrue(AppHost.text(news.getView()).startsWith("India chase 179 in the 1st T20I"));
    }

    @Test
    public void pageWithoutNextStopsPaging() throws Exception {
        File data = folder.newFolder("news");
        // An empty next_page_url marks this single story as the last page, so reaching the end of
        // the list must not ask for more.
        Files.writeString(new File(data, "1.json").toPath(), "{\"list\":[{\"id\":\"1\",\"title\":\"Only story\","
                + "\"description\":\"d\",\"image\":\"\",\"thumb_sized_image\":\"\",\"published_on\":\"1797095000\"}],"
                + "\"next_page_url\":\"\"}");
        NewsFragment news = open(folder.getRoot());
        news.recyclerView.scrollToPosition(0);
        AppHost.settle();
        assertEquals(List.of("1"), pages);
        assertEquals(1, news.adapter.getItemCount());
        assertTrue(AppHost.text(news.getView()).startsWith("Only story"));

        // reopened from Home, News keeps its rows and asks for no page past the last
        MainActivity activity = (MainActivity) news.getActivity();
        // Leaving for Home and coming back must keep the row and make no new request.
        activity.showTab(0);
        AppHost.settle();
        activity.showTab(2);
        AppHost.settle();
        assertEquals(List.of("1"), pages);
        assertTrue(AppHost.text(AppHost.shown(activity)).startsWith("Only story"));

        // the app opened again: its new News screen starts from the first page
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.showTab(2);
        AppHost.settle();
        assertEquals(List.of("1", "1"), pages);
        assertTrue(AppHost.text(AppHost.shown(again)).startsWith("Only story"));
    }

    @Test
    public void pullWhileAPageLoadsShowsTheFirstPage() throws Exception {
        // a feed of three pages
        File data = folder.newFolder("news");
        Files.copy(new File("stubs/feed/news/1.json").toPath(), new File(data, "1.json").toPath());
        String second = Files.readString(new File("stubs/feed/news/2.json").toPath());
        // Page 2 is given a next link with ?p=3, and page 3 is written from page 2's original
        // text, making a three-page feed.
        Files.writeString(new File(data, "2.json").toPath(), second.replace("/news/\"", "/news/?p=3\""));
        Files.writeString(new File(data, "3.json").toPath(), second);
        NewsFragment news = open(folder.getRoot());
        // the feed answers late: the end of the list asks for page 3, and a pull comes before its answer
        ApplicationClass.getRequestQueue().stop();
        news.recyclerView.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        news.recyclerView.scrollToPosition(0);
        AppHost.pull(news.swipeRefresh);
        ApplicationClass.getRequestQueue().start();
        AppHost.settle();
        assertEquals(4, news.adapter.getItemCount());
        assertTrue(AppHost.text(news.getView()).startsWith("India chase 179 in the 1st T20I"));
    }
}
