/*
 * Hides the video player's controls when run: the control overlay, the top bar, the orientation
 * and screenshot buttons and the bottom bar are all set to GONE.
 */
package app.animation;

import android.view.View;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

/** Posted 4 s after the controls are shown: hides them as a tap does. */
public class ControlsHideTask implements Runnable {

    public LiveCricetStramingMyVideoPlayer player;

    public ControlsHideTask(LiveCricetStramingMyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
        player.controlsLayout.setVisibility(View.GONE);

        player.topLayout.setVisibility(View.GONE);
        player.orientationButton.setVisibility(View.GONE);
        player.screenshotButton.setVisibility(View.GONE);
        player.bottomLayout.setVisibility(View.GONE);
    }
}
