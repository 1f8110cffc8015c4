/*
 * Runs the shared blur helper over the given bitmap and returns that same bitmap object.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.BlurHelper
import android.graphics.Bitmap

internal class InstagramBlurTask(private val scaledBitmap: Bitmap) : () -> Bitmap {
    override fun invoke(): Bitmap {
        BlurHelper.instance.blur(scaledBitmap, 25)
        return scaledBitmap
    }
}
