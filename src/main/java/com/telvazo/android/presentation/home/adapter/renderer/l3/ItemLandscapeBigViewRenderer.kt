/*
 * Renders a RentalItem as a large landscape tile. createViewHolder inflates the default landscape
 * layout. bindView sets the image description, badge and image load, and routes poster clicks to
 * navigateToDetail. logImpression reports a ScreenEvent. Offline, navigateToDetail only sends a
 * no-network broadcast. Online, it navigates by the actionToHomeDetailFragment action with the
 * content id, video uid and access type, then tracks a CatalogueEvent under module "Home Screen".
 * Both tracking calls need a non-null utils.lifecycleOwner.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.CatalogueEvent
import adb.ItemRenderer
import adb.LandscapeBigViewHolder
import adb.LoginNavigator
import app.support.LogHub
import adb.RentalItem
import adb.ScreenEvent
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import adb.st

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController

import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.common.ext.addReboundClickListener

class ItemLandscapeBigViewRenderer : ItemRenderer<RentalItem, LandscapeBigViewHolder> {
    /**
     * Type 106 identifies this renderer, and bindView also hands it to bindBadge.
     */
    override val type: Int
        get() = 106

    override fun bindView(
        item: RentalItem,
        holder: LandscapeBigViewHolder,
        utils: BookshelfUtils,
    ) {
        // These options are built on every bind and apply CenterCrop() together with RoundedCorners(8) to each load.
        val requestOptions = RequestOptions().apply {
            i0(CenterCrop(), RoundedCorners(8))
        }
        holder.imageView?.contentDescription = item.title

        holder.poster?.bindBadge(item, utils, type)
        // The image view goes to requestManager.e before the new load is started. Both calls are
        // skipped when imageView is null, and both throw when requestManager is null.
        holder.imageView?.let {
            utils.requestManager!!
                .e(it)
        }

        holder.imageView?.let {
            utils.requestManager!!
                .m(item.imageUrl)
                .f(DiskCacheStrategy.RESOURCE)
                .a(requestOptions)
                .apply { H0(DrawableTransitionOptions.with(st())) }
                .w0(it)
        }

        // Nothing is attached when poster is null. The lambda captures the item and holder of this
        // bind.
        holder.poster?.addReboundClickListener { navigateToDetail(item, holder, utils) }
    }

    override fun createViewHolder(parent: ViewGroup): LandscapeBigViewHolder =
        LandscapeBigViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_feed_item_landscape_default, parent, false)
        )

    override fun logImpression(
        item: RentalItem,
        holder: LandscapeBigViewHolder,
        utils: BookshelfUtils,
    ) {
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

    private fun navigateToDetail(
        item: RentalItem,
        holder: LandscapeBigViewHolder,
        requestUtil: BookshelfUtils,
    ) {
        // The context is used only for the offline broadcast. Navigation goes through itemView, so
        // a null containerView only suppresses that broadcast.
        val context = holder.containerView?.context
        if (!GoPlay.instance.networkUtils.isConnected()) {
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("no_network_broadcast"))
            }
            return
        }
        // putString accepts null, so a missing videoUid is stored as a null value under
        // EXTRA_VIDEO_UID. The tracking event below sends it as empty text instead.
        val bundle = Bundle().apply {
            putString("detail_id", item.content.contentId)
            putString("EXTRA_VIDEO_UID", item.videoUid)
            putString("asset_access_type", item.accessType)
        }

        // Unlike the carousel renderer, this uses an action id and the itemView's controller, with
        // no Fragment fallback.
        DeepLinkHandler.navigate(
            holder.itemView.findNavController(),
            R.id.actionToHomeDetailFragment,
            bundle
        )
        // Tracking follows navigation. Rank and order are turned into text, so rank 2 becomes "2".
        requestUtil.lifecycleOwner?.let {
            LoginNavigator.track(
                it,
                CatalogueEvent(
                    assetTitle = item.title,
                    assetId = item.videoUid ?: "",
                    pageName = "Catalogue",
                    moduleName = "Home Screen",
                    moduleSequence = "",
                    assetSequence = "",
                    assetRank = item.rank.toString(),
                    assetOrderId = item.metadata.order.toString(),
                    assetType = item.metadata.title,
                    sessionId = requestUtil.sessionId.orEmpty(),
                )
            )
        }
    }

}
