/*
 * Draws a filled white isosceles triangle pointing up from its equal side length and base, and
 * measures itself to exactly that triangle's bounding box.
 */
package com.obvaria.asphalt.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.pow
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class ArrowView(context: Context, sides: Float, private val base: Float) : View(context) {

  private val path = Path()
  private val height: Float
  private val paint: Paint
  init {
    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      style = Paint.Style.FILL
    }
    // Pythagoras on half the base: sides 10 and base 12 give height 8; sides shorter than base/2
    // yield NaN.
    height = sqrt(sides.pow(2) - (base / 2).pow(2))
    path.moveTo(0f, height)
    path.lineTo(base, height)
    path.lineTo(base / 2, 0f)
    path.close()
  }
  override fun onDraw(canvas: Canvas) {
    canvas.drawPath(path, paint)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(base.toInt(), height.toInt())
  }
}
