/*
 * Draws one of two drawables, or fades from the start drawable to the end drawable over a set
 * duration. During a transition, draw works out progress from the uptime elapsed since startTime.
 * With crossFadeEnabled it draws the start drawable at falling alpha and the end drawable at
 * rising alpha, then invalidates itself to draw the next frame. Once progress reaches 1, the start
 * drawable is dropped and only the end one is drawn. Both children report to this drawable as
 * their callback, so their invalidation and scheduling requests reach this drawable's host.
 * Nothing in this class sets transitioning or startTime, so callers set those public fields.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public final class CrossFadeDrawable extends Drawable implements Drawable.Callback {
    public int alpha;
    public Drawable startDrawable;
    public Drawable endDrawable;
    /**
     * Fade length in milliseconds, divided into uptime differences to get progress. It defaults to
     * 300.
     */
    public float duration;
    public long startTime;   // millis
    public boolean transitioning;
    /**
     * When false, a transition keeps drawing the start drawable until time runs out and then
     * switches at once to the end drawable.
     */
    public boolean crossFadeEnabled;

    public CrossFadeDrawable(final Drawable startDrawable, final Drawable endDrawable) {
        this.duration = 300.0f;
        this.startTime = 0L;
        this.transitioning = false;
        this.alpha = 255;
        this.crossFadeEnabled = false;
        this.startDrawable = startDrawable;
        this.endDrawable = endDrawable;
        startDrawable.setCallback((Drawable.Callback)this);
        endDrawable.setCallback((Drawable.Callback)this);
    }

    public void draw(final Canvas canvas) {
        if (!this.transitioning) {
            final Drawable startDrawable = this.startDrawable;
            if (startDrawable != null) {
                startDrawable.draw(canvas);
            }
            else {
                this.endDrawable.draw(canvas);
            }
        }
        else {
            float min;
            // While startTime is 0, progress stays 0, and since 0 is below 1 the frame keeps
            // invalidating without advancing.
            if (this.startTime == 0L) {
                min = 0.0f;
            }
            else {
                final long uptimeMillis = SystemClock.uptimeMillis();
                // Example: 150 ms after startTime with duration 300 gives 0.5. At 450 ms the ratio
                // is 1.5, and the min caps it at 1.
                min = Math.min(1.0f, (uptimeMillis - this.startTime) / this.duration);
            }
            if (!(min >= 1.0f)) {
                if (!this.crossFadeEnabled) {
                    final Drawable startDrawable2 = this.startDrawable;
                    if (startDrawable2 != null) {
                        startDrawable2.draw(canvas);
                    }
                    else {
                        this.endDrawable.draw(canvas);
                    }
                }
                else {
                    // With alpha 255 and progress 0.5, the end drawable gets 127 and the start
                    // drawable gets 128, so the two always add up to the overall alpha.
                    final int n = (int)(this.alpha * min);
                    final Drawable startDrawable3 = this.startDrawable;
                    if (startDrawable3 != null) {
                        startDrawable3.setAlpha(this.alpha - n);
                        this.startDrawable.draw(canvas);
                        // Each child is reset to the overall alpha right after it draws, so the
                        // per-frame fade value does not stay on it.
                        this.startDrawable.setAlpha(this.alpha);
                    }
                    this.endDrawable.setAlpha(n);
                    this.endDrawable.draw(canvas);
                    this.endDrawable.setAlpha(this.alpha);
                }
                // Requests another draw so the fade moves forward on the next frame.
                this.invalidateSelf();
            }
            else {
                // Detaches and clears the start drawable, so later draws, sizes and bounds come
                // from the end drawable alone.
                this.startDrawable.setCallback((Drawable.Callback)null);
                this.transitioning = false;
                this.startDrawable = null;
                this.endDrawable.draw(canvas);
            }
        }
    }

    public int getIntrinsicHeight() {
        // During a transition the size comes from the end drawable, the same as once the start
        // drawable is gone.
        if (!this.transitioning) {
            final Drawable startDrawable = this.startDrawable;
            if (startDrawable != null) {
                return startDrawable.getIntrinsicHeight();
            }
        }
        return this.endDrawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        if (!this.transitioning) {
            final Drawable startDrawable = this.startDrawable;
            if (startDrawable != null) {
                return startDrawable.getIntrinsicWidth();
            }
        }
        return this.endDrawable.getIntrinsicWidth();
    }

    /**
     * Both children get this drawable's bounds, so they draw over the same area and the fade lines
     * up.
     */
    public void onBoundsChange(final Rect rect) {
        super.onBoundsChange(rect);
        final Drawable startDrawable = this.startDrawable;
        if (startDrawable != null) {
            startDrawable.setBounds(rect);
        }
        final Drawable endDrawable = this.endDrawable;
        if (endDrawable != null) {
            endDrawable.setBounds(rect);
        }
    }

    public int getAlpha() {
        return this.alpha;
    }

    public int getOpacity() {
        return -2;
    }

    /**
     * Any child's invalidation is passed on as an invalidation of this whole drawable.
     */
    public void invalidateDrawable(final Drawable drawable) {
        this.invalidateSelf();
    }

    public void scheduleDrawable(final Drawable drawable, final Runnable runnable, final long n) {
        this.scheduleSelf(runnable, n);
    }

    public void setAlpha(final int alpha) {
        // Only stored. It becomes the base alpha for the children while cross-fading; the
        // steady-state draw does not apply it.
        this.alpha = alpha;
    }

    public void setColorFilter(final ColorFilter colorFilter) {
    }

    public void unscheduleDrawable(final Drawable drawable, final Runnable runnable) {
        this.unscheduleSelf(runnable);
    }
}
