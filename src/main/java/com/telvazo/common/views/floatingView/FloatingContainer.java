/*
 * Declares a host surface's width, height, redraw request and per-axis range mappers.
 */
package com.telvazo.common.views.floatingView;

public interface FloatingContainer {
    RangeMapper heightRange(RangeMapper.MinMax minMax);

    void invalidateView();

    RangeMapper widthRange(RangeMapper.MinMax minMax);

    float getContainerHeight();

    float getContainerWidth();
}
