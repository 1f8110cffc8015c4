/*
 * Builds a full-width live hero carousel by inflating its layout and setting up a
 * CenteringRecyclerView with a LandscapeLayoutManager at a 1.0f factor. The view has no title or
 * anchor views. It holds the same caller-set state as the other row views: anchor text and
 * listener, container model, feed position, bookshelf tracker, diff handler, nested controller and
 * last visibility state. LiveHeroVisibilityAction reads the lateinit fields, so they must be set
 * first.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.support.ContainerItem
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController
import com.telvazo.common.views.CenteringRecyclerView

class LiveHeroCarouselContainerEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val recyclerView: CenteringRecyclerView

    lateinit var anchorText: CharSequence
    /**
     * This is a property setter rather than a separate method. Assigning null returns before the
     * backing field changes, so the earlier listener stays.
     */
    var anchorClickListener: View.OnClickListener? = null
        set(clickListener) {
            if (clickListener == null) return
            field = clickListener
        }
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var bookshelfUtils: BookshelfUtils

    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null

    /**
     * A fixed value of 32 exposed to callers. Nothing in this class reads it.
     */
    @JvmField val indicatorSpacing = 32
    /**
     * -1 means no visibility state has been recorded yet.
     */
    @JvmField var visibilityState: Int = -1
    @JvmField val visibilityDebounceTime = 100.toLong()

    init {
        // Inflation has to come before findViewById, because hlist is a child of this layout.
        View.inflate(context, R.layout.home_feed_live_hero_carousel, this)
        recyclerView = findViewById(R.id.hlist)
        recyclerView.layoutManager = LandscapeLayoutManager(context, 1.0f)
    }

    // This view has no anchor button, so the flag is ignored.
    fun setIsAnchorButtonVisible(visible: Boolean) {
    }
}
