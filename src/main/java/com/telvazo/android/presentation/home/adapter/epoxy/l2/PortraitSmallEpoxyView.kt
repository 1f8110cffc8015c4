/*
 * Holds a smaller home-feed row as a LinearLayout. It inflates its container layout, finds the
 * title, horizontal list and anchor button, sets a LandscapeLayoutManager on the list and builds a
 * spacing decoration. The lateinit and nullable fields are state the caller assigns.
 * PortraitSmallImpressionAction reads visibilityState, bookshelfUtils, containerModel and
 * feedPosition from this view when it runs.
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

class PortraitSmallEpoxyView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyle: Int = DEFAULT_STYLE) : LinearLayout(context, attrs, defStyle) {

    @JvmField val titleView: TextView
    @JvmField val recyclerView: RecyclerView
    @JvmField val anchorButton: Button

    /**
     * Spacing in whole pixels taken from the 16dp dimension resource and resolved once in init.
     */
    @JvmField val itemDecoration: LinearSpacingDecoration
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
     * Null is ignored; the last non-null listener stays in place.
     */
    fun setAnchorClickListener(value: View.OnClickListener?) {
        value?.let { anchorClickListener = value }
    }

    @JvmField var isAnchorButtonVisible = false
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    /**
     * -1 matches no full-impression state, so the impression action tracks nothing until a real
     * state is set.
     */
    @JvmField var visibilityState = -1
    @JvmField val debounceTime: Long = 100

    fun setIsAnchorButtonVisible(visible: Boolean) {
        isAnchorButtonVisible = visible
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Inflation comes before the lookups, which only find views once the layout is attached.
     */
    init {
        inflate(context, R.layout.home_feed_live_small_portrait_container, this)
        titleView = findViewById(R.id.title)
        recyclerView = findViewById(R.id.hlist)
        recyclerView.layoutManager = LandscapeLayoutManager(context, 2f/5, false, 16)

        anchorButton = findViewById(R.id.anchor_button)
        itemDecoration = LinearSpacingDecoration(context.resources.getDimensionPixelSize(R.dimen.auth_dimen_16dp))
    }
}
