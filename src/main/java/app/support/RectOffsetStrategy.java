/*
 * Shifts a list of rectangles in place, each by a larger step than the one before: left by
 * default, or down when direction is 1, using a share of the space reported by CallbackUtil.
 */
package app.support;

import android.graphics.Rect;

import java.util.LinkedList;

public class RectOffsetStrategy implements Strategy {
    public final int direction;

    public RectOffsetStrategy(int direction) {
        this.direction = direction;
    }

    @Override
    public final void apply(Bounds bounds, LinkedList<RectIndexHolder> items) {
        switch (direction) {
            default: {
                // Shift each item left by a growing share of the free width.
                int share = CallbackUtil.remainingFirst(bounds) / (bounds.itemCount + 1);
                int soFar = 0;
                for (RectIndexHolder rectIndexHolder : items) {
                    Rect rect = rectIndexHolder.bounds;
                    soFar += share;
                    rect.right -= soFar;
                    rect.left -= soFar;
                }
            }
            break;
            case 1: {
                // Shift each item down by a growing share of the free height.
                int share = CallbackUtil.remainingSecond(bounds) / (bounds.itemCount + 1);
                int soFar = 0;
                for (RectIndexHolder rectIndexHolder : items) {
                    Rect rect = rectIndexHolder.bounds;
                    soFar += share;
                    rect.top += soFar;
                    rect.bottom += soFar;
                }
            }
            break;
        }
    }

    public void prepare() {
        throw null;
    }

    public void reset() {
        throw null;
    }

    public void start() {
        throw null;
    }

    public void stop() {
        throw null;
    }

    public void release() {
        throw null;
    }

    public void finish() {
        throw null;
    }
}
