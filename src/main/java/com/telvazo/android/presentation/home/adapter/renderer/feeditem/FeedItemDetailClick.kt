package com.telvazo.android.presentation.home.adapter.renderer.feeditem

import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import app.support.AppUtils2
import app.support.AssetClickEvent
import app.support.AssetItem
import app.support.BindableViewHolder
import app.support.EventDispatcher
import app.support.NetworkUtils
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler

/**
 * The tap on a feed item's poster, as the item renderers bind it. Offline, only the no-network
 * broadcast goes out. Otherwise the asset's detail page opens through the item view's
 * NavController (destination: actionToHomeDetailFragment, the carousel's homeDetailFragment), and
 * the click is tracked as the epoxy rows track theirs.
 */
internal class FeedItemDetailClick(
    private val item: AssetItem,
    private val holder: BindableViewHolder,
    private val utils: BookshelfUtils,
    private val destination: Int,
) : () -> Unit {
    override fun invoke() {
        val context = holder.itemView.context
        if (!NetworkUtils.isNetworkAvailable()) {
            AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(context))
            return
        }
        val bundle = Bundle()
        bundle.putString("detail_id", item.asset.contentId)
        bundle.putString("EXTRA_VIDEO_UID", item.contentId)
        bundle.putString("asset_access_type", item.accessType)
        // findNavController throws when no NavController holds the item view.
        DeepLinkHandler.navigate(holder.itemView.findNavController(), destination, bundle)
        // Tracked after navigating, and only when a lifecycle owner is set.
        utils.lifecycleOwner?.let {
            EventDispatcher.dispatch(
                it, AssetClickEvent(
                    MovieName = item.title,
                    ContainerId = item.id,
                    ScreenName = "Home Screen",
                    AssetOrder = item.order.toString(),
                    ContainerOrder = item.container.order.toString(),
                    ContainerName = item.container.title,
                    pageId = utils.feedId ?: ""
                )
            )
        }
    }
}
