/*
 * A tooltip body view that uses its notch drawable as its background and leaves its sizing and the
 * placement of its contents to an attached tooltip layout. The owner assigns `notch` and
 * `tooltipLayout` after construction. Until then, measuring falls back to the parent's spec sizes
 * and a layout pass only updates the background.
 */
package com.telvazo.common.tooltip;

import app.support.TooltipLayout;
import app.support.ViewClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection;
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.AbsTooltipBgDrawable;

/**
 * Tooltip body whose size comes from `tooltipLayout` when it is set and from the parent's measure
 * spec otherwise.
 */
public final class CustomTooltipView extends ViewGroup {
    public static final int DEFAULT_VALUE = 0;
    public AbsTooltipBgDrawable notch;
    public TooltipLayout tooltipLayout;

    public CustomTooltipView(Context context) {
        super(context);
        TooltipNotchDirection direction = TooltipNotchDirection.UP;
        setOnClickListener(new ViewClickListener(2));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The notch gets the left coordinate passed in by the parent on every layout pass, before
        // it is installed as the background.
        AbsTooltipBgDrawable bg2 = this.notch;
        if (bg2 != null) {
            bg2.setViewLeft(left);
        }
        // This runs even when `notch` is null, which removes any background set earlier.
        setBackground(this.notch);
        // Lays the body's views out where the tooltip layout measured them.
        if (this.tooltipLayout != null) {
            this.tooltipLayout.layout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // Width and height are picked separately but by the same null test. `getSize` ignores the
        // spec's mode, so with no layout and a width spec of AT_MOST 400px, the width is still
        // 400.
        if (this.tooltipLayout == null) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = this.tooltipLayout.getWidth();
        }
        if (this.tooltipLayout == null) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = this.tooltipLayout.getHeight();
        }
        this.setMeasuredDimension(width, height);
    }
}
