/*
 * Builds a live carousel row by inflating a layout that holds a title, an anchor button and a
 * plain RecyclerView. The list is given a LandscapeLayoutManager with a 0.8f factor. Callers set
 * the anchor text, listener and visibility flag, the container model, the feed position and the
 * bookshelf tracker. They also set the async diff handler, the nested controller and the last
 * visibility state. LiveCarouselVisibilityAction reads the lateinit fields, so they must be set
 * before it runs.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.ContainerItem
import app.support.LinearSpacingDecoration
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController

class LiveCarouselContainerEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val recyclerView: RecyclerView
    @JvmField val titleView: TextView
    @JvmField val anchorButton: Button

    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: View.OnClickListener? = null

    fun setAnchorClickListener(clickListener: View.OnClickListener?) {
        // A null listener returns early and keeps the earlier listener. Only non-null values
        // replace it.
        if (clickListener == null) return
        anchorClickListener = clickListener
    }
    @JvmField var isAnchorButtonVisible: Boolean = false
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var bookshelfUtils: BookshelfUtils

    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    /**
     * -1 marks that no visibility state has arrived yet. It never equals the full-impression
     * state.
     */
    @JvmField var visibilityState: Int = -1
    @JvmField val visibilityDebounceTime = 100.toLong()

    /**
     * This decoration is only built here and is not added to recyclerView in this class.
     */
    @JvmField val itemDecoration: LinearSpacingDecoration

    init {
        // Inflation has to come first, because the findViewById calls that follow need its
        // children.
        View.inflate(context, R.layout.home_feed_live_carousel_container, this)
        titleView = findViewById(R.id.title)
        recyclerView = findViewById(R.id.hlist)
        recyclerView.layoutManager = LandscapeLayoutManager(context, 0.8f)
        anchorButton = findViewById(R.id.anchor_button)
        // getDimensionPixelSize already rounds the 16dp dimension to whole pixels, so no manual
        // +0.5f rounding is needed here.
        itemDecoration = LinearSpacingDecoration(context.resources.getDimensionPixelSize(R.dimen.auth_dimen_16dp))
    }

    fun setIsAnchorButtonVisible(visible: Boolean) {
        // This only records the flag. anchorButton's visibility is not touched here.
        isAnchorButtonVisible = visible
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
