package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.support.ContainerItem
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController
import com.telvazo.common.views.CenteringRecyclerView

class CarouselFeedEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultFlags
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val itemSpacing = 32
    @JvmField val recyclerView: CenteringRecyclerView
    @JvmField val titleView: TextView
    @JvmField val anchorButton: Button

    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField val visibilityDelayMillis = 100L
    private var handler: Handler? = null
    lateinit var anchorText: CharSequence
    @JvmField var anchorClickListener: OnClickListener? = null

    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * setter.
     */
    fun setAnchorClickListener(value: OnClickListener?) {
        value?.let {
            anchorClickListener = it
        }
    }
    lateinit var feedPosition: CharSequence
    @JvmField var isAnchorButtonVisible = false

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
        View.inflate(context, R.layout.home_feed_carousel, this)
        recyclerView = findViewById(R.id.hlist)
        recyclerView.layoutManager =
            LandscapeLayoutManager(
                context,
                1f,
                false, 0
            )
        titleView = findViewById(R.id.title)
        anchorButton = findViewById(R.id.anchor_button)

    }

    /**
     * Schedules the feed impression log; the logger only fires if the feed is still fully visible after the delay.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        // Stored before the check so that a pending logger reads the latest state when it runs.
        // Any state other than 4 arriving within the delay stops that log.
        this.visibilityState = visibilityState
        if (4 == visibilityState) {
            // Drops the logger still pending from an earlier state 4. Rapid repeats therefore
            // leave one log, scheduled 100 ms after the last.
            handler?.removeCallbacksAndMessages(null)
            // Looper.myLooper() is null on a thread without a looper, so this throws there. The
            // handler binds to the calling thread's looper.
            handler = Handler(Looper.myLooper()!!)
            handler!!.postDelayed(
                CarouselFeedImpressionLogger(this),
                visibilityDelayMillis
            )
        }
    }

}
