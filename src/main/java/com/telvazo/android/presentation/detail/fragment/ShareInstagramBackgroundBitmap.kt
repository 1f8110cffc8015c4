/*
 * Decodes the image file at the given path into a Bitmap through the instrumented BitmapFactory
 * wrapper.
 */
package com.telvazo.android.presentation.detail.fragment

import android.graphics.Bitmap
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.File

internal fun shareInstagramBackgroundBitmap(background: File): Bitmap =
    BitmapFactoryInstrumentation.decodeFile(background.absolutePath)
