/*
 * Epoxy model that binds a PausableController holder to the first asset of a home-feed card. It
 * observes the pending Video LiveData for that asset and a page-index field that plays or pauses
 * the holder. Both observers are attached only when bookshelfUtils has a lifecycle owner.
 * VideoCardImpressionAction reads visibilityState, bookshelfUtils, containerModel and feedPosition
 * from this model.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.EpoxyModelWithHolder
import app.support.ContainerItem
import app.support.LogHub
import app.support.PausableController
import app.support.TaggedObserver
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import com.brightcove.player.model.Video
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.data.models.main.asset.Asset
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel
import com.telvazo.common.ext.observeField

abstract class VideoCardEpoxyModel : EpoxyModelWithHolder<PausableController>() {
    lateinit var containerModel: ContainerItem
    lateinit var bookshelfUtils: BookshelfUtils
    lateinit var homeMainViewModel: HomeViewModel
    lateinit var feedPosition: CharSequence
    var video: Video? = null
    /** The page-index callback of the last bind; unbind removes it from the page index. */
    @JvmField var pageIndexCallback: Observable.OnPropertyChangedCallback? = null

    @JvmField var visibilityState = -1
    @JvmField val debounceMillis: Long = 100

    override fun bind(videoCardViewHolder: PausableController) {
        // Only the first asset is used, and an empty assetList throws here.
        val asset: Asset = containerModel.container.data.assetList[0]
        // With no lifecycle owner, neither observer is attached and pageIndexCallback keeps its
        // previous value. A missing or non-LiveData pendingItems entry for the contentId is simply
        // not observed.
        bookshelfUtils.lifecycleOwner?.let { lifecycleOwner ->
            (bookshelfUtils.pendingItems[asset.contentId] as? LiveData<Video>)?.observe(lifecycleOwner, TaggedObserver(
                    1, this, videoCardViewHolder))

            // 0: parent page is active, 1: parent went out of focus
            pageIndexCallback = bookshelfUtils.pageIndex.observeField { pageIndex ->
                when (pageIndex) {
                    0 -> videoCardViewHolder.play()
                    1 -> {
                        LogHub.verbose("parent went out of focus, pause any playing video")
                        // Pauses only a holder that is playing; page-index values other than 0 and
                        // 1 are ignored.
                        if (videoCardViewHolder.isPlaying()) {
                            videoCardViewHolder.pause()
                        }
                    }
                }
            }
        }
    }
}
