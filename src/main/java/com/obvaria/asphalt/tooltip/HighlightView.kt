/*
 * Dims the whole view with a translucent background and cuts a transparent rounded hole where
 * highlightRect lies, in this view's own coordinates.
 */
package com.obvaria.asphalt.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

@SuppressLint("ViewConstructor")
internal class HighlightView(context: Context,
                             private val highlightRect: Rect,
                             private val spotLightCornerRadius: Float) : View(context) {

  private val rectF: RectF
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
  }
  init {
      setBackgroundColor(Color.parseColor("#CC000000"))
      // The software layer gives the view its own bitmap, so DST_OUT clears the dimmed background
      // to transparent inside the rect instead of drawing paint.
      setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
      rectF = RectF(highlightRect.left.toFloat(), highlightRect.top.toFloat(),
          highlightRect.right.toFloat(), highlightRect.bottom.toFloat())
  }
  override fun onDraw(canvas: Canvas) {
      // A corner radius of 0 gives a square-cornered hole.
      canvas.drawRoundRect(rectF, spotLightCornerRadius, spotLightCornerRadius, paint)
  }
}
