package com.telvazo.common.tooltip;

import app.support.AlohaTooltipBase;
import app.support.TooltipBackground;
import app.support.TooltipLayoutParams;
import app.support.ViewClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection;

/**
 * Tooltip body whose size comes from `layoutParams` when it is set and from the parent's measure
 * spec otherwise.
 */
public final class CustomTooltipView extends ViewGroup {
    public static final int DEFAULT_VALUE = 0;
    public TooltipBackground background;
    public TooltipLayoutParams layoutParams;

    public CustomTooltipView(Context context) {
        super(context);
        TooltipNotchDirection direction = TooltipNotchDirection.UP;
        setOnClickListener(new ViewClickListener(2));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Moves the background's `left` to this layout's left edge before reapplying it. A null
        // background is applied too, which clears it.
        TooltipBackground bg2 = this.background;
        if (bg2 != null) {
            bg2.left = left;
        }
        setBackground(this.background);
        // The cast throws `ClassCastException` if `layoutParams` holds anything but an
        // `AlohaTooltipBase`.
        AlohaTooltipBase it = (AlohaTooltipBase)this.layoutParams;
        if (it != null) {
            if (it.titleView != null) {
                AlohaTooltipBase.relayout(it.titleView);
            }
            if (it.subtitleView != null) {
                AlohaTooltipBase.relayout(it.subtitleView);
            }
            // Unlike title and subtitle, the icon view is relaid out without a null check.
            AlohaTooltipBase.relayout(it.iconView);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // The spec size is used whatever its mode. For example, `AT_MOST` 500 gives 500 even if
        // the content is smaller.
        if (this.layoutParams == null) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // When params exist, their width and height are used as they are and the parent's
            // constraints are ignored.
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
