/*
 * Writes a bitmap as a quality-100 JPEG to a fixed file under the app cache directory and returns
 * that file.
 */
package com.telvazo.android.presentation.detail.fragment

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

internal fun Context.shareInstagramBackgroundCache(
    scaledBitmap: Bitmap,
): File {
    val cacheLocation = File(cacheDir, "image_manager_disk_cache")
    val imageFile = File(cacheLocation, "blur-bg.jpg")

    // mkdir creates the folder only when absent, and opening the stream replaces any earlier
    // blur-bg.jpg.
    cacheLocation.mkdir()
    FileOutputStream(imageFile).use {
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
    }

    return imageFile
}
