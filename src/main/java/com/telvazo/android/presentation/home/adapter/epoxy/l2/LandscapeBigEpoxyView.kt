/*
 * Holds a large landscape carousel row: a header title, an anchor button and a horizontal list,
 * plus the nested controller, diff handler, item decoration and tracking state that outside code
 * attaches. LandscapeBigVisibilityAction reads visibilityState, bookshelfUtils, containerModel and
 * feedPosition from it, so those must be set before that action runs.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController
import com.telvazo.common.views.CenteringRecyclerView
import app.support.CircleIndicatorDecoration
import app.support.ContainerItem

class LandscapeBigEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val horizontalList: CenteringRecyclerView
    @JvmField val headerTitle: TextView
    @JvmField val anchorButton: Button
    @JvmField val itemOffset = 24
    @JvmField val debounceMillis: Long = 100
    @JvmField var landscapeBigItemDecor: CircleIndicatorDecoration? = null
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var containerModel: ContainerItem
    lateinit var feedPosition: CharSequence
    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: OnClickListener? = null
    @JvmField var anchorButtonVisible = false

    /**
     * -1 differs from FULL_IMPRESSION_VISIBLE, so the visibility action logs nothing until a real
     * state is stored.
     */
    @JvmField internal var visibilityState = -1

    init {
        View.inflate(context, R.layout.home_feed_list_landscape_big, this)
        horizontalList = findViewById(R.id.hlist)
        // The layout manager is installed once at construction, so the list already has it when
        // any other code reaches horizontalList.
        horizontalList.layoutManager = LandscapeLayoutManager(context, 0f, true, 14)
        headerTitle = findViewById(R.id.title)
        anchorButton = findViewById(R.id.anchor_button)
    }

    /**
     * Null is ignored, keeping the current listener.
     */
    fun setAnchorClickListener(listener: OnClickListener?) {
        listener?.let {anchorClickListener = it }
    }

    fun setIsAnchorButtonVisible(visible: Boolean) {
        anchorButtonVisible = visible
    }
}
