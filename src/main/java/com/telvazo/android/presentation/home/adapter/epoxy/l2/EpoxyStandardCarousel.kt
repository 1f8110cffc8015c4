package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.support.CarouselStyle
import app.support.ContainerItem
import com.airbnb.epoxy.Carousel
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager

class EpoxyStandardCarousel(context: Context) : Carousel(context) {
    @JvmField var visibilityState: Int = -1
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    @JvmField val debounceDelay = 100L

    init {
        CarouselStyle().applyTo(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        PeekingLinearLayoutManager(context, 0f)

    /**
     * Schedules the feed impression log; the logger only fires if the feed is still fully visible after the delay.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        // Stored first so that queued loggers see the newest state.
        this.visibilityState = visibilityState
        if (4 == visibilityState) {
            // Nothing cancels earlier posts, so each state 4 adds another logger. Each logs only
            // if the state is 4 when it runs.
            postDelayed(
                EpoxyStandardCarouselImpressionLogger(
                    this
                ), debounceDelay
            )
        }
    }
}
