/*
 * Turns each heart color code from the socket service into a heart bitmap tinted with that color
 * and shows it on the floating view. Tinted models are cached in floatingViewItems, keyed by
 * parsed color.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.support.ColorUtils
import com.telvazo.common.views.floatingView.FloatingView

suspend fun LiveStreamMessageActionsFragment.observeFloatingViewItems() {
        liveStreamViewModel.floatingViewSocketService.heartColorFlow.collect { colorCode ->
            val color = ColorUtils.parseColor(colorCode)
            // The key is the parsed color int, so codes that parse to the same color share one
            // cached bitmap.
            var item = floatingViewItems[color]
            if (item == null) {
                // Tint the heart icon with the received color and cache the result
                val heartIcon = freeHeartIcon!!
                val paint = Paint()
                // SRC_IN keeps the icon's alpha shape and fills it with the color.
                paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                val bitmapResult = Bitmap.createBitmap(heartIcon.width, heartIcon.height, Bitmap.Config.ARGB_8888)
                Canvas(bitmapResult).drawBitmap(heartIcon, 0.0f, 0.0f, paint)
                item = FloatingView.Model(bitmapResult, color)
                floatingViewItems[color] = item
            }

            // Show the item on the floating view
            val feedbackView = binding.floatingView
            FloatingView.showModel(feedbackView, item)
        }
    }
