/*
 * A LinearLayout holding a scaled landscape asset, whose state is read by
 * LandscapeScaledFeedItemAction on click. A placeholder is inflated at once; then the real layout
 * replaces it asynchronously.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.MutableLiveValue
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

class LandscapeScaledItemEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var assetModel: AssetItem

    lateinit var bookshelfUtils: BookshelfUtils

    /**
     * Must hold integer text, since the click action converts it to String and then Int.
     */
    lateinit var feedPosition: CharSequence

    /**
     * Nullable and never assigned by this class's own code, including its inflation callback.
     */
    @JvmField var posterWithBadgeView: PosterWithBadgeView? = null
    @JvmField var feedItemImage: ImageView? = null

    /**
     * Never set anywhere in this class's own code.
     */
    val stateFlag = MutableLiveValue<Boolean>()

    init {
        inflate(context, R.layout.empty_view, this)
        AsyncInflater(context).inflate(R.layout.home_feed_item_landscape_scaled, this) { view, res, parent ->
            parent!!.removeAllViews()
            addView(view)
        }
        orientation = VERTICAL
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
