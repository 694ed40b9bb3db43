/*
 * Wraps a view so that, once an animation on it ends, the info text of the player reached through
 * the holder's target is hidden. AnimatorHolder builds the compat animator on construction and
 * wires a HideOnEndListener back to itself, so the target can be set after the holder exists; the
 * listener reads it only at animation end.
 */
package app.animation;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

public class ViewAnimationHelper {

    public View view;


    public ViewAnimationHelper(View view) {
        this.view = view;
    }

    public static class AnimatorHolder {
        public AnimationTarget target;

        public final ViewPropertyAnimatorCompat animator;

        public AnimatorHolder(ViewAnimationHelper ref) {
            animator = ViewCompat.animate(ref.view);
            animator.setListener(new HideOnEndListener(this));
        }
    }

    public static class HideOnEndListener implements ViewPropertyAnimatorListener {
        public AnimatorHolder holder;

        public HideOnEndListener(AnimatorHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View v) {
        }

        @Override
        public void onAnimationEnd(View v) {

            // With no target set the end of an animation does nothing; a target of any type other
            // than HideTarget fails the cast below.
            if(holder != null && holder.target != null) {
                // the target belongs to the player; hide the player's info view
                LiveCricetStramingMyVideoPlayer.getInfoText(((LiveCricetStramingMyVideoPlayer.InfoHider.HideTarget) holder.target).hider.player).setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(View v) {
        }

    }
}
