/*
 * Builds the background path for a bubble sitting above its anchor, with the notch pointing down.
 * The rounded rectangle stops 10 (via toPxFloat) above the bottom. The notch path fills that band
 * at the end chosen by the position config, which also shrinks the corner beside the notch.
 * setPadding adds the same 10 to the bottom so the content stays out of the notch band.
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
internal class DownPopupShape(notchPosition: PopupNotchPosition) : PopupShape {
    private val notchPositionConfig: PopupNotchPositionConfig = when (notchPosition) {
        is PopupNotchPosition.Left -> {
            LeftNotchPositionConfig()
        }

        is PopupNotchPosition.Right -> {
            RightNotchPositionConfig()
        }
    }

    private fun getNotchPath(
        context: Context,
        measuredWidth: Int,
        measuredHeight: Int
    ): Path {
        val notchLeft = notchPositionConfig.getNotchLeft(context, measuredWidth)
        val notchBottom = getNotchBottom(context, measuredHeight)

        // Both vertical values are negated here and negated again in the calls below, so the same
        // call sequence as UpPopupShape draws the notch downward.
        val sideHeight = POPUP_NOTCH_SIDE_HEIGHT.toPxFloat(context) * -1
        val sideWidth = POPUP_NOTCH_SIDE_WIDTH.toPxFloat(context)
        val toCenterX = POPUP_NOTCH_SIDE_TO_CENTERX.toPxFloat(context)
        val toCenterY = POPUP_NOTCH_SIDE_TO_CENTERY.toPxFloat(context) * -1

        val notchPath = Path()
        // With H the measured height and the other numbers in the constants' units, the path
        // starts at H − 16 and the first side reaches H − 2.3. The curve's control lies 3 lower,
        // so the curve bottoms out at H − 0.8 and ends level. The last side returns to H − 16, so
        // the notch starts 6 inside the rectangle, whose bottom is H − 10.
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
        val notchBottom = 10f.toPxFloat(context)

        val roundCorners = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
        )
        // Must run before addRoundRect reads the array; it sets indices 4–5 (bottom-right) or 6–7
        // (bottom-left) to the notch side radius.
        notchPositionConfig.addNotchSideCornerRadius(context, roundCorners, PopupNotchDirection.Down)
        bgPath.addPath(getNotchPath(context, measuredWidth, measuredHeight))
        bgPath.addRoundRect(
            0f, 0f,
            measuredWidth.toFloat(), measuredHeight - notchBottom,
            roundCorners,
            Path.Direction.CCW
        )
        return bgPath
    }

    override fun setPadding(view: View) {
        val topPadding =
            AlohaAttributeManager.getDimensionFromAttribute(view.context, R.attr.spacing_x).toInt()
        // E.g. a spacing_x of 24 and 10f.toPxInt of 30 give top padding 24 and bottom padding 54.
        view.setPadding(0, topPadding, 0, 10f.toPxInt(view.context) + topPadding)
    }

    private fun getNotchBottom(context: Context, measuredHeight: Int): Float {
        return measuredHeight - POPUP_NOTCH_HEIGHT.toPxFloat(context)
    }
}
