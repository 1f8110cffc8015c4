package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.DurationConfig
import app.support.ImageRequestOptions
import app.support.formatDuration
import com.telvazo.common.ext.setOnSafeClickListener

/**
 * The flag value is ignored. Any emission, null included, rebinds text, poster, image and click
 * listeners.
 */
internal class ContentPlaybackFeedItemObserver(
    private val view: ContentPlaybackItemEpoxyView
) : (Boolean?) -> Unit {
    override fun invoke(flag: Boolean?) {
        view.layoutFeedItemContentPlaybackBinding.apply {
            feedTitle.text = view.assetModel.title
            distributor.text = view.assetModel.asset.md?.distributor
            // A null md or duration sets null text, which shows as empty.
            duration.text = view.assetModel.asset.md?.duration?.toInt()?.formatDuration()

            view.feedItemImage.contentDescription = view.assetModel.title
            view.posterWithBadgeView.bindItem(
                bookshelfUtils = view.bookshelfUtils, aspectRadio = 113, assetItem = view.assetModel
            )

            view.bookshelfUtils.requestManager?.load(view.assetModel.thumbnail)
                ?.apply(ImageRequestOptions.centerCrop())?.transition(DurationConfig.defaultShortTimer())?.into(
                    view.feedItemImage
                )
            // New listeners are set on each emission. They read view fields at click time, not at
            // bind time.
            contentPlay.setOnSafeClickListener(ContentPlaybackPlayClickListener(view))
            contentInfo.setOnSafeClickListener(ContentPlaybackContentInfoClickListener(view))
        }
    }
}
