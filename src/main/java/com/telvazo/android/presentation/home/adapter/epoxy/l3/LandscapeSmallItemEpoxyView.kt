/*
 * Builds a vertical home-feed card that shows an asset's thumbnail with a badge overlay and, on
 * tap, navigates through actionToHomeDetailFragment. The constructor shows an empty placeholder at
 * once, then swaps in the real layout when background inflation finishes and renders from
 * assetModel and bookshelfUtils. bookshelfUtils supplies the image loader, nav controller,
 * lifecycle owner and feed id used while rendering and on clicks.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.support.AssetClickEvent
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import app.support.AppUtils2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.support.EventDispatcher
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.support.MutableLiveValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.common.ext.addSingleClickListener

/**
 * Description - This is a Landscape default item epoxy view.
 */
class LandscapeSmallItemEpoxyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val onAttached = MutableLiveValue<Boolean>()

    /**
     * renderFeedItem reads this and bookshelfUtils from the inflation callback, so both must be
     * assigned before that callback runs, or an uninitialized-property exception is thrown.
     */
    lateinit var assetModel: AssetItem
    lateinit var bookshelfUtils: BookshelfUtils

    private lateinit var feedItemImage: ImageView
    /**
     * Assigned only in the inflation callback, because the badge view exists only in the
     * asynchronously inflated layout.
     */
    private lateinit var posterWithBadgeView: PosterWithBadgeView

    /**
     * The empty layout is inflated synchronously so the view has content at once; the real item
     * layout is inflated asynchronously, replaces it and is rendered in the callback below.
     */
    init {
        val layout = R.layout.empty_view
        inflate(context, layout, this)

        AsyncInflater(context).inflate(
            R.layout.home_feed_item_landscape_default,
            this
        ) { view, _, parent ->
            parent!!.removeAllViews()
            // The parent is this view, so the line above clears the empty_view placeholder;
            // without that, both layouts would stack in this vertical LinearLayout.
            addView(view)
            posterWithBadgeView = findViewById(R.id.poster_with_badge_view)
            // Rendering starts only here, once the real layout is attached, so the poster and
            // badge lookups find their views.
            renderFeedItem()
        }
        orientation = VERTICAL
    }

    fun renderFeedItem() {
        getPosterIv().contentDescription = assetModel.title
        posterWithBadgeView.bindItem(
            assetModel,
            bookshelfUtils,
            107,
        )

        // Every step is null-safe, so nothing loads when requestManager is null. RESOURCE disk
        // caching stores the decoded, transformed image rather than the source, and fitCenter with
        // a crossfade shapes how it appears in the poster.
        bookshelfUtils.requestManager?.load(assetModel.thumbnail)
            ?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ?.let {
                val requestOptions =
                    RequestOptions()
                it.apply(requestOptions)
                    ?.fitCenter()?.transition(DrawableTransitionOptions.withCrossFade())?.into(
                        getPosterIv(),
                    )
            }

        getPosterIv().addSingleClickListener {
            // With no network, a tap only sends the local no_network_broadcast and returns, so no
            // navigation or click event happens.
            if (!NetworkUtils.isNetworkAvailable()) {
                context?.let { context ->
                    AppUtils2.sendIntent(
                        "no_network_broadcast", LocalBroadcastManager.getInstance(context)
                    )
                }
                return@addSingleClickListener
            }

            // The bundle carries the nested asset's contentId and the item's own contentId under
            // separate keys, plus the access type.
            val bundle = Bundle()
            bundle.putString("detail_id", assetModel.asset.contentId)
            bundle.putString("EXTRA_VIDEO_UID", assetModel.contentId)
            bundle.putString("asset_access_type", assetModel.accessType)
            bookshelfUtils.navController?.let {
                DeepLinkHandler.navigate(
                    it, R.id.actionToHomeDetailFragment, bundle
                )
            }

            // The click event is sent only when a lifecycle owner exists. Orders are sent as
            // strings, so order 3 becomes "3", and a null feedId becomes an empty pageId.
            bookshelfUtils.lifecycleOwner?.let {
                EventDispatcher.dispatch(
                    it, AssetClickEvent(
                        MovieName = assetModel.title,
                        ContainerId = assetModel.id,
                        ScreenName = "Home Screen",
                        AssetOrder = assetModel.order.toString(),
                        ContainerOrder = assetModel.container.order.toString(),
                        ContainerName = assetModel.container.title,
                        pageId = bookshelfUtils.feedId.orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Looks up poster_iv once and caches it. Because the cache is never refreshed, the first call
     * must come after the real layout replaces the placeholder, which the callback path ensures.
     */
    private fun getPosterIv(): ImageView {
        if (!this::feedItemImage.isInitialized) {
            feedItemImage = findViewById(R.id.poster_iv)
        }
        return feedItemImage
    }

}
