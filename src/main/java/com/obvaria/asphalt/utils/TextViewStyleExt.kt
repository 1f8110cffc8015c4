/*
 * Applies a text appearance, then reads its lineSpacingExtra and keeps the current extra spacing
 * when the style omits it.
 */
package com.obvaria.asphalt.utils

import androidx.core.widget.TextViewCompat
import android.widget.TextView

fun TextView.setStyle(styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
    val attrs = intArrayOf(android.R.attr.lineSpacingExtra)
    val ta = context.obtainStyledAttributes(styleRes, attrs)
    setLineSpacing(ta.getDimension(0, this.lineSpacingExtra), this.lineSpacingMultiplier)
    ta.recycle()
}
