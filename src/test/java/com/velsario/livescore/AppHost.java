package com.velsario.livescore;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import server.FeedServer;

/**
 * Runs the app with Robolectric as its host: the feed stand-in, what a device gives an installed
 * app, waiting for the feed's answers, and the text a screen shows.
 */
public class AppHost {

    /**
     * The requests of this start's queue still unanswered. Each start makes a new counter and a
     * new asked list, so the queue of an earlier test, still answering, changes neither.
     */
    public static AtomicInteger pending = new AtomicInteger();
    /** The address of each request queued since the last start, oldest first. */
    public static List<String> asked = new ArrayList<>();

    /**
     * Starts the feed stand-in on the port (0 for a free one) and gives the app what a device and
     * a run give it: a signing certificate, its settings pointed at the feed, the category
     * server's address in the "admobad" settings, and a watch on the request queue.
     */
    public static FeedServer start(Context context, File folder, int port) throws IOException {
        FeedServer feed = new FeedServer(folder, port);
        String address = "http://127.0.0.1:" + feed.port() + "/";
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The installed package gets a signing certificate, as an app on a device has.
        info.signatures = new Signature[]{new Signature("livescore-release-key".getBytes())};
        // Config addresses on port 8089 are pointed at the port this feed actually listens on.
        ApplicationClass.configValues.replaceAll(value -> value.replace("http://127.0.0.1:8089/", address));
        context.getSharedPreferences("admobad", Context.MODE_PRIVATE).edit()
                .putString("data_link", address).putString("file_link", address).apply();
        // The listener keeps these locals, so a queue from an earlier start still answering
        // changes only its own counter and list.
        AtomicInteger unanswered = pending = new AtomicInteger();
        List<String> queued = asked = new ArrayList<>();
        ApplicationClass.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                unanswered.incrementAndGet();
                queued.add(request.getUrl());
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                unanswered.decrementAndGet();
            }
        });
        return feed;
    }

    /** Copies the folder from, stubs/feed say, into the folder to. */
    public static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk gives each directory before its contents, so a folder is created
                // before its files are copied in. The root maps to `to` itself.
                Files.copy(file, to.resolve(from.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Runs the main looper, a little of its clock at a time, until every request has answered. */
    public static void settle() throws InterruptedException {
        // There are at most 200 rounds, which is 20 s of looper clock and about 10 s of real time.
        // If requests are still pending then, it returns without failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // At least six rounds always run, so work posted on the looper can queue its requests
            // before a zero count is trusted.
            if (i >= 5 && pending.get() == 0) {
                return;
            }
            // Volley answers on its own threads, so real time must pass for them.
            Thread.sleep(50);
        }
    }

    /**
     * A pull-to-refresh. SwipeRefreshLayout calls its listener when the spinner's view animation
     * ends, and Robolectric ends no view animation, so the listener the screen set is called here.
     */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // The field is private, so reflection reads the listener the screen set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The view of the tab shown: the other tabs' fragments stay, hidden, with views of the same ids. */
    public static View shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getView();
            }
        }
        // Returns null when every fragment is hidden.
        return null;
    }

    /** The visible text under root: a line for each text outside a list, and one for each row. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out, false);
        return out.toString();
    }

    static void collect(View view, StringBuilder out, boolean inRow) {
        // A view that is invisible or gone adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Inside a row, texts are joined by two spaces. Outside a list, each text takes its
            // own line.
            out.append(((TextView) view).getText()).append(inRow ? "  " : "\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                int length = out.length();
                // A RecyclerView's children are rows, and everything under them counts as row
                // text.
                collect(group.getChildAt(i), out, inRow || group instanceof RecyclerView);
                if (group instanceof RecyclerView) {
                    // a row of images alone, such as a banner
                    out.append(out.length() == length ? "(image)\n" : "\n");
                }
            }
        }
    }
}
