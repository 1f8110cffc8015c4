package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.support.CarouselStyle
import app.support.ContainerItem
import com.airbnb.epoxy.Carousel
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager

class EpoxyLandscapeSmallCarousel(context: Context) : Carousel(context) {
    @JvmField var visibilityState: Int = -1
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence

    init {
        CarouselStyle().applyTo(this)
    }

    /**
     * Returning null means Carousel attaches no snap helper.
     */
    override fun getSnapHelperFactory(): Nothing? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        PeekingLinearLayoutManager(context, 0.445f)

    /**
     * Schedules the feed impression log; the logger only fires if the feed is still fully visible after the delay.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        this.visibilityState = visibilityState
        if (4 == visibilityState) {
            // Posted on the view itself with no removal, so each state 4 queues another logger.
            // Each one checks the state when it runs, so several may log.
            postDelayed(
                EpoxyLandscapeSmallCarouselImpressionLogger(
                    this
                ), 100
            )
        }
    }
}
