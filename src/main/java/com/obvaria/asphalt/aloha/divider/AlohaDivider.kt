package com.obvaria.asphalt.aloha.divider

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.obvaria.asphalt.aloha.divider.internal.BigDivider
import com.obvaria.asphalt.aloha.divider.internal.Divider
import com.obvaria.asphalt.aloha.divider.internal.DottedDivider
import com.obvaria.asphalt.aloha.divider.internal.PlainDivider

/**
 * A horizontal divider line of one of the design system's [DividerType]s.
 */
class AlohaDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class DividerType {
        PLAIN,
        BIG,
        DOTTED
    }

    private var divider: Divider = PlainDivider(context)

    var type: DividerType = DividerType.PLAIN
        set(value) {
            field = value
            divider = when (value) {
                DividerType.PLAIN -> PlainDivider(context)
                DividerType.BIG -> BigDivider(context)
                DividerType.DOTTED -> DottedDivider(context)
            }
            requestLayout()
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), divider.height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        divider.backgroundPaint?.let { canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it) }
        // The line sits at the vertical centre of the divider's space.
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, divider.paint)
    }
}
