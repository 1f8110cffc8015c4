/*
 * Shows a header and an anchor button above a horizontal carousel of banners, and debounces banner
 * impression logging. Each call to onVisibilityStateChanged stores the state; state 4 cancels the
 * previous pending logger and posts a new FeedListMarketingBannerImpressionLogger 100 ms later.
 * That logger reads the layout manager, nested controller, container model, feed position and
 * bookshelf utils, so all of them must be set before it runs.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.support.ContainerItem
import com.airbnb.epoxy.Carousel
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController

class FeedListMarketingBannerEpoxyView @JvmOverloads constructor(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultFlags
) : FrameLayout(c, attrs, defStyleAttr) {

    @JvmField val carousel: Carousel
    /**
     * Kept as a field because the impression logger asks it which banner is completely visible; it
     * is the same instance installed on the carousel.
     */
    val layoutManager: LandscapeLayoutManager
    @JvmField val anchorButton: Button
    @JvmField val bannerHeaderText: TextView

    /**
     * The impression logger reads its currentData, so this must be assigned before a full
     * impression is logged, or the lateinit access throws.
     */
    lateinit var typedNestedEpoxyController: HomeFeedNestedEpoxyController
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField val debounceDelay = 100L
    private var handler: Handler? = null
    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: OnClickListener? = null

    /**
     * A null listener is ignored; the previous one stays.
     */
    fun setAnchorClickListener(value: OnClickListener?) {
        value?.let {
            anchorClickListener = it
        }
    }
    lateinit var feedPosition: CharSequence
    @JvmField var isAnchorButtonVisible: Boolean = false

    fun setIsAnchorButtonVisible(visible: Boolean) {
        isAnchorButtonVisible = visible
    }
    lateinit var containerModel: ContainerItem
    @JvmField var visibilityState: Int = -1
    lateinit var bookshelfUtils: BookshelfUtils

    companion object {
        const val defaultFlags = 0
    }

    init {
        View.inflate(context, R.layout.home_feed_list_marketing_banner, this)
        carousel = findViewById(R.id.hlist)
        layoutManager = LandscapeLayoutManager(context, 0.96f,
        true, 0)
        carousel.setLayoutManager(layoutManager)
        anchorButton = findViewById(R.id.anchor_button)
        bannerHeaderText = findViewById(R.id.title)
    }

    /**
     * Schedules the banner impression log; the logger only fires if the banner is still fully visible after the delay.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        this.visibilityState = visibilityState
        if (4 == visibilityState) {
            // Drops the logger still pending from an earlier state 4, so rapid repeats leave one
            // log 100 ms after the last.
            handler?.removeCallbacksAndMessages(null)
            // A new Handler on the current thread's looper replaces the old one; myLooper() must
            // not be null here, or the !! throws.
            handler = Handler(Looper.myLooper()!!)
            handler!!.postDelayed(
                FeedListMarketingBannerImpressionLogger(
                    this
                ),
                debounceDelay
            )
        }
    }
}
