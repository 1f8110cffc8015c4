/*
 * Handles a tap on the play control of a content playback row. Offline, it broadcasts the
 * no-network intent and stops. Online, it sends an in-process broadcast carrying the asset's
 * identifiers, subtitle, title, thumbnail, access type and donation flag, then reports the click
 * to the global tracker. It does not navigate; whatever receiver handles the action carries out
 * playback.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.content.Intent
import android.os.Bundle
import app.support.AssetClickEvent
import app.support.AppUtils2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.support.NetworkUtils
import com.telvazo.android.GoPlay
import java.util.UUID

internal class ContentPlaybackPlayClickListener(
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
        // This is true whenever a donation object is present, whatever that object contains.
        val hasDonation = view.assetModel.asset.donation != null
        val intent = Intent("ACTION_CONTINUE_WATCHING_CLICK_VIDEO_ID")
        val bundle = Bundle().apply {
            putString("detail_id", view.assetModel.asset.contentId)
            putString("EXTRA_VIDEO_UID", view.assetModel.contentId)
            putString("EXTRA_SUB_LANG", view.assetModel.asset.subtitle)
            // A new random id is made on every tap, so two taps on the same item yield two
            // different play sessions.
            putString("EXTRA_PLAY_SESSION_ID", UUID.randomUUID().toString())
            putString("title", view.assetModel.title)
            putString("media_thumbnail_for_cast", view.assetModel.thumbnail)
            putString("asset_access_type", view.assetModel.accessType)
            putBoolean("has_donation", hasDonation)
        }
        intent.putExtras(bundle)
        // LocalBroadcastManager delivers only inside this process. The app context must be set
        // here, or the non-null assertion throws.
        LocalBroadcastManager.getInstance(view.bookshelfUtils.appContext!!).sendBroadcast(intent)
        // Tracking happens after the broadcast is sent, and a null feed id becomes an empty page
        // id.
        GoPlay.instance.trackEvent(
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
