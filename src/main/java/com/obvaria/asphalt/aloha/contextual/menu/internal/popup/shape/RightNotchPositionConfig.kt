/*
 * Places the notch against the right edge and shrinks the right corner beside it.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape

import android.content.Context

import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_OFFSET
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_SIDE_CORNER_RADIUS
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_WIDTH
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.PopupNotchDirection
import com.obvaria.asphalt.aloha.extensions.toPxFloat

internal class RightNotchPositionConfig : PopupNotchPositionConfig {
    override fun getNotchLeft(context: Context, measuredWidth: Int): Float {
        // Leaves the offset after the notch's width. E.g. width 240 with offset 2 and notch width
        // 20 after conversion gives 218, so the notch spans 218 to 238.
        return measuredWidth - POPUP_NOTCH_OFFSET.toPxFloat(context) - POPUP_NOTCH_WIDTH.toPxFloat(
            context
        )
    }

    override fun addNotchSideCornerRadius(
        context: Context,
        radii: FloatArray,
        popupDirection: PopupNotchDirection
    ) {
        // Index 2 is top-right for an upward notch, and index 4 is bottom-right for a downward
        // one.
        var index = when (popupDirection) {
            is PopupNotchDirection.Up -> 2
            is PopupNotchDirection.Down -> 4
        }
        val sideCornerRadius = POPUP_NOTCH_SIDE_CORNER_RADIUS.toPxFloat(context)
        radii[index++] = sideCornerRadius
        radii[index] = sideCornerRadius

    }
}
