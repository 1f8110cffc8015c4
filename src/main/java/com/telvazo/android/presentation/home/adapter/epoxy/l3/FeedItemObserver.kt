/*
 * Acts as a LiveData observer whose behaviour is chosen by the kind passed at construction, with
 * target and extra cast to different types in each branch. Kind 0 ignores the emitted value and
 * binds a rentals card: it loads the thumbnail, clips the image, starts observing the
 * offline-asset list and wires a click that navigates to the detail screen. Every other kind reads
 * the value as watch progress and fills the holder's progress bar.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import android.os.Bundle
import android.view.View
import app.support.CornerOutlineProvider
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.support.LifecycleHost
import app.support.OfflineAssetObserver
import androidx.lifecycle.Observer
import app.support.WatchHolder
import app.support.WatchItem
import com.telvazo.android.R
import com.telvazo.android.common.deeplink.DeepLinkHandler
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.common.ext.addSingleClickListener

/**
 * The constructor arguments are untyped, so a mismatch between kind and the real classes of target
 * or extra shows up only as a failed cast when onChanged runs.
 */
class FeedItemObserver(
    private val kind: Int,
    private val target: Any,
    private val extra: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {

            // In the rentals branch, target must be the card view and extra the lifecycle owner
            // used for the nested observation below.
            0 -> {
                val rentalsView = target as MyRentalsItemEpoxyView
                val owner = extra as LifecycleHost

                with(rentalsView) {
                    feedItemImage.contentDescription = assetModel.title

                    posterWithBadgeView.bindItem(assetModel, bookshelfUtils,109)

                    // The null-safe chain skips loading when no request manager is set; the image
                    // is center-cropped, its corners are rounded with radius 8, and it is
                    // cross-faded in.
                    bookshelfUtils.requestManager
                        ?.load(assetModel.thumbnail)
                        ?.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(8)))
                        ?.transition(DrawableTransitionOptions.withCrossFade())
                        ?.into(feedItemImage)
                }

                with(rentalsView) {
                    feedItemImage.outlineProvider =
                        CornerOutlineProvider()
                    feedItemImage.clipToOutline = true
                }
                // The state map entry is cast without a check, so it must hold an
                // OfflineAssetViewModel under this key before a change arrives.
                val offlineViewModel = rentalsView.bookshelfUtils.stateMap["OfflineViewModel"] as OfflineAssetViewModel
                rentalsView.goPlayContentDatabase.offlineAssetDao().getAll().observe(
                    owner,
                    OfflineAssetObserver(owner, rentalsView, offlineViewModel)
                )
                // The bundle carries the content id, video id and access type, and a click does
                // nothing when the nav controller is null.
                rentalsView.rentalCardView.addSingleClickListener {
                    val bundle = Bundle()
                    bundle.putString("detail_id", rentalsView.assetModel.asset.contentId)
                    bundle.putString("EXTRA_VIDEO_UID", rentalsView.assetModel.contentId)
                    bundle.putString("asset_access_type", rentalsView.assetModel.accessType)
                    rentalsView.bookshelfUtils.navController?.let {
                        DeepLinkHandler.navigate(it, R.id.actionToHomeDetailFragment, bundle)
                    }
                }
            }
            else -> {
                val item = target as WatchItem
                val holder = extra as WatchHolder
                // A null value leaves the progress bar untouched.
                val detail = value as WatchDetail?
                item.video?.let { video ->
                    val duration = video.duration
                    if (detail != null) {
                        // This is the percentage already watched: watchedTill 30 with duration 120
                        // gives 25.0, shown as 25.
                        val progress = detail.watchedTill.toFloat() / duration * 100.0f
                        holder.binding.progressBar.visibility = View.VISIBLE
                        holder.binding.progressBar.progress = progress.toInt()
                    }
                }
            }
        }
    }

}
