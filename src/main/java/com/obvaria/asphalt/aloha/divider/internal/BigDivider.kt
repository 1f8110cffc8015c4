/*
 * Supplies the thick divider: an 8-unit band filled with the secondary muted colour, with a 1-unit
 * stroked line in the primary muted colour. Both sizes go through toPxInt with the context.
 */
package com.obvaria.asphalt.aloha.divider.internal

import android.content.Context
import android.graphics.Paint
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class BigDivider(context: Context) : Divider {
    override val height: Int = 8F.toPxInt(context)
    override val dividerLineHeight: Int = 1F.toPxInt(context)
    override val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_mute_primary)
        style = Paint.Style.STROKE
        // The stroke width equals dividerLineHeight, so the drawn line is as thick as the size it
        // reports.
        strokeWidth = dividerLineHeight.toFloat()
    }
    /**
     * The plain and dotted dividers return null here; this paint fills the band behind the line.
     */
    override val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_mute_secondary)
    }

}
