/*
 * Centers a copy of paddingRect across the span from index to endIndex, keeping its top and
 * bottom.
 */
package app.support;

import android.graphics.Rect;

public final class RectCentering implements RectStrategy {

    @Override
    public final Rect centerInRect(int index, int endIndex, Rect paddingRect) {
        Rect output = new Rect(paddingRect);
        // Example: index 0, endIndex 100, width 40 gives padding 30, so left 30 and right 70. An
        // odd gap such as 101 gives right 71.
        int padding = ((endIndex - index) - (output.right - output.left)) / 2;
        output.left = index + padding;
        output.right = endIndex - padding;
        return output;
    }
}
