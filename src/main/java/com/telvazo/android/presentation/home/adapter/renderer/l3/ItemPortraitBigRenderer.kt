/*
 * Renders a rental item as a large portrait row. createViewHolder inflates the row layout, and
 * bindView loads the item's image into it and wires a poster tap to openDetail. When the device is
 * offline, openDetail sends a local "no_network_broadcast" and stops. When online, it navigates to
 * the home detail screen with the item's ids in a bundle, then reports a click event through
 * LoginNavigator. trackImpression reports an impression event and logs it. The renderer holds no
 * state: everything comes from the item, the holder and the BookshelfUtils passed in.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import adb.BaseViewHolder
import adb.ContentClickEvent
import adb.ImageUtils
import adb.ImpressionEvent
import adb.ItemRenderer
import adb.LoginNavigator
import app.support.LogHub
import adb.PortraitBigViewHolder
import adb.RentalItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController as fragmentFindNavController

import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.common.ext.addReboundClickListener

class ItemPortraitBigRenderer : ItemRenderer<RentalItem, PortraitBigViewHolder> {

    override fun createViewHolder(parent: ViewGroup): PortraitBigViewHolder =
        PortraitBigViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_row_portrait_big,
                parent,
                false
            )
        )

    override fun bindView(item: RentalItem, holder: PortraitBigViewHolder, utils: BookshelfUtils) {
        // These options are built again on every bind. CenterCrop and RoundedCorners go in that
        // order, and the corner radius of 8 is in pixels.
        val requestOptions = RequestOptions().i0(
            CenterCrop(),
            RoundedCorners(8)
        )
        holder.image?.contentDescription = item.name
        holder.poster?.bind(item, utils, type)
        holder.image?.let {
            // requestManager is force-unwrapped, so a BookshelfUtils without one throws here, but
            // only when the holder has an image view.
            val request = utils.requestManager!!
                .m(item.imageUrl)
                .f(DiskCacheStrategy.RESOURCE)
                .a(requestOptions)
            request.H0(ImageUtils.placeholderOf(utils.placeholder))
            request.w0(it)
        }

        // Each bind captures the current item, so a reused holder opens the item it shows now.
        holder.poster.addReboundClickListener {
            openDetail(item, holder, utils)
        }
    }

    override val type: Int
        get() = 108

    private fun openDetail(item: RentalItem, holder: PortraitBigViewHolder, utils: BookshelfUtils) {
        val ctx = holder.root?.context

        // When offline, the broadcast is sent only if the holder's root has a context, and nothing
        // is navigated or reported.
        if (!GoPlay.instance.networkUtils.isConnected()) {
            ctx?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("no_network_broadcast")) }
            return
        }

        val bundle = Bundle()
        // This starts from the controller found through the image view. If the image view is null
        // and the branch below does not apply, navController stays null and navigation is skipped,
        // but the click event is still reported.
        var navController: NavController? = holder.image?.findNavController()
        if (ctx is Fragment) {
            navController = ctx.fragmentFindNavController()
        }

        // videoUid can be null, since it is defaulted to an empty string below. In that case the
        // bundle holds null under EXTRA_VIDEO_UID.
        bundle.putString("detail_id", item.detail.contentId)
        bundle.putString("EXTRA_VIDEO_UID", item.videoUid)
        bundle.putString("asset_access_type", item.accessType)
        navController?.let { DeepLinkHandler.navigate(it, R.id.actionToHomeDetailFragment, bundle) }

        // The event is sent only when utils has a lifecycle owner. Rank and order go as strings,
        // and a missing language becomes an empty string.
        utils.lifecycleOwner?.let {
            LoginNavigator.openLogin(
                it,
                ContentClickEvent(
                    item.name,
                    item.videoUid ?: "",
                    "Catalogue",
                    "Home Screen",
                    "",
                    "",
                    item.rank.toString(),
                    item.info.order.toString(),
                    item.info.title,
                    utils.getCurrentLanguage() ?: ""
                )
            )
        }

    }

    /**
     * The position sent is the holder's adapter position at the moment of this call, not the
     * position it had when it was bound.
     */
    override fun trackImpression(item: RentalItem, holder: PortraitBigViewHolder, utils: BookshelfUtils) {
        utils.lifecycleOwner?.let {
            LoginNavigator.openLogin(
                it,
                ImpressionEvent(
                    item.info.title,
                    holder.adapterPosition.toString(),
                    item.id,
                    item.type,
                    ""
                )
            )
        }

        // This log runs whether or not a lifecycle owner existed, so it appears even when no event
        // was sent. A missing user name prints as empty.
        LogHub.log("-----------PortraitBigView ${ProfileRepo.userName() ?: ""} , ${item.info.title}, ${holder.adapterPosition} ")
    }

    override fun bindDefault(item: RentalItem, holder: BaseViewHolder, utils: BookshelfUtils) =
        super.bindDefault(item, holder, utils)
}
