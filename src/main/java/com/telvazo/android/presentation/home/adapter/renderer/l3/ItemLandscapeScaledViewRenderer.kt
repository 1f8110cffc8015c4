/*
 * Renders a RentalItem as a scaled landscape tile, following the same flow as the large landscape
 * renderer. bindView sets the description, badge and image load and routes poster clicks to
 * navigateToDetail, and logImpression reports a ScreenEvent. When online, navigateToDetail also
 * passes the adapter position and the item's deeplinkSource to the detail action. Its
 * CatalogueEvent uses item.id rather than videoUid as the asset id. Offline clicks only send the
 * no-network broadcast.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.CatalogueEvent
import adb.ItemRenderer
import adb.LandscapeScaledViewHolder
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

class ItemLandscapeScaledViewRenderer : ItemRenderer<RentalItem, LandscapeScaledViewHolder> {
    /**
     * Type 110, and bindView passes the same value to bindBadge.
     */
    override val type: Int
        get() = 110

    override fun bindView(
        item: RentalItem,
        holder: LandscapeScaledViewHolder,
        utils: BookshelfUtils,
    ) {
        // These options are built on every bind and apply CenterCrop() together with RoundedCorners(8) to each load.
        val requestOptions = RequestOptions().apply {
            i0(CenterCrop(), RoundedCorners(8))
        }
        holder.imageView?.contentDescription = item.title

        holder.poster?.bindBadge(item, utils, type)
        // Runs on the same view before the new load. It is skipped together with the load when
        // imageView is null, while a null requestManager throws at the force-unwrap.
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
        // The listener is attached only when poster exists. The item and holder it captures are
        // those of this bind.
        holder.poster?.addReboundClickListener {
            navigateToDetail(item, holder, utils)
        }
    }

    override fun createViewHolder(parent: ViewGroup): LandscapeScaledViewHolder =
        LandscapeScaledViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.home_feed_item_landscape_scaled,
                    parent,
                    false
                )
        )

    private fun navigateToDetail(
        item: RentalItem,
        holder: LandscapeScaledViewHolder,
        requestUtil: BookshelfUtils,
    ) {
        val context = holder.containerView?.context
        // Connectivity is read at click time. Offline, the broadcast goes out only if
        // containerView yields a context, and navigation never happens.
        if (!GoPlay.instance.networkUtils.isConnected()) {
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("no_network_broadcast"))
            }
            return
        }

        val bundle = Bundle().apply {
            putString("detail_id", item.content.contentId)
            putString("EXTRA_VIDEO_UID", item.videoUid)
            putString("asset_access_type", item.accessType)
            // Read when the click happens rather than captured at bind, so it is whatever
            // holder.adapterPosition returns at that moment.
            putInt("extra_carousel_position", holder.adapterPosition)
            putString("extra_deeplink_source", item.deeplinkSource)
        }
        DeepLinkHandler.navigate(
            holder.itemView.findNavController(),
            R.id.actionToHomeDetailFragment,
            bundle
        )

        requestUtil.lifecycleOwner?.let {
            LoginNavigator.track(
                it,
                CatalogueEvent(
                    assetTitle = item.title,
                    assetId = item.id,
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

    override fun logImpression(
        item: RentalItem,
        holder: LandscapeScaledViewHolder,
        utils: BookshelfUtils,
    ) {
        // Impression tracking is skipped without a lifecycle owner, but the profile log below
        // still runs. A null profile name is logged as empty text.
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
        LogHub.log("-----------ItemLandscapeScaledViewRenderer $profileName , ${item.metadata.title}, ${holder.adapterPosition} ")
    }
}
