/*
 * Hosts a titled horizontal list of feed items with an anchor button, and debounces its impression
 * logging. Each call to onVisibilityStateChanged stores the state, and state 4 posts a
 * ContentPlaybackFeedImpressionLogger through a fresh Handler. The logger reads the stored state,
 * container model, feed position and bookshelf utils when it runs, so all of those must be set
 * before the delay ends.
 */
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
import app.support.LinearSpacingDecoration
import com.airbnb.epoxy.EpoxyRecyclerView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.bookshelf.LandscapeLayoutManager
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedNestedEpoxyController

class ContentPlaybackFeedEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultFlags
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField val recyclerView: EpoxyRecyclerView
    @JvmField val titleView: TextView
    @JvmField val anchorButton: Button
    @JvmField val itemDecoration: LinearSpacingDecoration

    @JvmField var typedNestedEpoxyController: HomeFeedNestedEpoxyController? = null
    @JvmField var asyncDiffHandler: Handler? = null
    @JvmField val delayMillis = 100L
    /**
     * Only the latest Handler is kept, so the next state 4 can cancel only that Handler's pending
     * posts.
     */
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
    /**
     * Holds the last state passed to onVisibilityStateChanged; it stays -1 until the first call.
     */
    @JvmField var visibilityState: Int = -1
    lateinit var bookshelfUtils: BookshelfUtils

    companion object {
        const val defaultFlags = 0
    }

    init {
        View.inflate(context, R.layout.home_feed_content_playback_container, this)
        recyclerView = findViewById(R.id.hlist)
        recyclerView.layoutManager =
            LandscapeLayoutManager(
                context,
                0.875f,
                false, 0
            )
        titleView = findViewById(R.id.title)
        anchorButton = findViewById(R.id.anchor_button)

        // Rounds the pixel dimension to the nearest whole pixel: 10.4 px becomes 10 and 10.5 px
        // becomes 11, since toInt drops the fraction after 0.5 is added.
        val spacing = (GoPlay.getInstance().resources.getDimension(R.dimen.auth_dimen_4dp) + 0.5f).toInt()
        itemDecoration = LinearSpacingDecoration(spacing)

    }

    /**
     * Schedules the feed impression log; the logger only fires if the feed is still fully visible after the delay.
     */
    fun onVisibilityStateChanged(visibilityState: Int) {
        this.visibilityState = visibilityState
        if (4 == visibilityState) {
            // Drops the logger still pending from an earlier state 4, so rapid repeats leave one
            // log 100 ms after the last.
            handler?.removeCallbacksAndMessages(null)
            // Looper.myLooper() is null on a thread without a looper, so this call must come from
            // a looper thread such as the main thread, or the !! throws.
            handler = Handler(Looper.myLooper()!!)
            handler!!.postDelayed(
                ContentPlaybackFeedImpressionLogger(this),
                delayMillis
            )
        }
    }

}
