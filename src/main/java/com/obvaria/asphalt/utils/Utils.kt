package com.obvaria.asphalt.utils

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Trim the string to a max given length.
 */
internal fun String.ellipsize(maxLength: Int) : String {
    // maxLength must not be negative or substring throws. For example, "abcdef" with 3 gives
    // "abc...".
    return if(length <= maxLength) {
        this
    } else {
        substring(0, maxLength) + "..."
    }
}

/**
 * Return Drawable from given resource id.
 */
internal fun Context.getDrawableCompat(drawable: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawable)
}

/**
 * Returns a copy of the bitmap with its corners rounded by the given radius.
 */
internal fun Bitmap.roundCorners(pixels: Int): Bitmap {
    // A new ARGB_8888 bitmap is drawn into, so the receiver is not modified.
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, width, height)
    val rectF = RectF(rect)
    val roundPx = pixels.toFloat()

    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color
    // This rounded rect only serves as a mask. SRC_IN then keeps the source pixels only where the
    // mask has alpha.
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // Must follow the mask draw: SRC_IN needs the rounded rect already on the canvas.
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}

/**
 * Return Drawable from given resource id.
 */
internal fun TypedArray.getDrawableCompat(index: Int, context: Context): Drawable? {
    // 0 means the attribute has no resource, and null is returned.
    val resourceId = getResourceId(index, 0)
    return if (resourceId != 0) {
        context.getDrawableCompat(resourceId)
    } else null
}

/**
 * Return Color from given resource id.
 */
internal fun Context.getColorCompat(color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * Returns original value or default value provided.
 */
fun <R> R?.orElse(block: () -> R): R {
    // block runs only when the receiver is null.
    return this ?: block()
}
