/*
 * Text view that draws its left compound drawable aligned near the top of the text rather than
 * vertically centered, recomputing its bounds on each draw.
 */
package com.telvazo.live.legacy.custom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.support.LogHub

class TopAlignedHorizontalDrawableTextView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(c, attrs, defStyleAttr) {
    public override fun onDraw(canvas: Canvas) {
        LogHub.debug("offset for drawable left ${compoundDrawables} ${compoundDrawables[0]}")

        if (!TextUtils.isEmpty(text)) {
            val drawable = compoundDrawables[0]

            if (drawable != null) {
                val fontMetrics = paint.fontMetricsInt
                val textHeight = Rect()
                paint.getTextBounds(text.toString(), 0, length(), textHeight)

                val fontHeight = fontMetrics.top
                val textBounds = textHeight.top.toDouble()
                // This is the gap between the font's top and the glyphs' top: with a metrics top
                // of -30 and a bounds top of -22, offset is 8.
                val offset = Math.round(textBounds - fontHeight)

                val drawableIntrinsicHeight = drawable.intrinsicHeight
                // Cancels TextView's centering of the left drawable. Height 100, drawable 24,
                // paddingTop 10 and offset 8 give -38 + 5 + 8 = -25, using integer division.
                val topY = -((height - drawableIntrinsicHeight) / 2) + paddingTop / 2 + offset.toInt()

                // Bounds sit at intrinsic size, shifted up by topY, on every draw.
                drawable.setBounds(0, topY, drawable.intrinsicWidth, drawable.intrinsicHeight + topY)
            }
        }
        // Runs after setBounds, so the framework draws the drawable at the new bounds.
        super.onDraw(canvas)
    }
}
