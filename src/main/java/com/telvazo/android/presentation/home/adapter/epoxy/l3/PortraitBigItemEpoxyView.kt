/*
 * Shows a portrait home-feed card that displays a placeholder layout at once and swaps in the real
 * row when asynchronous inflation finishes. The inflation callback looks up the image and renders
 * the item, so the asset model, the shared bookshelf helpers and the badge view must be assigned
 * before that callback runs. Rendering loads the thumbnail, binds the badge and installs a click
 * handler. When online, the handler either launches a live-event intent or navigates to detail and
 * dispatches a click event. When offline, it broadcasts a no-network notice.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.annotation.SuppressLint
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.MutableLiveValue
import app.support.NetworkUtils
import com.obvaria.app.util.PosterWithBadgeView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.common.ext.addSingleClickListener

@SuppressLint("ViewConstructor")
class PortraitBigItemEpoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * It is not created here, so the owner must assign it before inflation completes or rendering
     * throws.
     */
    lateinit var posterWithBadgeView: PosterWithBadgeView
    lateinit var assetModel: AssetItem
    lateinit var bookshelfUtils: BookshelfUtils
    val visibleFlag = MutableLiveValue<Boolean>()

    /**
     * empty_view is inflated synchronously so the layout has content while the real row is
     * inflated off the main thread.
     */
    init {
        inflate(context, R.layout.empty_view, this)
        // AsyncLayoutInflater delivers this callback on the main thread, and removeAllViews drops
        // the placeholder before the inflated row is attached.
        AsyncInflater(context).inflate(R.layout.layout_row_portrait_big, this) { view, _, _ ->
            removeAllViews()
            addView(view)
            feedItemImage = findViewById(R.id.roundedImageView)
            renderFeedItem()
        }
        // This runs right after the inflate request, so the orientation is already set when the
        // callback adds the row.
        orientation = VERTICAL
    }


    /**
     * It is assigned only in the inflation callback, so reading it earlier throws.
     */
    private lateinit var feedItemImage: ImageView

    /**
     * It is public, so calling it before the row is inflated fails on the uninitialised image.
     */
    fun renderFeedItem() {
        feedItemImage.contentDescription = assetModel.title

        posterWithBadgeView.bindItem(assetModel, bookshelfUtils,108)

        bookshelfUtils.requestManager
            ?.load(assetModel.thumbnail)
            ?.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(feedItemImage)

        feedItemImage.addSingleClickListener {
            when (NetworkUtils.isConnected()) {
                true -> {
                    // A non-null intent takes precedence, and then both the detail navigation and
                    // the click event are skipped.
                    val intent =
                        DeepLinkHandler.obtainGoPlayLiveEventIntent(assetModel.cta)
                    if (intent != null) {
                        context.startActivity(intent)
                    } else {
                        val bundle = Bundle()
                        val appNavigation = bookshelfUtils.navController
                        bundle.putString(
                            "detail_id",
                            assetModel.asset.contentId
                        )
                        bundle.putString("EXTRA_VIDEO_UID", assetModel.contentId)
                        bundle.putString("asset_access_type", assetModel.accessType)
                        if (appNavigation != null) {
                            DeepLinkHandler.navigate(appNavigation, R.id.actionToHomeDetailFragment, bundle)
                        }

                        // No event is dispatched without a lifecycle owner, and a missing feed id
                        // is sent as an empty string.
                        bookshelfUtils.lifecycleOwner?.let { it1 ->
                            EventDispatcher.dispatch(
                                it1,
                                AssetClickEvent(
                                    assetModel.title,
                                    assetModel.id,
                                    "Home Screen",
                                    assetModel.order.toString(),
                                    assetModel.container.order.toString(),
                                    assetModel.container.title,
                                    bookshelfUtils.feedId ?: ""
                                )
                            )
                        }
                    }
                }

                else -> {
                    // Offline taps only send the no_network_broadcast action through the local
                    // broadcast manager, and no navigation happens.
                    context?.let {
                        AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(it))
                    }
                }
            }

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
