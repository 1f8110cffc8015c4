/*
 * Displays a large landscape asset card. Its layout is inflated asynchronously, and the poster and
 * image views are looked up inside the inflation callback. stateFlag becomes true only after both
 * lookups, marking the point from which renderItem can touch them. renderItem binds the badge
 * view, loads the thumbnail and installs a single-click handler. Offline, that handler only
 * broadcasts "no_network_broadcast". Online, it either opens a deep-link intent or navigates to
 * the detail screen and dispatches an AssetClickEvent.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.AppUtils2
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.support.AssetClickEvent
import app.support.AppUtils
import app.support.AssetItem
import androidx.asynclayoutinflater.view.AsyncLayoutInflater as AsyncInflater
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.support.EventDispatcher
import com.bumptech.glide.request.RequestOptions
import app.support.MutableLiveValue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.common.ext.addSingleClickListener

/**
 * Custom Epoxy view, displays landscape big assets.
 *
 * Additionally, sends the relevant analytics event when an asset is opened.
 */
class LandscapeBigItemEpoxyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var assetModel: AssetItem

    lateinit var bookshelfUtils: BookshelfUtils

    private lateinit var posterWithBadgeView: PosterWithBadgeView

    private lateinit var feedItemImage: ImageView

    val stateFlag = MutableLiveValue<Boolean>()

    init {
        // A placeholder shown until the real layout arrives; the callback removes it with
        // removeAllViews before adding the inflated view.
        inflate(context, R.layout.empty_view, this)
        AsyncInflater(context).inflate(R.layout.home_feed_item_landscape_default, this) { view, res, parent ->
            parent!!.removeAllViews()
            addView(view)
            posterWithBadgeView = view.findViewById(R.id.poster_with_badge_view)
            // The image is looked up inside the poster view, not the root, so it must be a
            // descendant of poster_with_badge_view.
            feedItemImage = posterWithBadgeView.findViewById(R.id.feed_item_image)
            // Set last, so renderItem (run on this flag) finds both views assigned.
            stateFlag.value = true
        }
        orientation = VERTICAL
    }

    companion object {
        const val DEFAULT_POSITION = 0

        fun LandscapeBigItemEpoxyView.renderItem() {
            feedItemImage.contentDescription = assetModel.title
            posterWithBadgeView.bindItem(assetModel, bookshelfUtils, 106)

            // Skipped entirely if requestManager is null. No size override is applied, unlike the
            // standard item view.
            bookshelfUtils.requestManager?.load(assetModel.thumbnail)?.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ?.apply(RequestOptions())
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(feedItemImage)

            feedItemImage.addSingleClickListener {
                if (!NetworkUtils.isNetworkAvailable()) {
                    context?.let { AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(it)) }
                } else {
                    val deepLinkIntent = DeepLinkHandler.obtainGoPlayLiveEventIntent(assetModel.cta)
                    // A non-null intent from the cta wins. In that case no bundle is built, no
                    // navigation happens and no analytics event is dispatched.
                    if (deepLinkIntent != null) {
                        // It is deeplink, navigate to relevant deeplinking screen
                        context.startActivity(deepLinkIntent)
                    } else {
                        val bundle = Bundle()
                        val navController = bookshelfUtils.navController
                        bundle.putString("detail_id", assetModel.asset.contentId)
                        // Two ids are passed: the nested asset's contentId as detail_id and the
                        // item's own contentId as EXTRA_VIDEO_UID.
                        bundle.putString("EXTRA_VIDEO_UID", assetModel.contentId)
                        bundle.putString("asset_access_type", assetModel.accessType)

                        // Without a nav controller, navigation is skipped but the event below can
                        // still be dispatched.
                        navController?.let {
                            DeepLinkHandler.navigate(it, R.id.actionToHomeDetailFragment, bundle)
                        }
                        // The click event is dispatched only when a lifecycle owner exists. The
                        // screen name is always "Home Screen".
                        bookshelfUtils.lifecycleOwner?.apply {
                            EventDispatcher.dispatch(
                                this, AssetClickEvent(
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
    }
}
