/*
 * Renders one landscape poster card for a rented title in a home feed shelf and decides which
 * expiry text and icon it shows. bindView loads the rounded poster, binds the badge, wires the
 * click to openDetailPage and starts displayDisclaimerContent. That method chains observers:
 * profile, then download info for that profile, then an offline check and offline video, then
 * remaining license time. The chain ends in bindDisclaimer (backend text) or bindLicenseValidity
 * (computed time left). Profile and download-info observers are undone through Runnables kept in
 * the row's view tag, so each rebind clears the previous item's observers before adding its own.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l3

import com.telvazo.android.data.models.download.DownloadInfoModel
import adb.ImageCacheStrategy
import adb.ImageRequestOptions
import adb.ImageTransformation
import adb.ImageTransitionFactory
import adb.ImageTransitionOptions
import adb.ItemClickEvent
import adb.ItemImpressionEvent
import adb.ItemRenderer
import android.util.Pair as LicenseValidityPair
import adb.LoginNavigator
import app.support.LogHub
import adb.RentalItem
import adb.RentalViewHolder

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController

import com.brightcove.player.model.Video
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.common.ext.addReboundClickListener
import com.telvazo.common.utils.getRemainingLicenseDurationAsync

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ItemMyRentalsViewRenderer():ItemRenderer<RentalItem, RentalViewHolder>{

    /**
     * The same number is passed to posterBadgeView.bind in bindView.
     */
    override fun getType() =109

    // Rounds the poster's corners; the bottom edge is pushed out so only the top corners show rounded
    class RoundedOutlineProvider : ViewOutlineProvider() {
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun getOutline(view: View?, outline: Outline?) {
            // Bottom is height plus 8 pixels and radius is 8 pixels; for a 300x169 view the rect
            // is 0,0,300,177, so the lower rounded corners fall outside the view and are clipped
            // away.
            outline?.setRoundRect(
                0,
                0,
                view!!.width,
                view.height + 8f.toInt(),
                8f
            )
        }
    }

    /**
     * Passing parent with attachToRoot false gives the row its layout params without adding it to
     * the parent here.
     */
    override fun createViewHolder(parent: ViewGroup): RentalViewHolder {
        return RentalViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_feed_item_my_rentals_landscape,
                parent,
                false
            )
        )
    }

    override fun bindView(
        item: RentalItem,
        holder: RentalViewHolder,
        utils: BookshelfUtils
    ) {
        val requestOptions = ImageRequestOptions()
        requestOptions.transform(ImageTransformation())

        val bgTv = holder.posterImage
        bgTv?.contentDescription = item.name

        holder.posterBadgeView?.bind(item,utils,getType())

        // Clear any previous request on the recycled view
        holder.posterImage?.let { bgImage ->
            utils.imageLoader!!.clear(bgImage)
        }

        // utils.imageLoader must be non-null whenever the poster view exists; clipping is switched
        // on here so the outline provider actually trims the loaded image.
        holder.posterImage?.let { bgImage ->
                val requestBuilder = utils.imageLoader!!.load(item.imageUrl)
                    .diskCacheStrategy(ImageCacheStrategy.ALL)
                    .apply(requestOptions)

                requestBuilder.transition(ImageTransitionOptions.withFactory(ImageTransitionFactory()))
                requestBuilder.into(bgImage)

                bgImage.outlineProvider = RoundedOutlineProvider()
                bgImage.clipToOutline = true
        }

        val pinnedSharedModels = utils.sharedModels
        // The shared map must hold an OfflineAssetViewModel under this key; the cast throws if the
        // entry is missing or of another type.
        val offlineViewModel = (pinnedSharedModels["OfflineViewModel"] as OfflineAssetViewModel)
        // Without a lifecycle owner no observers are started and the expiry views are not touched
        // in this bind.
        utils.lifecycleOwner?.let { owner ->
            displayDisclaimerContent(offlineViewModel,item,owner,holder,utils)
        }
        // Handle item click

        holder.cardView?.addReboundClickListener {
            openDetailPage(item,holder,utils)
        }
    }

    private fun openDetailPage(
        item: RentalItem,
        holder: RentalViewHolder,
        utils: BookshelfUtils,
    ) {
        val context = holder.containerView?.context

        // When offline, only a local broadcast is sent and no navigation happens; if the holder
        // has no container context, nothing happens at all.
        when {
            !GoPlay.instance.networkUtils.isNetworkAvailable() -> {
                context?.let {
                    LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("no_network_broadcast"))
                }

            }

            else -> {

                val bundle = Bundle()
                holder.itemView.findNavController().run {

                    bundle.putString("detail_id", item.asset.contentId)
                    bundle.putString("EXTRA_VIDEO_UID", item.videoUid)
                    bundle.putString("asset_access_type", item.accessType)

                    // Navigation runs before the click event, and both use the NavController found
                    // from this row's itemView.
                    DeepLinkHandler.navigate(
                        this,
                        R.id.actionToHomeDetailFragment,
                        bundle
                    )

                    // The click event is sent only when a lifecycle owner is present; a missing
                    // customerId is sent as an empty string.
                    utils.lifecycleOwner?.let { owner ->
                        LoginNavigator.sendEvent(
                            owner,
                            ItemClickEvent(
                                item.name,
                                item.id,
                                "Catalogue",
                                "Home Screen",
                                "",
                                "",
                                item.absolutePosition.toString(),
                                item.shelf.order.toString(),
                                item.shelf.title,
                                utils.customerId ?: ""
                            )
                        )
                    }

                }
            }
        }

    }

    /**
     * Each non-null profile emission registers another download-info observer and adds its remover
     * to the same list, so all of them go together on the next bind of this holder.
     */
    fun displayDisclaimerContent(
        offlineViewModel: OfflineAssetViewModel,
        xa: RentalItem,
        owner: LifecycleOwner,
        holder: RentalViewHolder,
        utils: BookshelfUtils
    ) {
        // The holder keeps the observers of its last bind, removed here so they no longer write an
        // earlier item's expiry into this reused row.
        (holder.itemView.tag as? ArrayList<*>)?.forEach { (it as Runnable).run() }
        // The fresh list is stored in the tag before any observer is added, so removers added
        // later from inside the profile observer still land in it; a tag of another type is
        // ignored by the as? cast above.
        val removers = ArrayList<Runnable>()
        holder.itemView.tag = removers

        val profileLiveData = utils.repositories.profileRepository.profile
        val profileObserver = Observer<ProfileModel?> { profile ->
            profile?.let {

                // Download info is keyed by the item id together with the current profile's
                // customerId.
                val downloadInfoLiveData = utils.repositories.downloadRepository.getDownloadInfo(xa.id, it.customerId)
                val downloadInfoObserver = Observer<DownloadInfoModel?> { ib ->

                    // Runs on the main thread, which binds the views; isVideoDownloaded does its own
                    // lookup on IO.
                    owner.lifecycleScope.launch {
                        // A null model means no download record for this profile, so the backend
                        // disclaimer is shown.
                        if(ib==null){

                            LogHub.log( "found no download model, show from backend response")
                            bindDisclaimer(xa, holder)

                        }else{
                            val isVideoDownloaded = offlineViewModel.isVideoDownloaded(xa.id)
                           // isActive is checked after the suspending lookup returns, so a
                           // coroutine whose owner scope was cancelled meanwhile binds nothing.
                           if(isActive && isVideoDownloaded) {
                               // Every Video emission from this LiveData runs the expiry check
                               // again.
                               offlineViewModel.getOfflineVideo(ib.videoId)
                                   .observe(owner) { video: Video ->
                                       checkExpiryAndShowDisclaimer(
                                           owner,
                                           video,
                                           xa,
                                           holder,
                                           ib
                                       )
                                   }
                           }
                            else if(isActive && isVideoDownloaded.not()){
                                LogHub.log( "download not yet complete, show from backend response")
                                bindDisclaimer(xa, holder)
                           }

                        }

                    }

                }
                downloadInfoLiveData.observe(owner, downloadInfoObserver)
                removers.add(Runnable { downloadInfoLiveData.removeObserver(downloadInfoObserver) })
            }
        }
        profileLiveData.observe(owner, profileObserver)
        removers.add(Runnable { profileLiveData.removeObserver(profileObserver) })
    }


    private fun checkExpiryAndShowDisclaimer(
        owner: LifecycleOwner,
        video: Video,
        xa: RentalItem,
        xj: RentalViewHolder,
        ib: DownloadInfoModel
    ) {

        owner.lifecycleScope.launch {
            val result = video.getRemainingLicenseDurationAsync().await()

            // A null result makes both values 0, which falls into the disclaimer branch; for first
            // 7200 and second 3600, timeLeft is 3600 and the validity branch runs.
            val licenseRemaining: Long = result?.first ?: 0L
            val videoRemaining: Long = result?.second ?: 0L

            val timeLeft = minOf(licenseRemaining, videoRemaining)

            if (timeLeft <= 0L) {
                bindDisclaimer(xa, xj)
            } else {
                // result is always non-null here, since a null result would have given timeLeft 0.
                result?.let {
                    bindLicenseValidity(xa, xj,ib,result)
                }
            }
        }
    }


    private fun bindLicenseValidity(
        xa: RentalItem,
        xj: RentalViewHolder,
        ib: DownloadInfoModel,
        licenseValidityPair: LicenseValidityPair<Long, Long>,
    ) {

        val context = xj.expiryText?.context
        val networkUtils = GoPlay.instance.networkUtils


// Taken when the stored playback duration fits within the second value and first playback is not
// done (a null flag counts as not done).
if(ib.playbackDurationSeconds<=licenseValidityPair.second && xa.asset.isFirstPlaybackDone!=true){
    val downloadSecondsLeft: Long = ib.rentalExpirySeconds
    // Whole days, truncated: min(200000, 300000) seconds gives 2 days; anything under 86400
    // seconds gives 0 and the hours text.
    val expiryDays = TimeUnit.SECONDS.toDays(minOf(licenseValidityPair.first, downloadSecondsLeft))

    xj.expiryText?.text = if(expiryDays>0L) {
        context?.let {
            String.format(it.getString(R.string.tvod_expiry_rentals_feed), expiryDays)
        }
    }else{
        // The hours text uses rentalExpirySeconds alone, not the minimum computed for days.
        context?.let { formatExpiryText(ib.rentalExpirySeconds, it) }
    }

    // Offline this branch always shows the plain icon; online the icon follows the first-playback
    // flag.
    setExpiryIcon(xj,if(networkUtils.isNetworkAvailable())  xa.asset.isFirstPlaybackDone==true else false)

}else{

    val licenseRemaining: Long = licenseValidityPair.first
    val downloadRemaining: Long = licenseValidityPair.second
    val downloadSecondsLeft = ib.playbackDurationSeconds

    // Smallest of the three: 50000, 20000 and 10800 seconds gives 10800, which is 3 hours and so
    // the 3h string.
    val effectiveLeft = minOf(
        licenseRemaining, minOf(
            downloadRemaining,
            downloadSecondsLeft
        )
    )

    xj.expiryText?.text = if(context!=null)
        formatExpiryText(effectiveLeft,context)
    else
        null

    // Offline this branch always shows the first-playback icon, the opposite of the branch above.
    setExpiryIcon(xj, if(networkUtils.isNetworkAvailable()) xa.asset.isFirstPlaybackDone==true else true)
}

    }

    private fun formatExpiryText(seconds: Long, context: Context): String {
        // Hours are truncated: 14399 seconds is 3 hours and shows the fixed 3h string, 14400 is 4
        // and formats the number; zero or negative input also gets the 3h string.
        val hours = TimeUnit.SECONDS.toHours(seconds)
        return when {
            hours > 3 -> String.format(
                context.getString(R.string.tvod_expiry_after_first_playback),
                hours
            )

            else -> context.getString(R.string.tvod_expiry_after_first_playback_3h)
        }
    }

    private fun bindDisclaimer(
        xa: RentalItem,
        xj: RentalViewHolder
    ) {
        // With no disclaimer text the previous expiry text stays as it was.
        xa.asset.disclaimerText?.let {
            xj.expiryText?.text = it
        }

        setExpiryIcon(xj, xa.asset.isFirstPlaybackDone==true)
    }



    private fun setExpiryIcon(
        xj: RentalViewHolder,
        isFirstPlayback: Boolean
    ) {
        // If there is no icon view, or it has no context, the icon is left unchanged.
        xj.expiryIcon?.context?.let { context ->
            when {
                isFirstPlayback -> {
                    xj.expiryIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_time_left_1st_pb
                        )
                    )

                }

                else -> {
                    xj.expiryIcon?.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_time_left
                        )
                    )
                }
            }
        }
    }

    override fun trackImpression(
        item: RentalItem,
        holder: RentalViewHolder,
        utils: BookshelfUtils
    ){
        // The impression event is sent only when a lifecycle owner is present; the log line below
        // is written either way.
        utils.lifecycleOwner?.let { owner ->
            LoginNavigator.sendEvent(
                owner,
                ItemImpressionEvent(
                    item.shelf.title,
                    holder.getAdapterPosition().toString(),
                    item.id,
                    item.type,
                    ""
                )
            )
        }

        // A missing profile id is logged as an empty string.
        LogHub.log("-----------MyRentalsView ${ProfileRepo.profileId ?: ""} , ${item.shelf.title}, ${holder.getAdapterPosition()} ")
    }



}
