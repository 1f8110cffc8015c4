/*
 * A vertical row view for one content playback item whose layout is inflated asynchronously. It
 * holds the asset, the utilities, the binding and the image views that the observer and both click
 * listeners read. None of these are set here: the binding and image fields must be assigned before
 * the observer runs, or it throws UninitializedPropertyAccessException.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.MutableLiveValue
import app.support.PlaybackItemBinding
import app.support.ViewListenerDispatcher
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils

class ContentPlaybackItemEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val playbackFlag = MutableLiveValue<Boolean>()

    lateinit var feedItemImage: ImageView

    lateinit var posterWithBadgeView: PosterWithBadgeView

    lateinit var bookshelfUtils: BookshelfUtils

    lateinit var assetModel: AssetItem
    lateinit var feedPosition: CharSequence
    lateinit var layoutFeedItemContentPlaybackBinding: PlaybackItemBinding
    init {

        // The placeholder appears immediately; the playback layout is attached later through the
        // async inflater's callback, so its views are missing right after construction.
        inflate(context, R.layout.empty_view, this)
        AsyncInflater(context).inflate(
            R.layout.layout_feed_item_content_playback, this, ViewListenerDispatcher(this, 7)
        )
        orientation = VERTICAL

    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
