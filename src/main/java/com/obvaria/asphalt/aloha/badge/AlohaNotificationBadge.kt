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

    fun showStroke() {
        strokeVisible = true
        invalidate()
    }

    fun hideStroke() {
        strokeVisible = false
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = dotSize + 2 * strokeWidth.toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(width, height) / 2f
        if (strokeVisible) canvas.drawCircle(cx, cy, radius, strokePaint)
        canvas.drawCircle(cx, cy, if (strokeVisible) radius - strokeWidth else radius, dotPaint)
    }
}
