/*
 * Moves lists of rectangles by half the remaining layout space, either down or to the left, chosen
 * by a mode set at construction. Its TypedCache methods do nothing: stores are dropped and every
 * lookup misses.
 */
package app.support;

import android.graphics.Rect;

import java.util.LinkedList;

public final class OffsetDecorator implements Strategy, TypedCache {
    /**
     * Mode 0 shifts vertically; any other value shifts horizontally.
     */
    public final int mode;

    @Override
    public final void evict(Class type, Object key) {
    }

    @Override
    public final Object lookup(Class type, Object key) {
        // Always null, so callers always take their miss path.
        return null;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void store(Class type, Object key, Object value) {
    }

    @Override
    public final void adjust(Bounds layoutBounds, LinkedList rectIndexHolderList) {
        switch (this.mode) {
            case 0: {
                int offsetY;
                // Integer division rounds toward zero: a remaining value of 7 gives an offset of
                // 3, and 0 leaves the rects where they are.
                offsetY = SerialCodec.remainingSecond(layoutBounds) / 2;
                for (Object rectIndexHolder : rectIndexHolderList) {
                    // Each list element must be a RectIndexHolder, or the cast throws; its Rect is
                    // changed in place.
                    Rect currentRectBounds2 = ((RectIndexHolder) rectIndexHolder).bounds;
                    // Top and bottom move by the same amount, so height is kept.
                    currentRectBounds2.top += offsetY;
                    currentRectBounds2.bottom += offsetY;
                }
                return;
            }
            default: {
                int offsetX;
                offsetX = SerialCodec.remainingFirst(layoutBounds) / 2;
                for (Object rectIndexHolder : rectIndexHolderList) {
                    Rect currentRectBounds = ((RectIndexHolder) rectIndexHolder).bounds;
                    // Subtracting moves rects left; left and right change together, so width is
                    // kept. With a remaining value of 10, a rect from 40 to 60 ends up from 35 to
                    // 55.
                    currentRectBounds.left -= offsetX;
                    currentRectBounds.right -= offsetX;
                }
                return;
            }
        }
    }

    public OffsetDecorator(int i) {
        this.mode = i;
    }
}
