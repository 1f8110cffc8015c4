/*
 * Tints the fragment's free heart icon with each color string emitted by the view model's
 * campaignIcons and shows the result on the floating view. Tinted bitmaps are cached in
 * fragment.createGiftOrder under the parsed color int, so only the first emission of a color draws
 * a new bitmap. run suspends until the flow completes.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ChatNameColors
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.telvazo.common.views.floatingView.FloatingView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

private class CampaignIconObserver(private val fragment: MessageActionsFragment) {
    suspend fun run() {
        val flow = fragment.getViewModel().campaignIcons
        val iconFlow = flow.asFlow()
        val collector = object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                val colorInt = ChatNameColors.parseColor(value)
                var model = fragment.createGiftOrder.get(colorInt)
                if (model == null) {
                    val bmp = fragment.getFreeHeartIcon()!!
                    val paint = Paint()
                    // SRC_IN keeps the heart's alpha and replaces its color, so opaque pixels
                    // become colorInt and transparent ones stay clear.
                    paint.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
                    val coloredBmp = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
                    Canvas(coloredBmp).drawBitmap(bmp, 0.0f, 0.0f, paint)
                    model = FloatingView.Model(coloredBmp, colorInt)
                    val map = fragment.createGiftOrder
                    map.put(colorInt, model)
                }
                FloatingView.showModel(fragment.binding.floatingView, model)
            }
        }
        iconFlow.collect(collector)
    }
}
