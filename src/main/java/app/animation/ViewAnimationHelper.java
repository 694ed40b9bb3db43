package app.animation;

import android.view.View;

import b.i.m.q;
import b.i.m.v;
import b.i.m.w;

import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;

public class ViewAnimationHelper {

    public View view;


    public ViewAnimationHelper(View view) {
        this.view = view;
    }

    public static class AnimatorHolder {
        public AnimationTarget target;

        public final v animator;

        public AnimatorHolder(ViewAnimationHelper ref) {
            animator = q.a(ref.view);
            animator.a(new HideOnEndListener(this));
        }
    }

    public static class HideOnEndListener implements w {
        public AnimatorHolder holder;

        public HideOnEndListener(AnimatorHolder holder) {
            this.holder = holder;
        }

        @Override
        public void a(View v) {
            AnimatorHolder current = holder;
        }

        @Override
        public void b(View v) {

            if(holder != null && holder.target != null) {
                // the target belongs to the player; hide the player's info view
                LiveCricetStramingMyVideoPlayer.getInfoText(((LiveCricetStramingMyVideoPlayer.InfoHider.HideTarget) holder.target).this$1.this$0).setVisibility(View.GONE);
            }
        }

        @Override
        public void c(View v) {
            AnimatorHolder current = holder;
        }

    }
}
