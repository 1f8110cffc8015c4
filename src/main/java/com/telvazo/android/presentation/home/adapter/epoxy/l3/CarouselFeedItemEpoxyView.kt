/*
 * A landscape feed item view that builds its layout asynchronously, plus a static binder that
 * fills the view from one asset and wires up its tap. Construction shows a placeholder layout at
 * once and hands the real item layout to an async inflater. The four lateinit fields must be
 * assigned before bindFeedItem runs. The tap handler takes one of three paths: an offline
 * broadcast, a live-event intent, or navigation to the detail screen followed by a click event
 * sent to the global tracker.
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
import com.bumptech.glide.request.RequestOptions
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.MultiListener2
import app.support.MutableLiveValue
import app.support.NetworkUtils
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.GoPlay
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.common.ext.addSingleClickListener

class CarouselFeedItemEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val playbackFlag = MutableLiveValue<Boolean>()
    /**
     * These lateinit fields are assigned from outside this class; reading any of them before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var feedItemImage: ImageView
    lateinit var posterWithBadgeView: PosterWithBadgeView
    lateinit var assetModel: AssetItem

    lateinit var bookshelfUtils: BookshelfUtils

    init {
        // The placeholder goes in synchronously, while the item layout is built later through the
        // async inflater's callback, so its children do not exist yet when the constructor
        // returns.
        inflate(context, R.layout.empty_view, this)
        AsyncInflater(context).inflate(R.layout.home_feed_item_landscape_default, this, MultiListener2(this, 6))
        // Vertical orientation stacks the placeholder and the later-inflated layout top to bottom.
        orientation = VERTICAL
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun bindFeedItem(
            view: CarouselFeedItemEpoxyView
        ) {
            view.apply {
                // Screen readers announce the asset title for the image.
                feedItemImage.contentDescription = assetModel.title
                posterWithBadgeView.bindItem(
                    item = assetModel, bookshelfUtils = bookshelfUtils, aspectRatio = 100
                )
                // Every step is a safe call, so a null request manager skips the load and the view
                // keeps its current drawable; otherwise the placeholder shows first, then the
                // centre-cropped thumbnail cross-fades in.
                bookshelfUtils.requestManager?.load(assetModel.thumbnail)
                    ?.placeholder(R.drawable.placeholder_image)?.apply(RequestOptions.centerCropTransform())?.thumbnail()
                    ?.transition(DrawableTransitionOptions.withCrossFade())?.into(feedItemImage)

                feedItemImage.addSingleClickListener {
                    // When offline, the handler only broadcasts the no-network intent and returns,
                    // so neither navigation nor tracking happens.
                    if (NetworkUtils.isConnected().not()) {
                        context?.apply {
                            val manager = LocalBroadcastManager.getInstance(this)
                            AppUtils2.sendIntent("no_network_broadcast", manager)
                        }
                        return@addSingleClickListener
                    }
                    // When the call-to-action yields an intent, that activity starts and the
                    // handler returns, which skips detail navigation and the click event.
                    DeepLinkHandler.obtainGoPlayLiveEventIntent(assetModel.cta)?.apply {
                        context.startActivity(this)
                        return@addSingleClickListener
                    }
                    val bundle = Bundle()
                    val navController = bookshelfUtils.navController
                    bundle.putString("detail_id", assetModel.asset.contentId)
                    bundle.putString("EXTRA_VIDEO_UID", assetModel.contentId)
                    bundle.putString("asset_access_type", assetModel.accessType)
                    // A null nav controller skips navigation, but the click event below is still
                    // tracked.
                    if (navController != null) {
                        DeepLinkHandler.navigate(navController, R.id.actionToHomeDetailFragment, bundle)
                    }
                    // The event is sent after navigation, and a null feed id is reported as an
                    // empty page id.
                    GoPlay.instance.trackEvent(
                        AssetClickEvent(
                            MovieName = assetModel.title,
                            ContainerId = assetModel.id,
                            ScreenName = "Home Screen",
                            AssetOrder = assetModel.order.toString(),
                            ContainerOrder = assetModel.container.order.toString(),
                            ContainerName = assetModel.container.title,
                            pageId = bookshelfUtils.feedId ?: ""
                        )
                    )
                }
            }
        }
    }
}
