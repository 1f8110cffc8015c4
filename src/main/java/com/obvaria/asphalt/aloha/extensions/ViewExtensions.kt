package com.obvaria.asphalt.aloha.extensions

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible

/**
 * Applies a text appearance style, including its line spacing extra.
 */
fun TextView.setStyle(@StyleRes styleRes: Int) {
    setStyle(this, styleRes, false)
}

/**
 * Applies [styleRes] to [textView]. With [applyLineSpacing] the style's lineSpacingExtra replaces
 * the current one; otherwise it is applied only when the style defines it.
 */
fun setStyle(textView: TextView, @StyleRes styleRes: Int, applyLineSpacing: Boolean) {
    TextViewCompat.setTextAppearance(textView, styleRes)
    val typedArray = textView.context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.lineSpacingExtra))
    val default = if (applyLineSpacing) 0f else textView.lineSpacingExtra
    textView.setLineSpacing(typedArray.getDimension(0, default), textView.lineSpacingMultiplier)
    typedArray.recycle()
}

fun Array<out View>.makeViewsInvisible() {
    forEach { it.makeInvisible() }
}

fun Array<out View>.makeViewsVisible() {
    forEach { it.makeVisible() }
}

/**
 * True when the event's raw position lies inside this view's bounds on screen.
 */
fun View.isInTouchArea(event: MotionEvent): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val x = event.rawX
    val y = event.rawY
    return x >= location[0] && x <= location[0] + width && y >= location[1] && y <= location[1] + height
}

/**
 * Colors the text cursor; a no-op below API 29, where the cursor drawable cannot be read.
 */
fun EditText.updateCursorColor(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable?.mutate()?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
    }
}

/**
 * Converts a pixel value to dp.
 */
fun Float.getLineHeightDp(context: Context): Float = this / context.resources.displayMetrics.density
