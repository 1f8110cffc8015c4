package app.support

import android.view.View
import com.airbnb.epoxy.Carousel

/**
 * The home feed rows' carousel look: items scroll under the row's padding (the peeking layout
 * managers show the next card there) and the row draws no overscroll glow.
 */
class CarouselStyle {
    fun applyTo(carousel: Carousel) {
        carousel.clipToPadding = false
        carousel.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
