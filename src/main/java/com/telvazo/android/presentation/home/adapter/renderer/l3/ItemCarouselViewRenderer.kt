/*
 * Renders a RentalItem into a carousel cell of the home feed. createViewHolder inflates the
 * carousel layout. bindView loads the item image into feedItemImage, binds the poster badge and
 * sets a poster click that checks connectivity, navigates to the home detail destination and then
 * tracks a CatalogueEvent. logImpression reports a ScreenEvent when the cell is shown. Offline, a
 * click only sends the local "no_network_broadcast" and stops. Tracking in both paths happens only
 * when utils.lifecycleOwner is non-null.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.BaseViewHolder
import adb.CarouselViewHolder
import adb.CatalogueEvent
import adb.ItemRenderer
import adb.LoginNavigator
import app.support.LogHub
import adb.RentalItem
import adb.ScreenEvent
import adb.jm
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import adb.ql

import android.view.LayoutInflater
import android.view.ViewGroup
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController as findFragmentNavController

import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.common.ext.addReboundClickListener

class ItemCarouselViewRenderer : ItemRenderer<RentalItem, CarouselViewHolder> {
    override val type: Int
        get() = 100

    override fun bindView(
        item: RentalItem,
        holder: CarouselViewHolder,
        utils: BookshelfUtils,
    ) {
        LogHub.log("asset title : ${item.title} url : ${item.imageUrl}")
        val requestOptions = RequestOptions()
            .j0(ql())
        // requestManager is force-unwrapped, so binding throws when utils has none. The chain
        // takes item.imageUrl, DiskCacheStrategy.RESOURCE, the options above and
        // utils.placeholder, and targets holder.feedItemImage.
        utils.requestManager!!
            .m(item.imageUrl)
            .f(DiskCacheStrategy.RESOURCE)
            .a(requestOptions)
            .apply { H0(jm.l(utils.placeholder)) }
            .w0(holder.feedItemImage)
        holder.feedItemImage.contentDescription = item.title

        holder.poster?.bindBadge(item, utils, type)
        // Connectivity is read when the click happens, not at bind time, so a cell bound while
        // offline can still navigate once the network is back.
        holder.poster.addReboundClickListener {
            val context = holder.containerView?.context
            if (!GoPlay.instance.networkUtils.isConnected()) {
                context?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(
                        Intent("no_network_broadcast")
                    )
                }
                return@addReboundClickListener
            }
            val bundle = Bundle().apply {
                putString("detail_id", item.content.contentId)
                putString("asset_access_type", item.accessType)
            }
            val navController = holder.feedItemImage.findNavController()
            DeepLinkHandler.navigate(
                (context as Any?).let {
                    if (it is Fragment) it.findFragmentNavController() else
                        navController
                },
                R.id.homeDetailFragment,
                bundle
            )
            // This runs after navigation and is skipped without a lifecycle owner. A null videoUid
            // is sent as an empty asset id, and rank and order are turned into text.
            utils.lifecycleOwner?.let {
                LoginNavigator.track(
                    it,
                    CatalogueEvent(
                        assetTitle = item.title,
                        assetId = item.videoUid ?: "",
                        pageName = "Catalogue",
                        moduleName = "Banner",
                        moduleSequence = "",
                        assetSequence = "",
                        assetRank = item.rank.toString(),
                        assetOrderId = item.metadata.order.toString(),
                        assetType = item.metadata.title,
                        sessionId = utils.sessionId.orEmpty()
                    )
                )
            }
        }

    }

    /**
     * Does nothing, so the click listener and image load set in bindView are left in place when
     * the cell is unbound.
     */
    override fun unbindView(
        item: RentalItem,
        holder: BaseViewHolder,
        utils: BookshelfUtils,
    ) {

    }

    override fun createViewHolder(parent: ViewGroup): CarouselViewHolder =
        CarouselViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_feed_item_carousel, parent, false)
        )

    override fun logImpression(
        item: RentalItem,
        holder: CarouselViewHolder,
        utils: BookshelfUtils,
    ) {
        // The ScreenEvent type field carries the adapter position as text, so position 3 is sent
        // as "3".
        utils.lifecycleOwner?.let {
            LoginNavigator.track(
                it,
                ScreenEvent(
                    name = item.metadata.title,
                    type = holder.adapterPosition.toString(),
                    id = item.id,
                    catalogueType = item.type,
                    ""
                )
            )
        }

        val profileName = ProfileRepo.currentProfileName().orEmpty()
        LogHub.log("-----------CarouselView $profileName , ${item.metadata.title}, ${holder.adapterPosition} ")
    }
}
