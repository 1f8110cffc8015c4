/*
 * Runs a set of view animations as one group and reports one end for the whole group to an
 * optional listener. start applies the shared start delay and interpolator to each target's view
 * and attaches the shared listener only when a listener is set. It then starts each view's
 * animator, and cancel cancels every target. The inner listener counts end callbacks, fires the
 * group end when the count reaches the item count, and then resets itself and running. The running
 * flag makes a repeated start or cancel do nothing.
 */
package app.support;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationGroup {
    public boolean running;
    public final NoOpViewListener animatorListener = new NoOpViewListener() {
        // Counts ends across the whole group. With three items, only the third onAnimationEnd
        // reaches the group listener.
        public int endCount = 0;
        public boolean dismissed = false;

        @Override
        public final void onDismiss() {
            // Forwards onDismiss at most once per run. The flag is cleared only when the group end
            // fires.
            if (this.dismissed) {
                return;
            }
            this.dismissed = true;
            AnimationListener animationListener = AnimationGroup.this.listener;
            if (animationListener != null) {
                animationListener.onDismiss();
            }
        }

        @Override
        public final void onAnimationEnd() {
            this.endCount++;
            if (this.endCount == AnimationGroup.this.items.size()) {
                AnimationListener animationListener = AnimationGroup.this.listener;
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
                this.endCount = 0;
                this.dismissed = false;
                AnimationGroup.this.running = false;
            }
        }
    };
    public AnimationListener listener;
    public final ArrayList<AnimationTarget> items = new ArrayList<>();
    public Interpolator interpolator;
    /**
     * A negative value, the default -1, leaves each target's own delay unchanged. Only values of 0
     * or more are applied.
     */
    public long startDelay = -1;

    public final void cancel() {
        if (!this.running) {
            return;
        }
        for (AnimationTarget animationTarget : this.items) {
            animationTarget.cancel();
        }
        this.running = false;
    }

    public final void start() {
        if (this.running) {
            return;
        }
        Iterator<AnimationTarget> it = this.items.iterator();
        while (it.hasNext()) {
            AnimationTarget animationTarget = it.next();
            long delay = this.startDelay;
            if (delay >= 0) {
                animationTarget.setStartDelay(delay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = animationTarget.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // Without a listener, ends are not counted, so only cancel clears running after a
            // start.
            if (this.listener != null) {
                animationTarget.setListener(this.animatorListener);
            }
            View view2 = animationTarget.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.running = true;
    }
}
