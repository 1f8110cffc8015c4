package app.support;

import android.graphics.Rect;

/**
     * Where to position {@link Rect}s within a region.
     * 0. the rect is in middle of the region.
     * Any other mode. the rect is shifted to start at the region start when it begins after it.
     */
    public final class RectPositioner implements RectAligner {

        public RectPositioner(int mode) {
            this.mode = mode;
        }
        /**
         * Returns a copy of {@code inputRect} positioned between {@code regionStart} and {@code regionEnd}.
         *
         * @param regionStart Start of the region.
         * @param regionEnd End of the region.
         * @param inputRect Rect to position.
         * @return Positioned Rect
         */
        @Override
        public Rect position(int regionStart, int regionEnd, Rect inputRect) {
                // Mode 0 works on top and bottom; every other mode works on left and right.
                switch (mode) {
                  case 0:
                    // Mode 0 requires the rect to lie inside the region, or it throws.
                    if (inputRect.top < regionStart) {
                      throw new IllegalArgumentException(
                          "top point of input rect can't be lower than minTop");
                    }
                    if (inputRect.bottom > regionEnd) {
                      throw new IllegalArgumentException(
                          "bottom point of input rect can't be bigger than maxTop");
                    }

                    final Rect middlePositionedRect = new Rect(inputRect);
                    // Example: region 0..101 and a rect of height 30 give space 71 and padding 35,
                    // so top is 35 and bottom is 66. An odd space adds the spare pixel to the
                    // rect's height.
                    final int spaceOutsideRect =
                        regionEnd - regionStart - (middlePositionedRect.bottom - middlePositionedRect.top);
                    final int middlePaddingSize = spaceOutsideRect / 2;
                    middlePositionedRect.top = regionStart + middlePaddingSize;
                    middlePositionedRect.bottom = regionEnd - middlePaddingSize;
                    return middlePositionedRect;
                  default:
                    // Example: left 40, right 90 and regionStart 10 give left 10, right 60,
                    // keeping the width. A rect starting at or before regionStart comes back
                    // unchanged.
                    final Rect copy = new Rect(inputRect);
                    if (copy.left > regionStart) {
                      copy.right = copy.right - (copy.left - regionStart);
                      copy.left = regionStart;
                    }
                    return copy;
                }
            }

        public final int mode;
    }
