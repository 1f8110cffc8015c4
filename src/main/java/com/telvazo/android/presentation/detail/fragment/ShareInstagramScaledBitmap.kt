/*
 * Produces a blurred copy of a bitmap at its original size by shrinking it to one percent and
 * scaling it back up with filtering.
 */
package com.telvazo.android.presentation.detail.fragment

import android.graphics.Bitmap

/**
 * A 1080x1920 input shrinks to 10x19, then stretches back, and coerceAtLeast(1) keeps sides under
 * 100 pixels from becoming zero.
 */
internal fun shareInstagramScaledBitmap(backgroundBitmap: Bitmap): Bitmap {
    val width = backgroundBitmap.width
    val height = backgroundBitmap.height

    // Shrinking and scaling back up blurs the image
    val smallBitmap = Bitmap.createScaledBitmap(
        backgroundBitmap,
        (width * 0.01).toInt().coerceAtLeast(1),
        (height * 0.01).toInt().coerceAtLeast(1),
        true
    )

    return Bitmap.createScaledBitmap(smallBitmap, width, height, true)
}
