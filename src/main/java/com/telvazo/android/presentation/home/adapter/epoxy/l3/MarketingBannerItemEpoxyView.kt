/*
 * Frame-layout feed cell for a marketing banner. It shows a placeholder layout at once and swaps
 * in the real banner layout when AsyncLayoutInflater finishes off the main thread. Callers fill
 * assetModel, feedPosition and bookshelfUtils. FeedItemClickAction reads them on tap, and
 * VisibilityStateChangedAction reads visibilityState to log impressions.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.MutableLiveValue
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

class MarketingBannerItemEpoxyView : FrameLayout {

    @JvmField val debounceMillis: Long = 100L

    lateinit var assetModel: AssetItem
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var feedPosition: CharSequence
    /**
     * Stays null until the async inflation callback runs, so anything binding the poster earlier
     * must handle null.
     */
    @JvmField var posterView: PosterWithBadgeView? = null
    @JvmField var cardView: CardView? = null
    /**
     * Starts at -1 until a caller stores an Epoxy visibility state. The impression is logged only
     * when this value equals FOCUSED_VISIBLE.
     */
    @JvmField var visibilityState = -1

    @JvmField val visibilitySubject = MutableLiveValue<Boolean>()

    constructor(c: Context) : super(c)

    constructor(c: Context, att: AttributeSet?) : super(c, att)

    constructor(c: Context, att: AttributeSet?, defStyle: Int) : super(c, att, defStyle)

    init {
        // The placeholder gives the cell content while the real layout is being inflated.
        inflate(context, R.layout.empty_view, this)

        val asyncInflater = AsyncInflater(context)
        asyncInflater.inflate(
                R.layout.home_feed_item_marketing_banner,
                this
        ) { view: View, _: Int, parent: ViewGroup? ->
            posterView = view.findViewById(R.id.posterView)
            cardView = view.findViewById(R.id.cardView)
            // The parent here is this view, because this was passed to inflate. Clearing it
            // removes the placeholder before the banner is added.
            parent?.removeAllViews()
            parent?.addView(view)
            // The listener sits on the inflated banner, not on this frame, so taps before
            // inflation completes trigger nothing.
            view.setOnClickListener {
                FeedItemClickAction(this).invoke()
            }
        }
    }

}
