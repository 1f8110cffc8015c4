/*
 * Renders a feed section title with an optional see-more button; callers assign the flag, texts
 * and listener, then call setFeedTitle to copy them into the inflated views.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvazo.android.R
import com.telvazo.common.ext.addSingleClickListener

class FeedVideoHeaderEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    val titleView: TextView
    val seeMoreButton: Button
    var shouldShowSeeMore = false
    lateinit var feedTitleText: CharSequence
    lateinit var seeMoreText: CharSequence
    private lateinit var seeMoreClickListener: View.OnClickListener

    init {
        View.inflate(context, R.layout.feed_video_header_text_layout, this)
        titleView = findViewById(R.id.title)
        seeMoreButton = findViewById(R.id.btn_see_more)
    }

    /**
     * Needs feedTitleText set, and seeMoreText as well when shouldShowSeeMore is true; with the
     * flag false the button becomes GONE and takes no space.
     */
    fun setFeedTitle() {
        titleView.text = feedTitleText
        if (shouldShowSeeMore) {
            seeMoreButton.visibility = View.VISIBLE
            seeMoreButton.text = seeMoreText
            seeMoreButton.addSingleClickListener {
                seeMoreClickListener.onClick(seeMoreButton)
            }
        } else {
            seeMoreButton.visibility = View.GONE
        }
    }

    /**
     * Null is ignored, so an earlier listener stays; a tap needs one to have been set first, since
     * the lateinit field is only read at click time.
     */
    fun  setSeeMoreClickListener(listener: View.OnClickListener?) {
        listener?.let {seeMoreClickListener = it}
    }
}
