package com.telvazo.common.tooltip;

import app.support.AlohaTooltipBase;
import app.support.TooltipBackground;
import app.support.TooltipClickListener2;
import app.support.TooltipLayoutParams;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection;

/**
 * Two-button variant of the tooltip body. Layout and measuring match `CustomTooltipView`, but
 * clicks go to `TooltipClickListener2`.
 */
public final class TwoButtonTooltipView extends ViewGroup {
    public static final int DEFAULT_VALUE = 0;
    public TooltipBackground background;
    public TooltipLayoutParams layoutParams;

    public TwoButtonTooltipView(Context context) {
        super(context);
        TooltipNotchDirection direction = TooltipNotchDirection.UP;
        setOnClickListener(new TooltipClickListener2());
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Updates the background's `left` to the new left edge and reapplies it on every layout,
        // even when it is null.
        TooltipBackground bg2 = this.background;
        if (bg2 != null) {
            bg2.left = left;
        }
        setBackground(this.background);
        // Throws if `layoutParams` is not an `AlohaTooltipBase`.
        AlohaTooltipBase it = (AlohaTooltipBase)this.layoutParams;
        if (it != null) {
            if (it.titleView != null) {
                AlohaTooltipBase.relayout(it.titleView);
            }
            if (it.subtitleView != null) {
                AlohaTooltipBase.relayout(it.subtitleView);
            }
            // The icon view gets no null check, unlike title and subtitle.
            AlohaTooltipBase.relayout(it.iconView);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // With no params, the measure spec size is taken directly whatever its mode. With params,
        // their fixed size overrides the parent's constraints.
        if (this.layoutParams == null) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = this.layoutParams.width;
        }
        if (this.layoutParams == null) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = this.layoutParams.height;
        }
        this.setMeasuredDimension(width, height);
    }
}
