/*
 * Handles a tap on the info control of a content playback row. When offline it broadcasts the
 * no-network intent. When the asset's call-to-action resolves to a live-event intent it starts
 * that activity. Otherwise it opens the detail screen. It reads the view's fields at tap time, so
 * it uses whichever asset was bound most recently. The click event goes through the lifecycle
 * owner instead of the global tracker.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.os.Bundle
import app.support.AssetClickEvent
import app.support.AppUtils2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import app.support.dispatch
import com.telvazo.android.R
import com.telvazo.android.common.deeplink.DeepLinkHandler

/**
 * Implementing a no-argument function type lets an instance be passed straight to
 * addSingleClickListener.
 */
internal class ContentPlaybackContentInfoClickListener(
    private val view: ContentPlaybackItemEpoxyView
) : () -> Unit {
    override fun invoke() {
        if (NetworkUtils.isConnected().not()) {
            view.context?.apply {
                val manager = LocalBroadcastManager.getInstance(this)
                AppUtils2.sendIntent("no_network_broadcast", manager)
            }
            return
        }
        // A resolved intent ends the handler here, so neither navigation nor the click event
        // happens.
        DeepLinkHandler.obtainGoPlayLiveEventIntent(view.assetModel.cta)?.apply {
            view.context.startActivity(this)
            return
        }
        val bundle = Bundle()
        val navController = view.bookshelfUtils.navController
        bundle.putString("detail_id", view.assetModel.asset.contentId)
        bundle.putString("EXTRA_VIDEO_UID", view.assetModel.contentId)
        bundle.putString("asset_access_type", view.assetModel.accessType)
        // Without a nav controller, nothing is navigated, but dispatching the event is still
        // attempted.
        if (navController != null) {
            DeepLinkHandler.navigate(navController, R.id.actionToHomeDetailFragment, bundle)
        }
        // A null lifecycle owner means no click event is recorded for this tap.
        view.bookshelfUtils.lifecycleOwner?.dispatch(
            AssetClickEvent(
                MovieName = view.assetModel.title,
                ContainerId = view.assetModel.id,
                ScreenName = "Home Screen",
                AssetOrder = view.assetModel.order.toString(),
                ContainerOrder = view.assetModel.container.order.toString(),
                ContainerName = view.assetModel.container.title,
                pageId = view.bookshelfUtils.feedId ?: ""
            )
        )
    }
}
