package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Puts a sliding sender name back in its place when its slide ends or is cancelled, so an
 * interrupted slide never leaves it offset.
 */
public final class SlideAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public SlideAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.view.setTranslationY(0.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setTranslationY(0.0F);
    }
}
