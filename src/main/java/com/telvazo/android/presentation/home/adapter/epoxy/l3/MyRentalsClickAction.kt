/*
 * Handles a tap on a My Rentals feed item. With no network it only sends a local
 * "no_network_broadcast" intent. Otherwise it packs the detail id, video uid and access type into
 * a bundle and navigates to the home detail screen, then dispatches an AssetClickEvent. The
 * navigation is skipped silently when bookshelfUtils has no navController, and the event when it
 * has no lifecycleOwner. Both steps read assetModel and bookshelfUtils from the view.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.NetworkUtils
import app.support.AssetClickEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.dispatchEvent
import app.support.AppUtils2
import android.os.Bundle
import com.telvazo.android.R
import com.telvazo.android.common.deeplink.DeepLinkHandler

internal class MyRentalsClickAction(private val view: MyRentalsItemEpoxyView) : () -> Unit {

    override fun invoke() {
        if (!NetworkUtils.isConnected()) {
            // The broadcast is sent only when the view still has a context. Nothing is navigated
            // or tracked in this branch.
            view.context?.run {
                AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(this))
            }
        }else {
            val bundle = Bundle()
            // detail_id comes from the nested asset's contentId, while EXTRA_VIDEO_UID below comes
            // from the item's own contentId.
            bundle.putString(
                "detail_id",
                view.assetModel.asset.contentId
            )
            bundle.putString(
                "EXTRA_VIDEO_UID",
                view.assetModel.contentId
            )
            bundle.putString(
                "asset_access_type",
                view.assetModel.accessType
            )
            view.bookshelfUtils.navController?.run {
                DeepLinkHandler.navigate(
                    this,
                    R.id.actionToHomeDetailFragment,
                    bundle
                )
            }

            view.bookshelfUtils.lifecycleOwner?.run {
                // pageId falls back to an empty string when the bookshelf has no feedId.
                this.dispatchEvent(
                    AssetClickEvent(
                        ContainerId = view.assetModel.id,
                        ScreenName = "Home Screen",
                        MovieName = view.assetModel.title,
                        AssetOrder = view.assetModel.order.toString(),
                        ContainerName = view.assetModel.container.title,
                        ContainerOrder = view.assetModel.container.order.toString(),
                        pageId = view.bookshelfUtils.feedId ?: ""
                    )
                )
            }
        }
    }

}
