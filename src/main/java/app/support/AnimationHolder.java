/*
 * Holds one animation listener that forwards start and end events to two swappable callbacks. The
 * listener is built once in the constructor and reads the callback fields only when an event
 * fires. Callbacks can therefore be set, replaced or cleared after the listener is attached to an
 * animation. A null callback makes that event a no-op.
 */
package app.support;

import android.view.animation.Animation;

public final class AnimationHolder {
    public AnimationCallback endCallback;
    public final Animation.AnimationListener listener;
    public AnimationCallback startCallback;

    public AnimationHolder() {
        // The anonymous listener reads the enclosing fields at event time instead of capturing
        // their current values.
        this.listener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                AnimationCallback animationCallback = AnimationHolder.this.endCallback;
                if (animationCallback != null) {
                    animationCallback.onAnimationEvent(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation object) {
                // Repeat events are checked for null and then dropped; no callback is tied to
                // them.
                Intrinsics.checkNotNullParameter(object, "animation");
            }

            @Override
            public void onAnimationStart(Animation animation) {
                AnimationCallback animationCallback = AnimationHolder.this.startCallback;
                if (animationCallback != null) {
                    animationCallback.onAnimationEvent(animation);
                }
            }
        };
    }

    /**
     * Single-method callback that receives the animation which fired the event.
     */
    public static interface AnimationCallback {
        public void onAnimationEvent(Animation var1);
    }
}
