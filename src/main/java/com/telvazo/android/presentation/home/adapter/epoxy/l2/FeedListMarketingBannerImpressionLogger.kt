/*
 * Logs a banner feed impression once its debounce delay ends: if the view is still fully visible,
 * it tracks the container, then reports the first completely visible banner when that banner is an
 * AssetItem.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.AnalyticsEvent9
import app.support.AssetItem
import com.telvazo.android.GoPlay

class FeedListMarketingBannerImpressionLogger(private val banner: FeedListMarketingBannerEpoxyView) :
    () -> Unit {
    override fun invoke() {
        if (banner.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            banner.bookshelfUtils.trackItemEvent(banner.containerModel, "${banner.feedPosition}")
            // Also log the banner item that is currently fully in view
            val visibleItem = banner.layoutManager.findFirstCompletelyVisibleItemPosition()
            // The bound is currentData's last index: 3 items give 2, an empty list gives -1 so
            // nothing passes, and null data gives 0, yet its null item then fails the AssetItem
            // check.
            if (visibleItem >= 0 && visibleItem <= (banner.typedNestedEpoxyController.currentData?.size?.let { it - 1 } ?: 0)
            ) {
                val item = banner.typedNestedEpoxyController.currentData?.get(visibleItem)
                if (item is AssetItem) {
                    GoPlay.getInstance().trackEvent(
                        AnalyticsEvent9(
                            item.id,
                            item.title,
                            "${item.order}",
                            "${banner.feedPosition}",
                            "", 12
                        )
                    )
                }
            }
        }
    }
}
