/*
 * Supplies the simplest divider: a solid line, one unit thick, in the primary muted colour, with
 * no background paint.
 */
package com.obvaria.asphalt.aloha.divider.internal

import android.content.Context
import android.graphics.Paint
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class PlainDivider(context: Context) : Divider {

    override val height: Int = 1F.toPxInt(context)
    /**
     * The line reuses the full height, so it fills the whole divider.
     */
    override val dividerLineHeight: Int = height
    override val backgroundPaint: Paint? = null
    override val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_mute_primary)
        style = Paint.Style.STROKE
        // The stroke is as wide as the height, so the line covers the divider's full height.
        strokeWidth = height.toFloat()
    }
}
