/*
 * Grows a line to height pixels when textSize is smaller, splitting the extra space evenly above
 * and below. With ascent -30, textSize 40 and height 50, descent becomes 10, top -35 and bottom
 * 15.
 */
package com.obvaria.asphalt.aloha.utils

import android.graphics.Paint
import android.text.style.LineHeightSpan

import kotlin.math.ceil
import kotlin.math.floor

internal class AsphaltLineHeightSpan(private val height: Int, private val textSize: Int) : LineHeightSpan {
  override fun chooseHeight(
      text: CharSequence,
      start: Int,
      end: Int,
      spanstartv: Int,
      v: Int,
      fm: Paint.FontMetricsInt
  ) {
    if (textSize < height) {
      fm.descent = fm.ascent + textSize
      fm.top = floor(fm.ascent - (height - textSize) / 2f).toInt()

      fm.bottom = ceil(fm.descent + (height - textSize) / 2f).toInt()
      fm.leading = 0
    }
  }
}
