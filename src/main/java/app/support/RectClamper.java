/*
 * Checks that a rect lies within the given top and bottom bounds, then returns a copy moved up so
 * its top sits at maxTop while its height stays the same.
 */
package app.support;

import android.graphics.Rect;

public final class RectClamper implements RectClipper {
    public final Rect clip(int maxTop, int minBottom, Rect insetRect) {
        if (insetRect.top < maxTop) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        } else if (insetRect.bottom > minBottom) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        } else {
            // The work is done on a copy, so the input rect is left unchanged.
            Rect clipped = new Rect(insetRect);
            if (clipped.top > maxTop) {
                // For example, top 50, bottom 80 and maxTop 20 give top 20 and bottom 50, keeping
                // the height of 30.
                clipped.bottom -= clipped.top - maxTop;
                clipped.top = maxTop;
            }

            return clipped;
        }
    }
}
