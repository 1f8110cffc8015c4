package com.obvaria.asphalt.aloha.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.AttrRes
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * A rectangle with rounded corners filled with the color attribute, and a stroke of borderSize px
 * in the strokeColor attribute.
 */
fun Context.generateRoundedRectangleDrawable(
    @AttrRes color: Int,
    radius: Float,
    borderSize: Int,
    @AttrRes strokeColor: Int
): Drawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    cornerRadius = radius
    setColor(AlohaAttributeManager.getColorFromAttribute(this@generateRoundedRectangleDrawable, color))
    setStroke(borderSize, AlohaAttributeManager.getColorFromAttribute(this@generateRoundedRectangleDrawable, strokeColor))
}

/**
 * enabled while the view is enabled, disabled otherwise.
 */
fun generateSelector(enabled: Drawable, disabled: Drawable): StateListDrawable =
    StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_enabled), enabled)
        addState(intArrayOf(), disabled)
    }
