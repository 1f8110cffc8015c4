package com.obvaria.asphalt.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts a dp value to pixels for given context.
 */
fun Float.toDpFloat(context: Context): Float {
    // At density 2.0, 8f becomes 16f px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
}

/**
 * Converts a dp value to pixels and truncates it
 * to give int value.
 */
fun Float.toDpInt(context: Context): Int {
    // Truncates rather than rounds: at density 1.5, 5f gives 7.5, which becomes 7.
    return this.toDpFloat(context).toInt()
}

/**
 * Returns screen height in pixel.
 */
fun Resources.getScreenHeight(): Int {
    return displayMetrics.heightPixels
}

/**
 * Returns screen width in pixel.
 */
fun Resources.getScreenWidth(): Int {
    return displayMetrics.widthPixels
}
