/*
 * Draws a notification badge as a rounded rectangle whose corner radius is half its shorter side,
 * so a square size gives a circle and a wider size gives a pill. onMeasure sizes it from the dot
 * size and stroke width and, when text is set, from the text's width and line spacing. onDraw then
 * paints the optional ring, the fill inset inside it, and the centred text.
 */
package com.obvaria.asphalt.aloha.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * A small dot that marks something new, optionally ringed by a stroke in the background colour.
 * With a badge text (e.g. a count) it grows into a pill that holds the text.
 */
class AlohaNotificationBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_error_primary)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_background_primary)
    }

    private val dotSize = 8f.toPxInt(context)
    private val strokeWidth = 1.5f.toPxFloat(context)
    private var strokeVisible = false
    private var badgeText = ""

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_static_white)
        textSize = 10f.toPxFloat(context)
        textAlign = Paint.Align.CENTER
    }
    private val textPadding = 4f.toPxFloat(context)

    /**
     * Both a new layout and a redraw are requested because the measured size depends on the text,
     * while the stroke setters below only redraw.
     */
    fun setBadgeText(text: String) {
        badgeText = text
        requestLayout()
        invalidate()
    }

    fun showStroke() {
        strokeVisible = true
        invalidate()
    }

    fun hideStroke() {
        strokeVisible = false
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Room for the stroke on both sides is always reserved, even while it is hidden, so
        // showing or hiding the stroke never changes the size. For example, with a 16px dot and a
        // 3px stroke the badge is 16 + 2*3 = 22px square; toInt() truncates a fractional stroke
        // first.
        var height = dotSize + 2 * strokeWidth.toInt()
        var width = height
        if (badgeText.isNotEmpty()) {
            val stroke = 2 * strokeWidth
            height = maxOf(height, (textPaint.fontSpacing + stroke).toInt())
            // The width is never less than the height, so short text such as "1" still gives a
            // circle.
            width = maxOf(height, (textPaint.measureText(badgeText) + 2 * textPadding + stroke).toInt())
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // A corner radius of half the shorter side makes the ends fully round.
        val radius = minOf(width, height) / 2f
        if (strokeVisible) canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, strokePaint)
        val inset = if (strokeVisible) strokeWidth else 0f
        val innerRadius = radius - inset
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, innerRadius, innerRadius, dotPaint)
        if (badgeText.isNotEmpty()) {
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on cy.
            canvas.drawText(badgeText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }
}
