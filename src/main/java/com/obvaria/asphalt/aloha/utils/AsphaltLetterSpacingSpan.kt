/*
 * Draws its text one character at a time, adding spacing pixels after each one. The width it
 * reports counts spacing only between characters, so three characters 10 wide with spacing 2 give
 * 34.
 */
package com.obvaria.asphalt.aloha.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

internal class AsphaltLetterSpacingSpan(private val spacing: Float) : ReplacementSpan() {

  override fun draw(
      canvas: Canvas,
      text: CharSequence,
      start: Int,
      end: Int,
      x: Float,
      top: Int,
      y: Int,
      bottom: Int,
      paint: Paint
  ) {
    val length = text.toString().length
    var xPos = x
    for (i in start until end) {
      canvas.drawText(text, i, i + 1, xPos, y.toFloat(), paint)
      xPos += paint.measureText(text, i, i + 1) + spacing
    }
  }

  override fun getSize(
      paint: Paint,
      text: CharSequence,
      start: Int,
      end: Int,
      fm: Paint.FontMetricsInt?
  ): Int =
      (paint.measureText(text, start, end) + spacing * (end - start - 1)).toInt()
}
