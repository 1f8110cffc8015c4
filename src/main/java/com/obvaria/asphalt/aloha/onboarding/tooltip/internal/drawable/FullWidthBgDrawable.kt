/*
 * Builds a sharp-cornered rectangle that fills the bounds except for the notch height on the notch
 * side, and places the notch. Unlike the floating variant, it has no shadow inset, no notch
 * overlap and no corner rounding. Left and right notches sit one spacing_4x plus their offset in
 * from an edge. A centered notch aligns with the anchor rect's center, with no clamping.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal.drawable

import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.onboarding.tooltip.Center
import com.obvaria.asphalt.aloha.onboarding.tooltip.Left
import com.obvaria.asphalt.aloha.onboarding.tooltip.Right
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchDirection
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipNotchPosition
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class FullWidthBgDrawable(
    context: Context,
    notchDirection: TooltipNotchDirection,
    private val notchPosition: TooltipNotchPosition,
    private val viewPosition: Rect
) : AbsTooltipBgDrawable(context, notchDirection) {

    /**
     * The theme spacing between a bound's edge and a left or right notch.
     */
    private val padding =
        AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_4x)

    override fun addUpNotchBaseShape(rect: Rect): Path = Path().apply {
        addRect(
            RectF(
                rect.left.toFloat(),
                rect.top + notchHeight.toFloat(),
                rect.right.toFloat(),
                rect.bottom.toFloat()
            ),
            Path.Direction.CW
        )
    }

    override fun addDownNotchBaseShape(rect: Rect): Path = Path().apply {
        addRect(
            RectF(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                (rect.bottom - notchHeight.toFloat())
            ),
            Path.Direction.CW
        )
    }

    override fun getLeft(left: Int, right: Int, viewLeft: Int): Float = when (notchPosition) {
        is Left -> left + padding + notchPosition.offset
        is Right -> right - padding - notchWidth.toFloat() - notchPosition.offset.toFloat()
        // For example, an anchor at left 100 with width 60 has its center at 130, and the notch
        // starts half a notch width before that.
        Center -> (viewPosition.left + viewPosition.width() / 2).toFloat() - notchWidth / 2
    }
}
