/*
 * Binds a rentals card: a poster whose image loads on every bind, a disclaimer text and icon, and
 * a tap that opens the title's detail page. On each bind the holder's earlier BookshelfObserver is
 * detached from the profile live data, and its download record's observers are removed, before a
 * new observer is attached and stored in the item view's tag. displayDisclaimerContent chooses the
 * disclaimer for a download record. With no record, or a video that is not yet downloaded, it
 * shows the backend text from bindDisclaimer. With a downloaded video it observes the offline
 * video and shows the license time left through formatTvodExpiry.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem

import androidx.core.content.ContextCompat
import app.support.AssetItem
import app.support.BindableViewHolder
import app.support.BookshelfItemBinder
import app.support.BookshelfObserver
import app.support.ListItem
import app.support.LogHub
import app.support.PosterViewHolder
import app.support.RoundedOutlineProvider
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.support.ProfileViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.models.main.asset.Asset
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brightcove.player.model.Video
import com.telvazo.android.R
import com.telvazo.android.data.models.download.DownloadInfoModel
import com.telvazo.common.utils.getRemainingLicenseDurationAsync
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.common.ext.addSingleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class ItemMyRentalsViewRenderer : BookshelfItemBinder<ListItem, BindableViewHolder> {

    companion object {
        /**
         * Stored as utils.screenName just before the card's tap navigates to the detail page.
         */
        const val SOURCE_MY_RENTALS = "My Rentals"

        /**
         * Also the fallback path whenever no license time can be shown, so it always resets the
         * icon even when the text is left alone.
         */
        fun bindDisclaimer(
            viewRenderer: ItemMyRentalsViewRenderer,
            feedItem: AssetItem,
            viewHolder: PosterViewHolder?
        ) {
            // A null disclaimer leaves whatever text the view already had, which on a reused
            // holder may be the previous item's.
            feedItem.asset.disclaimerText?.let { disclaimerText ->
                viewHolder?.disclaimerText?.text = disclaimerText
            }
            // A null isFirstPlaybackDone counts as false, so the plain time-left icon is used.
            setTimeLeftIcon(viewHolder , feedItem.asset.isFirstPlaybackDone == true)
        }

        fun setTimeLeftIcon(
            viewHolder: PosterViewHolder?,
            isFirstPlaybackDone: Boolean
        ) {
            // With no holder, no icon view or no context, the icon is left unchanged.
            val context =viewHolder?.disclaimerIcon?.context ?: return


                // The first-playback icon marks a rental whose first playback has already
                // happened.
                if(isFirstPlaybackDone)
                    viewHolder.disclaimerIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_time_left_1st_pb))

                else
                    viewHolder.disclaimerIcon?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_time_left))


        }

        /**
         * timeDiff is in seconds and toHours truncates. For example, 14399 s is 3 h and gets the
         * short message, while 14400 s is 4 h and is formatted into the longer string.
         */
        fun formatTvodExpiry(context: Context, timeDiff: Long): String {
            val expiryInHours = TimeUnit.SECONDS.toHours(timeDiff)
            return if (expiryInHours > 3) {
                context.getString(R.string.tvod_expiry_after_first_playback).format(expiryInHours)
            } else {
                context.getString(R.string.tvod_expiry_after_first_playback_3h)
            }
        }
    }

    override fun bind(
        item: ListItem,
        holder: BindableViewHolder,
        utils: BookshelfUtils
    ) {
        // Hard casts, so any other item or holder type throws here.
        val feedItem = item as AssetItem
        val viewHolder = holder as PosterViewHolder

        // Binds the poster and its image only; the disclaimer is set by the observer path and by
        // the click handler.
        fun loadImageOnly() {
                viewHolder.posterImage?.contentDescription = feedItem.title

                viewHolder.poster?.bindItem(feedItem,utils,getType())
                // Clearing the Glide request first stops a pending load for the holder's previous
                // item from landing in this view.
                viewHolder.posterImage?.let {
                    utils.requestManager.clear(it)
                }
                val requestOptions = RequestOptions().apply {
                    transform(CenterCrop())
                }
                viewHolder.posterImage?.let {
                    utils.requestManager
                        .load(feedItem.thumbnail)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                        apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(it)
                    // The outline provider with clipToOutline clips the loaded image to the
                    // rounded card shape.
                    it.outlineProvider = RoundedOutlineProvider()
                    it.clipToOutline = true
                }

        }

        loadImageOnly()
        // A hard cast, so a missing or differently typed "OfflineViewModel" entry throws before
        // any observer is set up.
        val offlineViewModel = utils.stateMap["OfflineViewModel"] as OfflineAssetViewModel
        utils.lifecycleOwner?.let { lifecycleOwner ->
            val profileLiveData = (utils.stateMap["ProfileViewModel"] as ProfileViewModel).profileRepo.profileLiveData
            // The holder keeps the observer of its last bind, removed here with the download record
            // it observes, so they no longer write an earlier item's disclaimer into this reused row.
            (viewHolder.itemView.tag as? BookshelfObserver)?.let { profileLiveData.removeObserver(it); it.downloadInfo?.removeObservers(it.lifecycleOwner) }
            val profileObserver = BookshelfObserver(utils, feedItem,  lifecycleOwner, offlineViewModel,
                    this,
                viewHolder)
            // The tag is how the next bind of this holder finds and removes this observer.
            viewHolder.itemView.tag = profileObserver
            profileLiveData.observe(lifecycleOwner, profileObserver)
        }
        // Each tap first re-applies the backend disclaimer, then opens the detail page.
        viewHolder.rentalCard?.addSingleClickListener {
            bindDisclaimer(this, feedItem, viewHolder)
            utils.lifecycleOwner?.let { lifecycleOwner ->
                lifecycleOwner.lifecycleScope.launch {
                    // Navigation happens only while a context exists: a Fragment's context, which
                    // is null once it is detached, or the owner itself when it is a Context.
                    if (getContextInternal(lifecycleOwner) != null) {
                        // This only reads a field that is already loaded; the result is the same
                        // Asset the item holds.
                        val assetDetails = withContext(Dispatchers.IO) {
                            feedItem.asset
                        }
                        assetDetails.let { assetDetailsModel ->
                            utils.screenName = SOURCE_MY_RENTALS
                            // No extras are passed, so handleItemClick starts from an empty
                            // Bundle.
                            handleItemClick(assetDetailsModel,utils,null)
                        }
                    }
                }
            }
        }
    }

    /**
     * The disclaimer of a rentals row from its download record (RentalDisclaimerObserver hands each
     * record on), as renderer/l3's renderer shows it: with no record, or a download not complete
     * yet, the backend's disclaimer; with a downloaded video, the time its license still allows.
     */
    fun displayDisclaimerContent(
        downloadInfo: DownloadInfoModel?,
        offlineViewModel: OfflineAssetViewModel,
        item: AssetItem,
        owner: LifecycleOwner,
        holder: PosterViewHolder,
    ) {
        // Runs in the owner's scope so the suspend download check can be called; the branches are
        // ordered so that only a finished download reads the license.
        owner.lifecycleScope.launch {
            if (downloadInfo == null) {
                LogHub.verbose("found no download model, show from backend response")
                bindDisclaimer(this@ItemMyRentalsViewRenderer, item, holder)
            } else if (offlineViewModel.isVideoDownloaded(item.id)) {
                // Every emission of the offline video starts a new license lookup, and the
                // observer stays attached for the owner's lifetime.
                offlineViewModel.getOfflineVideo(downloadInfo.videoID).observe(owner) { video ->
                    owner.lifecycleScope.launch { showLicenseTimeLeft(video, item, holder) }
                }
            } else {
                LogHub.verbose("download not yet complete, show from backend response")
                bindDisclaimer(this@ItemMyRentalsViewRenderer, item, holder)
            }
        }
    }

    /**
     * The shorter of the license and play windows left on the downloaded video; with none left,
     * the backend's disclaimer.
     */
    private suspend fun showLicenseTimeLeft(video: Video, item: AssetItem, holder: PosterViewHolder) {
        val result = video.getRemainingLicenseDurationAsync().await()
        // A missing result, or a missing part, counts as 0 and leads to the fallback. For example,
        // (7200, 20000) gives 7200 s, which is 2 h and shows the short message.
        val timeLeft = minOf(result?.first ?: 0L, result?.second ?: 0L)
        val context = holder.disclaimerText?.context
        // Without the text view's context no string can be formatted, so the backend disclaimer is
        // shown instead.
        if (timeLeft <= 0L || context == null) {
            bindDisclaimer(this, item, holder)
        } else {
            holder.disclaimerText?.text = formatTvodExpiry(context, timeLeft)
            setTimeLeftIcon(holder, item.asset.isFirstPlaybackDone == true)
        }
    }

    override fun rebind(
        item: ListItem,
        holder: BindableViewHolder,
        utils: BookshelfUtils
    ) {
        // The rebind defers to the shared default binding rather than this class's bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item as AssetItem, holder, utils)
    }

    /**
     * The adapter uses this view type to route items to this binder.
     */
    override fun getType(): Int = 109

    /**
     * A fragment owner yields its context; any other owner counts only if it is a Context itself.
     */
    private fun getContextInternal(owner: LifecycleOwner): Context? = (owner as? Fragment)?.context ?: owner as? Context

    /**
     * Opens the title's detail page, with the extras the rentals feed's epoxy row gives it
     * (MyRentalsClickAction).
     */
    private fun handleItemClick(asset: Asset, utils: BookshelfUtils, extras: Bundle?) {
        val bundle = extras ?: Bundle()
        // Both keys carry the contentId, together with the access type, so the detail page can
        // read whichever key it expects.
        bundle.putString("detail_id", asset.contentId)
        bundle.putString("EXTRA_VIDEO_UID", asset.contentId)
        bundle.putString("asset_access_type", asset.accessType)
        DeepLinkHandler.navigate(utils.navController, R.id.actionToHomeDetailFragment, bundle)
    }

    override fun createViewHolder(parent: ViewGroup): BindableViewHolder {
        // Inflated without attaching; the RecyclerView adds the view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_feed_item_my_rentals_landscape, parent, false)
        return PosterViewHolder(itemView)
    }


}
