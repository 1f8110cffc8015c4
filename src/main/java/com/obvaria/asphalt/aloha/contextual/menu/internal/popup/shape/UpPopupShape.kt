/*
 * Builds the background path for a bubble sitting below its anchor, with the notch pointing up.
 * The rounded rectangle starts 10 (via toPxFloat) below the top. The notch rises from inside it
 * into that band at the end set by the position config, which also shrinks the corner beside the
 * notch. setPadding adds the same 10 to the top padding so the content starts below the band.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape

import android.content.Context
import android.graphics.Path
import android.view.View

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_CORNER_RADIUS
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_HEIGHT
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_SIDE_HEIGHT
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_SIDE_TO_CENTERX
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_SIDE_TO_CENTERY
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_SIDE_WIDTH
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.PopupNotchDirection
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.PopupNotchPosition
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * @suppress
 * Subject to breaking changes.
 */
internal class UpPopupShape(notchPosition: PopupNotchPosition) : PopupShape {
    private val notchPositionConfig: PopupNotchPositionConfig = when (notchPosition) {
        is PopupNotchPosition.Left -> {
            LeftNotchPositionConfig()
        }

        is PopupNotchPosition.Right -> {
            RightNotchPositionConfig()
        }
    }

    private fun getNotchPath(context: Context, measuredWidth: Int): Path {
        val notchLeft = notchPositionConfig.getNotchLeft(context, measuredWidth)
        val notchBottom = getNotchBottom(context)

        val sideHeight = POPUP_NOTCH_SIDE_HEIGHT.toPxFloat(context)
        val sideWidth = POPUP_NOTCH_SIDE_WIDTH.toPxFloat(context)
        val toCenterX = POPUP_NOTCH_SIDE_TO_CENTERX.toPxFloat(context)
        val toCenterY = POPUP_NOTCH_SIDE_TO_CENTERY.toPxFloat(context)

        val notchPath = Path()
        // In the constants' units, the path starts at y 16 and the first side climbs 13.7 to 2.3.
        // The curve's control reaches −0.7, but the curve itself peaks at 0.8. The last side
        // returns to 16, so with the rectangle's top at 10 the notch overlaps it by 6.
        notchPath.moveTo(notchLeft, notchBottom)
        notchPath.rLineTo(sideWidth, -sideHeight)
        notchPath.rQuadTo(toCenterX, -toCenterY, toCenterX * 2, 0f)
        notchPath.rLineTo(sideWidth, sideHeight)
        notchPath.close()
        return notchPath
    }

    override fun generateBgShape(context: Context, measuredWidth: Int, measuredHeight: Int): Path {
        val bgPath = Path()

        val cornerRadius = POPUP_CORNER_RADIUS.toPxFloat(context)
        val notchTop = 10f.toPxFloat(context)
        val roundCorners = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
        )
        // Sets indices 0–1 (top-left) or 2–3 (top-right) before addRoundRect reads the array.
        notchPositionConfig.addNotchSideCornerRadius(context, roundCorners, PopupNotchDirection.Up)
        bgPath.addRoundRect(
            0f, notchTop,
            measuredWidth.toFloat(), measuredHeight.toFloat(),
            roundCorners, Path.Direction.CW
        )
        bgPath.addPath(getNotchPath(context, measuredWidth))
        return bgPath
    }

    override fun setPadding(view: View) {
        val bottomPadding =
            AlohaAttributeManager.getDimensionFromAttribute(view.context, R.attr.spacing_x).toInt()
        // Mirrors DownPopupShape with the 10 band on top; e.g. a spacing_x of 24 and 10f.toPxInt
        // of 30 give top 54 and bottom 24.
        view.setPadding(0, 10f.toPxInt(view.context) + bottomPadding, 0, bottomPadding)
    }

    /**
     * The notch path starts at this y, the notch's base, and rises toward zero from there.
     */
    private fun getNotchBottom(context: Context): Float {
        return POPUP_NOTCH_HEIGHT.toPxFloat(context)
    }
}
