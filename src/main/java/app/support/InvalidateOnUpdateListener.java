/*
 * Animator update listener that forces a redraw on each animation frame by invalidating a parent
 * view reached through the stored callback.
 */
package app.support;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.i$c;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Declared as AnimatorUpdateCallback but cast back to i$c in the update, so that its outer
     * instance can be reached.
     */
    public final AnimatorUpdateCallback callback;
    public final View view;

    public InvalidateOnUpdateListener(i$c callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    // Redraws the parent of the outer object's view on every animation frame.
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((i$c) this.callback).this$0.d.getParent()).invalidate();
    }
}
