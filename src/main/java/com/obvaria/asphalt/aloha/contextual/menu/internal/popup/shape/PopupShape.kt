/*
 * Per-direction bubble geometry: the background path for a measured size, and padding that keeps
 * the content off the notch.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape

import android.content.Context
import android.graphics.Path
import android.view.View

/**
 * @suppress
 * Subject to breaking changes.
 */
internal interface PopupShape {
    fun generateBgShape(context: Context, measuredWidth: Int, measuredHeight: Int): Path
    fun setPadding(view: View)
}
