package app.animation;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

/**
 * The player's listener: shows the loading bar while buffering and hides it when ready, sets the
 * seek bar's max to the duration and starts the progress updater when playing, and on a playback
 * error prepares the looping source again and plays.
 */
public class PlaybackListener implements Player.Listener {

    public LiveCricetStramingMyVideoPlayer player;
    public MediaSource loopingSource;

    public PlaybackListener(LiveCricetStramingMyVideoPlayer player, MediaSource loopingSource) {
        this.player = player;
        this.loopingSource = loopingSource;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            player.loadingBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            player.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            // Set each time playback starts, so the bar's max follows a duration that is only
            // known after preparing.
            player.seekBar.setMax((int) player.player.getDuration());
            // Removed before posting, so repeated play and pause queue at most one pending post of
            // the updater from here.
            player.seekBar.removeCallbacks(player.progressUpdater);
            player.seekBar.post(player.progressUpdater);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Any error, of any kind, prepares the same looping source again and plays. No error is
        // shown.
        player.player.setMediaSource(loopingSource);
        player.player.prepare();
        player.player.setPlayWhenReady(true);
    }
}
