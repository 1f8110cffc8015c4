/*
 * Supplies a dashed divider: a single line, as tall as its stroke, in the primary muted colour,
 * with no background paint.
 */
package com.obvaria.asphalt.aloha.divider.internal

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

internal class DottedDivider(context: Context) : Divider {

    override val height: Int = 1F.toPxInt(context)
    /**
     * The line height equals the total height because there is no band around the line.
     */
    override val dividerLineHeight: Int = height
    override val backgroundPaint: Paint? = null
    override val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_mute_primary)
        style = Paint.Style.STROKE
        strokeWidth = height.toFloat()
        // Dash and gap share one length, so with length L the pattern repeats every 2L: L drawn,
        // then L skipped, starting at phase 0.
        val length = 2F.toPxFloat(context)
        pathEffect = DashPathEffect(floatArrayOf(length, length), 0F)
    }
}
