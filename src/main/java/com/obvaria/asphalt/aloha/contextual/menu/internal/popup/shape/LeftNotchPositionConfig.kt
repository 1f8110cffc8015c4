/*
 * Places the notch a fixed POPUP_NOTCH_OFFSET from the left edge, whatever the width, and sets the
 * smaller side radius on the left corner next to it.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape

import android.content.Context

import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_OFFSET
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.POPUP_NOTCH_SIDE_CORNER_RADIUS
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.PopupNotchDirection
import com.obvaria.asphalt.aloha.extensions.toPxFloat

internal class LeftNotchPositionConfig : PopupNotchPositionConfig {
    override fun getNotchLeft(context: Context, measuredWidth: Int): Float {
        return POPUP_NOTCH_OFFSET.toPxFloat(context)
    }

    override fun addNotchSideCornerRadius(context: Context, radii: FloatArray, popupDirection: PopupNotchDirection) {
        // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so index 0 is
        // top-left for an upward notch and index 6 is bottom-left for a downward one.
        var index = when (popupDirection) {
            is PopupNotchDirection.Up -> 0
            is PopupNotchDirection.Down -> 6
        }
        val sideCornerRadius =
            POPUP_NOTCH_SIDE_CORNER_RADIUS.toPxFloat(context)
        radii[index++] = sideCornerRadius
        radii[index] = sideCornerRadius
    }
}
