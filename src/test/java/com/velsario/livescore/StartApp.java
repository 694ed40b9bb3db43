package com.velsario.livescore;


import org.robolectric.RuntimeEnvironment;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import server.FeedServer;

/**
 * Starts the app the way Android does, with Robolectric as the host: the feed stand-in serving
 * stubs/feed, then the real Application and MainActivity, and prints what the screen shows. Not a
 * test (the test command leaves it out): run it with the README's start command, naming a tab
 * with -Dtab=News, for example.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The feed starts before the activity is built, so it is already listening on 8089 when
        // setup runs.
        FeedServer feed = AppHost.start(RuntimeEnvironment.getApplication(), new File("stubs/feed"), 8089);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String tab = System.getProperty("tab", "Home");
        // A tab name missing from main_tabs makes indexOf give -1, which showTab receives as is.
        activity.showTab(Arrays.asList(activity.getResources().getStringArray(R.array.main_tabs)).indexOf(tab));
        AppHost.settle();
        System.out.println("---- " + tab + " ----");
        System.out.println(AppHost.text(activity.findViewById(android.R.id.content)));
        feed.stop();
    }
}
