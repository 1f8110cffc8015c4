/*
 * Rebinds a playback row from its view's current asset each time it is called. It fills in the
 * title, distributor and duration, then the poster badge and thumbnail, and attaches fresh play
 * and info tap handlers. The Boolean argument is ignored; only the call itself triggers the
 * refresh.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.support.formatDuration
import com.telvazo.common.ext.addSingleClickListener

internal class ContentPlaybackFeedItemObserver(
    private val view: ContentPlaybackItemEpoxyView
) : (Boolean?) -> Unit {
    override fun invoke(flag: Boolean?) {
        view.layoutFeedItemContentPlaybackBinding.apply {
            contentTitle.text = view.assetModel.title
            contentProductionHouse.text = view.assetModel.asset.md?.distributor
            // A missing metadata object or duration leaves both this text and the distributor text
            // null, which a TextView shows as empty.
            contentDuration.text = view.assetModel.asset.md?.duration?.toInt()?.formatDuration()

            view.feedItemImage.contentDescription = view.assetModel.title
            view.posterWithBadgeView.bindItem(
                item = view.assetModel, bookshelfUtils = view.bookshelfUtils, aspectRatio = 113
            )

            // No placeholder is set here, unlike the carousel item, so the previous drawable stays
            // until the load finishes.
            view.bookshelfUtils.requestManager?.load(view.assetModel.thumbnail)
                ?.apply(RequestOptions.centerCropTransform())?.transition(DrawableTransitionOptions.withCrossFade())?.into(
                    view.feedItemImage
                )
            // Each call creates new listener objects; they hold the view and read its asset only
            // when tapped.
            contentPlay.addSingleClickListener(ContentPlaybackPlayClickListener(view))
            contentInfo.addSingleClickListener(ContentPlaybackContentInfoClickListener(view))
        }
    }
}
