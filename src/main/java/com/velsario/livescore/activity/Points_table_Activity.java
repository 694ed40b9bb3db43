/*
 * The series screen shows the points table, schedule, teams and stats as tabs 0 to 3.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;

import com.indianapptechlab.video.photoeditor.R;

import app.home.PointTableFragment;
import app.home.ScheduleFragment;
import app.home.SeriesStatsFragment;
import app.home.SeriesTeamFragment;

/** The series screen; it opens on the tab given by the "tab" extra. */
public class Points_table_Activity extends TabsActivity {

    public static String seriesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "tab" extra gives 0, the points table; 1 opens the schedule, 2 the teams and 3
        // the stats.
        setTabs(R.array.series_tabs, getIntent().getIntExtra("tab", 0), PointTableFragment.class,
                ScheduleFragment.class, SeriesTeamFragment.class, SeriesStatsFragment.class);
    }
}
