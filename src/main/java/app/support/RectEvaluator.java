/*
 * Interpolates between two Rects for property animations, edge by edge. It can write into one
 * reused Rect instead of allocating a new one on each call.
 */
package app.support;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    public RectEvaluator() {
    }

    public RectEvaluator(Rect reusedRect) {
        this.cachedRect = reusedRect;
    }

    /**
     * When set, every evaluate call overwrites and returns this same Rect, so earlier results
     * change after the next frame.
     */
    public Rect cachedRect;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        int left;
        int top;
        int right;
        int bottom;
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // Each edge moves linearly and the product is truncated toward zero. For start left 0, end
        // left 100 and fraction 0.255, the product is 25.5, which becomes 25.
        left = start.left + ((int) (((float) (end.left - start.left)) * fraction));
        top = start.top + ((int) (((float) (end.top - start.top)) * fraction));
        right = start.right + ((int) (((float) (end.right - start.right)) * fraction));
        bottom = start.bottom + ((int) (((float) (end.bottom - start.bottom)) * fraction));
        if (this.cachedRect == null) {
            return new Rect(left, top, right, bottom);
        }
        this.cachedRect.set(left, top, right, bottom);
        return this.cachedRect;
    }
}
