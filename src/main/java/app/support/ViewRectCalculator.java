/*
 * Abstract measure of how two scored items overlap, as a rectangle and as a number.
 */
package app.support;

import android.graphics.Rect;

public abstract class ViewRectCalculator {
    public abstract Rect getOverlapRect(ScoredItem a, ScoredItem b);

    public abstract float measureOverlap(ScoredItem a, ScoredItem b);
}
