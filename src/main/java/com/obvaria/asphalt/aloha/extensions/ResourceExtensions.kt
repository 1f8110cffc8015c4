package com.obvaria.asphalt.aloha.extensions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Loads a drawable through [ContextCompat], or null when the id is not a drawable.
 */
fun Context.getDrawableCompat(@DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, resId)
    } catch (exception: android.content.res.Resources.NotFoundException) {
        null
    }
}

/**
 * Reads a drawable attribute through [getDrawableCompat], or null when the attribute is unset.
 */
fun TypedArray.getDrawableCompat(context: Context, index: Int): Drawable? {
    val resId = getResourceId(index, 0)
    return if (resId != 0) context.getDrawableCompat(resId) else null
}

/**
 * Reads a string attribute. A reference (@string/...) is resolved through the resources, so it
 * follows the current locale; a literal is returned as written. Null when the attribute is unset.
 */
fun TypedArray.getStringViaResources(index: Int): String? {
    val resId = getResourceId(index, 0)
    return if (resId != 0) resources.getString(resId) else getString(index)
}

/**
 * Reads an enum attribute as the ordinal of [enums]. [default] is returned when the attribute is
 * unset or out of range.
 */
fun <T : Enum<T>> TypedArray.getEnum(index: Int, enums: Array<T>, default: T): T {
    val ordinal = getInt(index, -1)
    return if (ordinal in enums.indices) enums[ordinal] else default
}

/**
 * Tints the drawable with the given color and returns the wrapped drawable.
 */
fun Drawable.tint(@ColorInt color: Int): Drawable {
    val wrapped = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrapped, color)
    return wrapped
}
