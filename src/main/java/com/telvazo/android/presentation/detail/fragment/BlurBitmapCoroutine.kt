/*
 * Passes the bitmap with the value 25 to BlurHelper's blur and returns that same bitmap instance.
 */
package com.telvazo.android.presentation.detail.fragment

import adb.BlurHelper
import android.graphics.Bitmap

class BlurBitmapCoroutine(private val scaledBitmap: Bitmap) {
    suspend operator fun invoke(): Bitmap {
        BlurHelper.getInstance().blur(scaledBitmap, 25)
        return scaledBitmap
    }
}
