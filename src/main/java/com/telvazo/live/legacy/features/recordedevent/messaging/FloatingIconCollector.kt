/*
 * Turns each emitted colour string into a tinted copy of the fragment's heart bitmap and shows it
 * in the fragment's floating view. Each tinted bitmap is built only once per parsed colour and
 * kept in floatingViewMap.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.support.parseColor
import com.telvazo.common.views.floatingView.FloatingView
import kotlinx.coroutines.flow.FlowCollector

// Tints the heart bitmap with the emitted colour (cached per colour) and shows it floating.
class FloatingIconCollector(
    private val fragment: RecordedMessageActionsFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) = with(fragment) {
        val colorName = value
        val colorInt = colorName.parseColor()
        // The key is the parsed int, so two colour names that parse to the same value share one
        // model.
        val floatingModel = floatingViewMap.getOrPut(colorInt) {
            // Throws if freeHeartBitmap is still null when a colour without a cached model
            // arrives.
            val bmp = freeHeartBitmap!!
            val paint: Paint = Paint().apply {
                // SRC_IN keeps the heart's alpha shape and paints its visible pixels in colorInt.
                colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
            }
            val result = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(bmp, 0f, 0f, paint)
            FloatingView.Model(result, colorInt)
        }
        FloatingView.showModel(binding.floatingView, floatingModel)
    }
}
