/*
 * Click action for a scaled landscape asset, run as a no-argument function against its
 * LandscapeScaledItemEpoxyView. Offline, it only broadcasts "no_network_broadcast". Online, a
 * deep-link intent from the asset's cta is started if one exists. Otherwise it builds a detail
 * bundle, navigates to the home detail fragment and dispatches an AssetClickEvent. The view's
 * assetModel, bookshelfUtils and feedPosition must all be assigned before invoke, or their
 * lateinit reads throw.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.AppUtils2
import android.os.Bundle
import app.support.AssetClickEvent
import app.support.AppUtils
import app.support.EventDispatcher
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import com.telvazo.android.R
import com.telvazo.android.common.deeplink.DeepLinkHandler

internal class LandscapeScaledFeedItemAction(private val view: LandscapeScaledItemEpoxyView) : () -> Unit {
    override fun invoke() {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.context?.let { AppUtils2.sendIntent("no_network_broadcast", LocalBroadcastManager.getInstance(it)) }
        } else {
            val deepLinkIntent = DeepLinkHandler.obtainGoPlayLiveEventIntent(view.assetModel.cta)
            if (deepLinkIntent != null) {
                // It is deeplink, navigate to relevant deeplinking screen
                view.context.startActivity(deepLinkIntent)
            } else {
                val bundle = Bundle()
                val navController = view.bookshelfUtils.navController
                bundle.putString("detail_id", view.assetModel.asset.contentId)
                bundle.putString("EXTRA_VIDEO_UID", view.assetModel.contentId)
                bundle.putString("asset_access_type", view.assetModel.accessType)
                // The position text must parse as a plain integer. For example, "3" becomes 3,
                // while "3a" or "" throws NumberFormatException.
                bundle.putInt("extra_carousel_position", view.feedPosition.toString().toInt())
                // The unmodified cta is forwarded so the detail screen receives the source link.
                bundle.putString("extra_deeplink_source", view.assetModel.cta)

                // Navigation needs a nav controller; the event dispatch below runs independently
                // of it.
                navController?.let {
                    DeepLinkHandler.navigate(it, R.id.actionToHomeDetailFragment, bundle)
                }
                view.bookshelfUtils.lifecycleOwner?.apply {
                    EventDispatcher.dispatch(
                        this, AssetClickEvent(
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
        }
    }
}
