/*
 * Horizontal notch placement for a shape: the notch's left x, and which corner radius beside it is
 * reduced.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape

import android.content.Context

import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.PopupNotchDirection

/**
 * @suppress
 * Subject to breaking changes.
 */
internal interface PopupNotchPositionConfig {
    fun getNotchLeft(context: Context, measuredWidth: Int): Float
    fun addNotchSideCornerRadius(context: Context, radii: FloatArray, popupDirection: PopupNotchDirection)
}
