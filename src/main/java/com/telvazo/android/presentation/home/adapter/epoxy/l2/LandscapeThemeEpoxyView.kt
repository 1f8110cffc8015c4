/*
 * Builds a horizontal theme row by inflating its layout, which supplies a title, a background
 * thumbnail, a description, an anchor button and a nested EpoxyRecyclerView. The nested list gets
 * a LandscapeLayoutManager and a rounded pixel spacing decoration. The rest of the class is state
 * that callers set: anchor text, listener and visibility flag, the container model, feed position
 * and bookshelf tracker, and the last visibility state. LandscapeThemeVisibilityAction reads the
 * lateinit properties, so they must be assigned before that action runs or the read throws
 * UninitializedPropertyAccessException.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.support.ContainerItem
import app.support.SpacingItemDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController

class LandscapeThemeEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val recyclerView: EpoxyRecyclerView
    @JvmField val titleView: TextView
    @JvmField val thumbnailView: ImageView
    @JvmField val descriptionView: TextView
    @JvmField val anchorButton: Button

    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: View.OnClickListener? = null

    fun setAnchorClickListener(clickListener: View.OnClickListener?) {
        // A null listener is ignored, so the earlier listener stays in place. Clearing it means
        // writing the field directly.
        if (clickListener == null) return
        anchorClickListener = clickListener
    }
    @JvmField var anchorButtonVisible: Boolean = false
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var bookshelfUtils: BookshelfUtils

    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    /**
     * -1 means no visibility state has been recorded yet. It can never match
     * FULL_IMPRESSION_VISIBLE, so no impression is tracked until a real state is stored.
     */
    @JvmField var visibilityState: Int = -1
    @JvmField val debounceMillis = 100.toLong()

    init {
        // Inflation has to come first, because every findViewById below looks up children that
        // this inflate adds to the layout.
        View.inflate(context, R.layout.home_feed_landscape_theme_layout, this)
        recyclerView = findViewById(R.id.theme_hlist)
        // The factor passed to the layout manager differs per row type: 0.445f here, 0.8f for the
        // live carousel and 1.0f for the hero.
        recyclerView.layoutManager = LandscapeLayoutManager(context, 0.445f)
        titleView = findViewById(R.id.theme_title)
        thumbnailView = findViewById(R.id.theme_background)
        descriptionView = findViewById(R.id.theme_description)
        // The dimension is already in pixels; round it to the nearest pixel.
        val spacing = (GoPlay.appContext.resources.getDimension(R.dimen.auth_dimen_4dp) + 0.5f).toInt()
        // The rounded spacing is added once, at construction. For example, 10.4 px rounds to 10
        // and 10.5 px to 11.
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        anchorButton = findViewById(R.id.anchor_button)
    }

    /**
     * This only stores the flag. It does not change anchorButton's visibility itself.
     */
    fun setIsAnchorButtonVisible(visible: Boolean) {
        anchorButtonVisible = visible
    }

    companion object {
        /**
         * A zero default style attribute makes the view take no defaults from the theme.
         */
        const val DEFAULT_VALUE = 0
    }
}
