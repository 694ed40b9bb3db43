/*
 * The match screen shows info, scorecard, squad and highlights tabs over TabsActivity, and opens
 * on info.
 */
package com.velsario.livescore.activity;

import android.os.Bundle;

import com.indianapptechlab.video.photoeditor.R;

import app.home.HighlightsFragment;
import app.home.MatchInfoFragment;
import app.home.ScorecardFragment;
import app.home.SquadFragment;

/** The match screen; its caller sets the match before starting it. */
public class Open_match_Activity extends TabsActivity {

    /**
     * These are static fields: values set before the screen starts stay set after it, and every
     * instance shares them until they are overwritten.
     */
    public static String matchId;
    public static String matchInfoParam;
    public static String highlightsParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(R.array.match_tabs, 0, MatchInfoFragment.class, ScorecardFragment.class,
                SquadFragment.class, HighlightsFragment.class);
    }
}
