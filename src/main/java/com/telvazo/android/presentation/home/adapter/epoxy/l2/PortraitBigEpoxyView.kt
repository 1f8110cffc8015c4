/*
 * Holds a home-feed row as a LinearLayout. It inflates its layout, finds a title, a horizontal
 * CenteringRecyclerView and an anchor button, and gives the list a PortraitBigLinearLayoutManager.
 * The other fields are state set from outside: the row's data, the tracking helper, position and
 * anchor text, plus nullable listener, decoration, handler and controller slots.
 * PortraitBigImpressionAction reads visibilityState, bookshelfUtils, containerModel and
 * feedPosition from this view to decide whether to send an impression event.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.support.CircleIndicatorDecoration
import app.support.ContainerItem
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.PortraitBigLinearLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController
import com.telvazo.common.views.CenteringRecyclerView

class PortraitBigEpoxyView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyle: Int = DEFAULT_STYLE) : LinearLayout(context, attrs, defStyle) {

    @JvmField val recyclerView: CenteringRecyclerView
    @JvmField val titleView: TextView
    @JvmField val anchorButton: Button

    /**
     * lateinit, like the next three fields, so reading it before assignment throws; the impression
     * action reads this field, bookshelfUtils and feedPosition.
     */
    lateinit var containerModel: ContainerItem
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var feedPosition: CharSequence
    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: View.OnClickListener? = null

    /**
     * Assigning null is ignored, so a listener once set cannot be cleared through this setter.
     */
    fun setAnchorClickListener(value: View.OnClickListener?) {
        value?.let { anchorClickListener = value }
    }

    @JvmField var isAnchorButtonVisible = false
    @JvmField var portraitItemDecor: CircleIndicatorDecoration? = null
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    /**
     * Starts at -1, which never equals the full-impression state, so no impression is tracked
     * until a real state is stored here.
     */
    @JvmField var visibilityState = -1
    @JvmField val itemOffset = 28
    @JvmField val debounceMillis: Long = 100

    fun setIsAnchorButtonVisible(visible: Boolean) {
        isAnchorButtonVisible = visible
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Inflation must come first, because the lookups below only find views once the layout is
     * attached to this view.
     */
    init {
        inflate(context, R.layout.home_feed_list_portrait_big, this)
        recyclerView = findViewById(R.id.hlist)
        // Horizontal and not reversed, so items are laid out in adapter order along the row.
        recyclerView.layoutManager = PortraitBigLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        titleView = findViewById(R.id.title)
        anchorButton = findViewById(R.id.anchor_button)
    }
}
