/*
 * Builds pill-shaped GradientDrawable backgrounds. The subclasses only choose the fill colour
 * attribute, so the shape and border stay the same for each of them.
 */
package com.obvaria.asphalt.aloha.button.internal

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * Pill background: a fully rounded fill with a 1px mute border.
 */
open class PillButtonBg(context: Context, fillAttr: Int) : GradientDrawable() {
    init {
        shape = RECTANGLE
        // GradientDrawable limits an oversized radius to half the shorter side, which gives round
        // ends at any size.
        cornerRadius = Float.MAX_VALUE
        setColor(AlohaAttributeManager.getColorFromAttribute(context, fillAttr))
        // The stroke width is 1 in pixels, not dp.
        setStroke(1, AlohaAttributeManager.getColorFromAttribute(context, R.attr.border_mute_primary))
    }
}

class PillButtonActiveBg(context: Context) : PillButtonBg(context, R.attr.fill_background_primary)

class PillButtonPressedBg(context: Context) : PillButtonBg(context, R.attr.fill_pressed)
