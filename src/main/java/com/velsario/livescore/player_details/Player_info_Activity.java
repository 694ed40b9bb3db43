package com.velsario.livescore.player_details;

import android.os.Bundle;

import com.indianapptechlab.video.photoeditor.R;
import com.velsario.livescore.activity.TabsActivity;

import app.player.career.PlayerCareerFragment;

/** The player screen; its caller sets the player before starting it. */
public class Player_info_Activity extends TabsActivity {

    /**
     * Static and set by the caller before start. It keeps the last player set.
     */
    public static String playerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabs(R.array.player_tabs, 0, PlayerCareerFragment.class);
    }
}
