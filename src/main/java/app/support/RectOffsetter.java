/*
 * Checks that a rect lies between minTop and maxTop, then returns a copy shifted down so its
 * bottom sits on maxTop.
 */
package app.support;

import android.graphics.Rect;

public final class RectOffsetter implements RectOffsetStrategy {
    @Override
    public Rect offsetRect(int minTop, int maxTop, Rect originalRect) {
        if (originalRect.top < minTop) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        }
        if (originalRect.bottom > maxTop) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        }

        Rect scrollRect = new Rect(originalRect);

        // Holds the bottom edge; for example top 10, bottom 50 and maxTop 100 give offset 50 and a
        // result spanning 60 to 100.
        int rectYCenter = scrollRect.bottom;
        if (rectYCenter < maxTop) {
            int offset = maxTop - rectYCenter;
            scrollRect.top += offset;
            scrollRect.bottom += offset;
        }

        return scrollRect;
    }
}
