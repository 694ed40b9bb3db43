package com.velsario.livescore.activity;

import android.os.Bundle;

import com.indianapptechlab.video.photoeditor.R;

import app.home.TeamMatchFragment;
import app.home.TeamNewsFragment;
import app.home.TeamSquadFragment;

/** The team screen; its caller sets the team and the series before starting it. */
public class team_detais_activity extends TabsActivity {

    /**
     * Static and read by the tabs. The caller sets all three before start, and they hold the last
     * team set.
     */
    public static String teamId;
    public static String teamName;
    public static String seriesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(R.array.team_tabs, 0, TeamMatchFragment.class, TeamNewsFragment.class, TeamSquadFragment.class);
    }
}
