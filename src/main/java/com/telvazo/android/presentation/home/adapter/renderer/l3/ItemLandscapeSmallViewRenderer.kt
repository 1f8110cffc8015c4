/*
 * Renders a rental item as a small landscape poster in the home feed. createViewHolder inflates
 * the landscape layout, bindViewHolder fills the poster image and badge and wires a tap to
 * openDetail, and onItemViewed reports an impression. On a tap, openDetail checks connectivity
 * first: offline it only sends a local "no_network_broadcast", and online it navigates to the home
 * detail destination and then records a catalogue event. Analytics run only when BookshelfUtils
 * supplies a lifecycle owner.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.CatalogueEvent
import adb.ItemRenderer
import adb.ItemViewEvent
import adb.LoginNavigator
import adb.RentalItem
import adb.SmallLandscapeViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import adb.log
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

class ItemLandscapeSmallViewRenderer :
    ItemRenderer<RentalItem, SmallLandscapeViewHolder> {

    override fun createViewHolder(parent: ViewGroup): SmallLandscapeViewHolder {
        // attachToRoot is false, so the layout params come from parent but the RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_feed_item_landscape_default, parent, false)

        return SmallLandscapeViewHolder(view)
    }

    override fun bindViewHolder(
        item: RentalItem,
        holder: SmallLandscapeViewHolder,
        utils: BookshelfUtils
    ) {
        // A fresh options object is built on every bind, holding CenterCrop and RoundedCorners(8),
        // and is handed to the image request below.
        val requestOptions = RequestOptions()
        requestOptions.i0(CenterCrop(), RoundedCorners(8))

        holder.posterImage?.contentDescription = item.description

        // Passes this renderer's own type value, 107, to the badge view together with the item.
        holder.posterWithBadge?.bind(item, utils, type)

        // Both blocks call requestManager() with the poster view and are skipped when posterImage
        // is null; requestManager() must not return null here, or the !! throws a
        // NullPointerException.
        holder.posterImage?.let {
            utils.requestManager()!!.e(it)
        }
        holder.posterImage?.let {
            // Loads item.imageUrl with DiskCacheStrategy.RESOURCE, the requestOptions above and a
            // drawable transition built from st().
            utils.requestManager()!!
                .m(item.imageUrl)
                .f(DiskCacheStrategy.RESOURCE)
                .a(requestOptions)
                .H0(DrawableTransitionOptions.with(st()))
                .w0(it)
        }

        // The listener captures the item and holder of this bind, so a recycled holder opens the
        // item it was most recently bound to.
        holder.posterWithBadge?.addReboundClickListener {
            openDetail(item, holder, utils)
        }
    }

    private fun openDetail(
        item: RentalItem,
        holder: SmallLandscapeViewHolder,
        bookshelfUtils: BookshelfUtils
    ) {
        // If containerView is null, context is null, and an offline tap then does nothing at all.
        val context = holder.containerView?.context
        val network = GoPlay.instance.networkUtils
        // Without a connection only notify listeners instead of opening the detail screen
        if (!network.isConnected) {
            context?.let {
                val intent = Intent("no_network_broadcast")
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            return
        }

        val bundle = Bundle()

        holder.itemView.findNavController().run {
            // videoUid and assetAccessType can be null; putString then stores null under those
            // keys.
            bundle.putString("detail_id", item.content.contentId)
            bundle.putString("EXTRA_VIDEO_UID", item.videoUid)
            bundle.putString("asset_access_type", item.assetAccessType)
            DeepLinkHandler.navigate(this, R.id.actionToHomeDetailFragment, bundle)
        }

        // Tracking runs after navigation and only when a lifecycle owner exists; a null videoUid
        // or referrer is sent as an empty string.
        bookshelfUtils.lifecycleOwner()?.let {
            LoginNavigator.track(
                it, CatalogueEvent(
                    item.description,
                    item.videoUid ?: "",
                    "Catalogue",
                    "Home Screen",
                    "",
                    "",
                    item.sequence.toString(),
                    item.metadata.order.toString(),
                    item.metadata.title,
                    bookshelfUtils.referrer() ?: ""
                )
            )
        }
    }

    override fun onItemViewed(
        item: RentalItem,
        holder: SmallLandscapeViewHolder,
        utils: BookshelfUtils
    ) {
        // holder.adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no adapter
        // position at that moment, and that -1 is then sent as "-1".
        utils.lifecycleOwner()?.let {
            LoginNavigator.track(
                it, ItemViewEvent(
                    item.metadata.title,
                    holder.adapterPosition.toString(),
                    item.id,
                    item.type,
                    ""
                )
            )
        }
        // The log line runs even when there is no lifecycle owner; a missing profile id prints as
        // empty.
        log("-----------CarouselView ${ProfileRepo.currentProfileId() ?: ""} , ${item.metadata.title}, ${holder.adapterPosition} ")
    }

    override val type: Int
        get() = 107
}
