/*
 * The launcher passes TabsActivity the main_tabs titles and eight fragment classes, paired by
 * position, and opens index 0, Home.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;

import com.indianapptechlab.video.photoeditor.R;

import app.category.CategoryFragment;
import app.cricket.ranking.AllRounderRankingFragment;
import app.cricket.ranking.BowlingRankingFragment;
import app.cricket.ranking.RankingFragment;
import app.cricket.ranking.TeamRankingFragment;
import app.home.HomeFragment;
import app.home.NewsFragment;
import app.home.SeriesFragment;

/** The launcher: Home first, then series, news, the rankings and live TV. */
public class MainActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of the classes is the tab index the tests click: 3 to 6 are the rankings and 7
        // is Live TV, so reordering the classes shifts those indexes. super.onCreate runs before
        // setTabs sets the content view.
        setTabs(R.array.main_tabs, 0, HomeFragment.class, SeriesFragment.class, NewsFragment.class,
                RankingFragment.class, BowlingRankingFragment.class, AllRounderRankingFragment.class,
                TeamRankingFragment.class, CategoryFragment.class);
    }
}
