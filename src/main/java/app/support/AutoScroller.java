/*
 * Drives edge auto-scrolling of a list while a finger is held near a view's edges. onTouch turns
 * each down or move position into a target velocity per axis, using computeTargetVelocity and
 * getEdgeValue, and stores it in the shared ScrollState. It then starts ScrollRunnable, after a
 * tap-timeout delay on the first touch. The runnable ramps the speed up and scrolls the ListView
 * vertically by a delta on each animation frame. It reposts itself until the list can't scroll
 * further or until the ramp-down, begun by updateScrollState on up or cancel, has run out;
 * isScrolling and needsStart link the touch side to the runnable.
 */
package app.support;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

public abstract class AutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT;
    public AutoScroller.ScrollRunnable scrollTask;
    public boolean scrollStarted;
    public boolean needsStart;
    /**
     * Set on each down, so the runnable sends the target one cancel event when scrolling actually
     * begins.
     */
    public boolean needsCancelEvent;
    /**
     * True from the moment a scroll is requested until the runnable stops; while it is true, later
     * moves only update velocities and do not start a new task.
     */
    public boolean isScrolling;
    /**
     * Starts false, so onTouch does nothing until this is set.
     */
    public boolean enabled;
    public final AutoScroller.ScrollState scrollState = new AutoScroller.ScrollState();
    public final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Each per-axis array is indexed 0 for horizontal and 1 for vertical.
     */
    public float[] edges = new float[]{0.0F, 0.0F};
    public float[] maximumEdges = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    public float[] accelerationScale = new float[]{0.0F, 0.0F};
    public float[] minimumVelocity = new float[]{0.0F, 0.0F};
    public float[] maximumVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
    public final View target;
    public int edgeType;
    public int delayMillis;

    public AutoScroller(View target) {
        this.target = target;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // 1575 dp/s is converted to pixels, rounded, then divided by 1000 to give pixels per
        // millisecond; at density 2 this is 3150 px/s, stored as 3.15. The minimum below is built
        // the same way and gives 0.63 at density 2.
        int maxVelocity = (int) (1575.0F * density + 0.5F);
        this.maximumVelocity[1] = (float) maxVelocity / 1.0E3F;
        this.maximumVelocity[0] = (float) maxVelocity / 1.0E3F;
        int minVelocity = (int) (315.0F * density + 0.5F);
        this.minimumVelocity[1] = (float) minVelocity / 1.0E3F;
        this.minimumVelocity[0] = (float) minVelocity / 1.0E3F;
        this.edgeType = 1;
        this.maximumEdges[0] = Float.MAX_VALUE;
        this.maximumEdges[1] = Float.MAX_VALUE;
        // Edge zones are 20% of the view's size on each axis, with no absolute cap because
        // maximumEdges stays at Float.MAX_VALUE.
        this.edges[0] = 0.2F;
        this.edges[1] = 0.2F;
        // The raw target speed is this scale times the target's size, e.g. 0.001 × 1000 px = 1
        // px/ms.
        this.accelerationScale[0] = 0.001F;
        this.accelerationScale[1] = 0.001F;
        this.delayMillis = TAP_TIMEOUT;
        this.scrollState.rampUpDuration = 500;
        this.scrollState.rampDownDuration = 500;
    }

    /**
     * Clamps into [min, max]; a NaN value fails both comparisons and comes back unchanged.
     */
    public static float constrain(float value, float min, float max) {
        return value > max ? max : (value < min ? min : value);
    }

    /**
     * Returns a signed speed in px/ms for one axis, negative toward the start. Example: srcSize
     * 1000 gives a 200 px edge, and coordinate 50 gives leading 0.75 and trailing 0, so value is
     * −0.75. The default AccelerateInterpolator squares it to 0.5625, so scale is −0.5625. With
     * dstSize 1000 the raw speed 0.5625 is clamped up to the 0.63 minimum, and the result is
     * −0.63.
     */
    public final float computeTargetVelocity(int direction, float coordinate, float srcSize, float dstSize) {
        float edgeSize = constrain(this.edges[direction] * srcSize, 0.0F, this.maximumEdges[direction]);
        float leadingValue = this.getEdgeValue(coordinate, edgeSize);
        float trailingValue = this.getEdgeValue(srcSize - coordinate, edgeSize);
        // Near the end edge trailingValue dominates and value is positive; near the start edge it
        // is negative; in the middle both are 0 and no scroll is asked for.
        float value = trailingValue - leadingValue;
        float scale;
        if (value < 0.0F) {
            scale = -this.interpolator.getInterpolation(-value);
            scale = constrain(scale, -1.0F, 1.0F);
        } else if (value > 0.0F) {
            scale = this.interpolator.getInterpolation(value);
            scale = constrain(scale, -1.0F, 1.0F);
        } else {
            scale = 0.0F;
        }

        if (scale == 0.0F) {
            return 0.0F;
        } else {
            float acceleration = this.accelerationScale[direction];
            float minVelocity = this.minimumVelocity[direction];
            float maxVelocity = this.maximumVelocity[direction];
            float targetVelocity = acceleration * dstSize;
            if (scale > 0.0F) {
                return constrain(scale * targetVelocity, minVelocity, maxVelocity);
            } else {
                // The magnitude is clamped and the sign restored, so any nonzero scale gives at
                // least the minimum speed.
                return -constrain(-scale * targetVelocity, minVelocity, maxVelocity);
            }
        }
    }

    // Edge types 0 and 1 ramp up inside the edge; type 2 ramps up only beyond the leading side.
    public final float getEdgeValue(float current, float leading) {
        // A zero edge size turns the axis off and keeps the divisions below from dividing by zero.
        if (leading == 0.0F) {
            return 0.0F;
        } else {
            switch (this.edgeType) {
                case 0:
                case 1:
                    if (current < leading) {
                        if (current >= 0.0F) {
                            return 1.0F - current / leading;
                        }

                        // Past the leading side (negative coordinate), type 1 keeps full strength
                        // only while scrolling is already active; type 0 gives 0.
                        if (this.isScrolling && this.edgeType == 1) {
                            return 1.0F;
                        }
                    }
                    break;
                case 2:
                    if (current < 0.0F) {
                        // Grows linearly past the edge: 50 px beyond a 200 px edge gives 0.25.
                        return current / -leading;
                    }
                    break;
            }

            return 0.0F;
        }
    }

    public final void updateScrollState() {
        // If the runnable has not run yet there is no ramp to wind down, so scrolling simply
        // stops.
        if (this.needsStart) {
            this.isScrolling = false;
        } else {
            AutoScroller.ScrollState state = this.scrollState;
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The time since start, clamped to [0, rampDownDuration], becomes the ramp-down
            // length, so a 200 ms press winds down in 200 ms.
            int elapsed = (int) (now - state.startTime);
            if (elapsed > state.rampDownDuration) {
                elapsed = state.rampDownDuration;
            } else if (elapsed < 0) {
                elapsed = 0;
            }
            state.effectiveDuration = elapsed;
            // alpha is taken before stopTime is set, so computeValue still uses the ramp-up
            // branch; the ramp-down then runs from this level up to 1.
            state.alpha = state.computeValue(now);
            state.stopTime = now;
        }
    }

    // Only vertical scrolling of the list is checked.
    public final boolean canScrollMore() {
        AutoScroller.ScrollState state = this.scrollState;
        float velocityY = state.velocityY;
        // Gives the sign of the vertical velocity as −1, 0 or 1; for a zero velocity the division
        // is NaN, which casts to 0.
        int vertical = (int) (velocityY / Math.abs(velocityY));
        if (vertical != 0) {
            // This object must be a ListViewHolder at runtime; otherwise the cast throws
            // ClassCastException.
            ListView listView = ((ListViewHolder) this).listView;
            int count = listView.getCount();
            boolean canScroll;
            if (count != 0) {
                int childCount = listView.getChildCount();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                if (vertical > 0) {
                    // Scrolling down is possible while items remain below the window or the last
                    // visible child extends past the bottom.
                    canScroll = firstVisiblePosition + childCount < count
                            || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
                } else {
                    // Scrolling up is possible while the first item is off screen or the first
                    // child sits partly above the top.
                    canScroll = vertical < 0
                            && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0);
                }
            } else {
                canScroll = false;
            }

            if (canScroll) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!this.enabled) {
            return false;
        } else {
            // Masked actions: 0 is down, 2 move, 1 up, 3 cancel.
            int action = event.getActionMasked();
            switch (action) {
                case 0:
                    this.needsCancelEvent = true;
                    this.scrollStarted = false;
                    // falls through to the move handling
                case 2:
                    float velocityX = this.computeTargetVelocity(0, event.getX(), (float) view.getWidth(), (float) this.target.getWidth());
                    float velocityY = this.computeTargetVelocity(1, event.getY(), (float) view.getHeight(), (float) this.target.getHeight());
                    AutoScroller.ScrollState state = this.scrollState;
                    state.velocityX = velocityX;
                    state.velocityY = velocityY;
                    // Once scrolling is running, moves only refresh the velocities the runnable
                    // reads; a new task starts only when idle and when the list can move in that
                    // direction.
                    if (this.isScrolling || !this.canScrollMore()) {
                        break;
                    }

                    if (this.scrollTask == null) {
                        this.scrollTask = new AutoScroller.ScrollRunnable();
                    }

                    this.isScrolling = true;
                    this.needsStart = true;
                    // The first start in a gesture waits the tap timeout; later starts in the same
                    // gesture run at once.
                    if (!this.scrollStarted && this.delayMillis > 0) {
                        ViewCompat.d.postOnAnimationDelayed(this.target, this.scrollTask, this.delayMillis);
                    } else {
                        this.scrollTask.run();
                    }

                    this.scrollStarted = true;
                    break;
                case 1:
                case 3:
                    this.updateScrollState();
                default:
                    break;
            }

            // Always returns false, so the view still handles the events itself.
            return false;
        }
    }

    static {
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }

    public static final class ScrollState {
        public int rampUpDuration;
        public int rampDownDuration;
        public float velocityX;
        public float velocityY;
        public float alpha;
        public int effectiveDuration;
        public long startTime = Long.MIN_VALUE;
        public long stopTime = -1L;
        public long lastTime = 0L;

        /**
         * Returns a ramp level: 0 to 0.5 over rampUpDuration after start; after stop it moves
         * linearly from 1 − alpha up to 1 over effectiveDuration. For example, with alpha 0.5 the
         * level is 0.75 halfway through the ramp-down.
         */
        public final float computeValue(long currentTime) {
            long startTime = this.startTime;
            if (currentTime < startTime) {
                return 0.0F;
            }
            long stopTime = this.stopTime;
            if (stopTime >= 0L && currentTime >= stopTime) {
                float alpha = this.alpha;
                return AutoScroller.constrain((float) (currentTime - stopTime) / effectiveDuration, 0.0F, 1.0F) * alpha + (1.0F - alpha);
            }
            return AutoScroller.constrain((float) (currentTime - startTime) / rampUpDuration, 0.0F, 1.0F) * 0.5F;
        }
    }

    public final class ScrollRunnable implements Runnable {
        @Override
        public final void run() {
            AutoScroller scroller = AutoScroller.this;
            if (!scroller.isScrolling) {
                return;
            }
            if (scroller.needsStart) {
                scroller.needsStart = false;
                AutoScroller.ScrollState startState = scroller.scrollState;
                long startTime = AnimationUtils.currentAnimationTimeMillis();
                startState.startTime = startTime;
                // Reset, so computeValue uses the ramp-up branch and the finish test below is
                // false.
                startState.stopTime = -1L;
                startState.lastTime = startTime;
                startState.alpha = 0.5F;
            }

            AutoScroller.ScrollState state = AutoScroller.this.scrollState;
            // The run is finished once the ramp-down started by updateScrollState has fully
            // elapsed.
            boolean finished = state.stopTime > 0L
                    && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + (long) state.effectiveDuration;

            if (!finished && AutoScroller.this.canScrollMore()) {
                AutoScroller owner = AutoScroller.this;
                if (owner.needsCancelEvent) {
                    owner.needsCancelEvent = false;
                    long uptime = SystemClock.uptimeMillis();
                    // One ACTION_CANCEL (3) at 0,0 ends the target's own handling of the gesture
                    // now that auto-scrolling moves the list.
                    MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                    owner.target.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                // lastTime is 0 only if the start block above never ran.
                if (state.lastTime == 0L) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                long now = AnimationUtils.currentAnimationTimeMillis();
                float value = state.computeValue(now);
                long elapsed = now - state.lastTime;
                state.lastTime = now;
                // 4v − 4v² equals 4v(1 − v): it is 0 at v 0, peaks at 1 at v 0.5 and falls back to
                // 0 at v 1, so speed eases in during ramp-up and out during ramp-down. Example: 16
                // ms at v 0.5 with velocityY −0.63 gives −10.08, truncated to −10 px.
                int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * state.velocityY);
                ListViewScrolling.scrollBy(((ListViewHolder) AutoScroller.this).listView, delta);
                // Reposts on each animation frame; the loop ends only through the path below.
                ViewCompat.d.postOnAnimation(AutoScroller.this.target, this);
                return;
            }
            // Clearing isScrolling lets the next move start a new task.
            AutoScroller.this.isScrolling = false;
        }
    }
}
