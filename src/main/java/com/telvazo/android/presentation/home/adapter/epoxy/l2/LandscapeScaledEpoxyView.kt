/*
 * Holds a scaled landscape carousel row with a title, description, anchor button and horizontal
 * list, plus the nested controller, diff handler and tracking state set from outside. Construction
 * inflates the layout, then gives the list a peeking layout manager and a spacing decoration.
 * LandscapeScaledVisibilityAction later reads visibilityState, bookshelfUtils, containerModel and
 * feedPosition, so those must be assigned before it runs.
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
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.PeekingLinearLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController
import app.support.ContainerItem
import app.support.SpacingItemDecoration

class LandscapeScaledEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val scaledListView: RecyclerView
    @JvmField val titleView: TextView
    @JvmField val descriptionView: TextView
    @JvmField val anchorButton: Button
    @JvmField val debounceMillis: Long = 100
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: OnClickListener? = null
    @JvmField var anchorButtonVisible = false

    /**
     * -1 never equals FULL_IMPRESSION_VISIBLE, so no event is tracked before a state is stored.
     */
    @JvmField internal var visibilityState = -1

    init {
        View.inflate(context, R.layout.home_feed_landscape_scaled_layout, this)
        scaledListView = findViewById(R.id.scaled_hlist)
        scaledListView.layoutManager = PeekingLinearLayoutManager(context, .445f, 6)

        // Rounds the dimension's pixel size to the nearest whole pixel for positive values: 10.5
        // px becomes 11.0 and then 11, while 10.4 px becomes 10.9 and then 10. The value is read
        // through GoPlay.appContext's resources rather than the view's own context.
        val margin  = (GoPlay.appContext.resources.getDimension(R.dimen.auth_dimen_4dp) + 0.5f).toInt()
        scaledListView.addItemDecoration(SpacingItemDecoration(margin))
        titleView = findViewById(R.id.scaled_title)
        descriptionView = findViewById(R.id.scaled_description)
        anchorButton = findViewById(R.id.anchor_button)
    }

    fun setAnchorClickListener(listener: OnClickListener?) {
        listener?.let {anchorClickListener = it }
    }

    fun setIsAnchorButtonVisible(visible: Boolean) {
        anchorButtonVisible = visible
    }
}
