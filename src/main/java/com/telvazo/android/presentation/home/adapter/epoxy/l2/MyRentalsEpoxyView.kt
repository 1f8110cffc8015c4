/*
 * Builds the "my rentals" row by inflating its layout, which holds a title, an anchor button and a
 * nested EpoxyRecyclerView. The list uses a PeekingLinearLayoutManager with a 0.445f factor and a
 * rounded pixel spacing decoration. Callers set the anchor text, listener and visibility flag, the
 * container model, the feed position, the bookshelf tracker and a GoPlayDB reference.
 * MyRentalsVisibilityAction reads containerModel, feedPosition and bookshelfUtils, so those must
 * be assigned before it runs.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.support.ContainerItem
import app.support.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager
import com.telvazo.android.data.db.GoPlayDB
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController

class MyRentalsEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val recyclerView: EpoxyRecyclerView
    @JvmField val anchorButton: Button

    @JvmField val titleView: TextView

    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: View.OnClickListener? = null

    fun setAnchorClickListener(clickListener: View.OnClickListener?) {
        // A null listener is ignored and the previous one is kept.
        if (clickListener == null) return
        anchorClickListener = clickListener
    }
    @JvmField var isAnchorButtonVisible: Boolean = false
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var bookshelfUtils: BookshelfUtils
    /**
     * This is held for callers. Nothing in this class reads it.
     */
    lateinit var goPlayContentDatabase: GoPlayDB

    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    /**
     * -1 stands for no recorded visibility state, so it never triggers tracking.
     */
    @JvmField var visibilityState: Int = -1
    @JvmField val debounceMillis = 100.toLong()

    init {
        // Inflation has to come first, so that the findViewById calls below find the layout's
        // children.
        View.inflate(context, R.layout.home_feed_list_my_rentals, this)
        recyclerView = findViewById(R.id.hlist)
        recyclerView.layoutManager = PeekingLinearLayoutManager(context, 0.445f)
        // The dimension is already in pixels; round it to the nearest pixel.
        val spacing = (GoPlay.appContext.resources.getDimension(R.dimen.auth_dimen_4dp) + 0.5f).toInt()
        // The spacing is added once, at construction, with the same rounding as the landscape
        // theme row: for example, 10.5 px becomes 11.
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        titleView = findViewById(R.id.title)
        anchorButton = findViewById(R.id.anchor_button)
    }

    fun setIsAnchorButtonVisible(visible: Boolean) {
        // Only the flag is stored here. The button's visibility is not changed.
        isAnchorButtonVisible = visible
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
