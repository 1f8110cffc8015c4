/*
 * Small display helpers that read the context's theme and display metrics for sizes in pixels and
 * scale conversions.
 */
package com.telvazo.android.auth.common.extension

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

fun actionBarHeight(context: Context): Int {
    val typedValue = TypedValue()
    // Returns 0 when the theme defines no action bar size.
    return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
        TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
    else 0
}

fun LinearLayout.setLayoutParams(width: Int? = null,
                                 height: Int? = null) {
    // Always builds FrameLayout params, and a null width or height becomes MATCH_PARENT.
    this.layoutParams = FrameLayout.LayoutParams(width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        height ?: ViewGroup.LayoutParams.MATCH_PARENT)
}

/**
 * Scales by densityDpi/160 and truncates: at 480 dpi the factor is 3, so 10.5 gives 31.
 */
fun toDp(context: Context, value: Float): Int = ((context.resources.displayMetrics.densityDpi / 160f) * value).toInt()

/**
 * Divides by the same factor, so at 480 dpi 31 gives 10.
 */
fun toPx(context: Context, value: Float): Int = (value / (context.resources.displayMetrics.densityDpi / 160f)).toInt()

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
