/*
 * A two-button tooltip body that sizes itself from its tooltip layout when one is set and from the
 * parent's measure-spec sizes otherwise. It uses the notch drawable as its background and hands
 * child placement to that layout on each layout pass.
 */
package com.telvazo.common.tooltip;

import app.support.TooltipClickListener2;
import app.support.TooltipLayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection;
import com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable.AbsTooltipBgDrawable;

public final class TwoButtonTooltipView extends ViewGroup {
    public static final int DEFAULT_VALUE = 0;
    public AbsTooltipBgDrawable notch;
    public TooltipLayout tooltipLayout;

    public TwoButtonTooltipView(Context context) {
        super(context);
        TooltipNotchDirection direction = TooltipNotchDirection.UP;
        setOnClickListener(new TooltipClickListener2());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The notch gets the left coordinate passed in by the parent each pass, before it becomes
        // the background.
        AbsTooltipBgDrawable bg2 = this.notch;
        if (bg2 != null) {
            bg2.setViewLeft(left);
        }
        // A null `notch` removes any earlier background.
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
        // `getSize` ignores the spec's mode, so with no layout a width spec of AT_MOST 400px still
        // yields 400.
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
