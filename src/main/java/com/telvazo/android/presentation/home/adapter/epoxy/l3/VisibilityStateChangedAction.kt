package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.FeedImpressionEvent
import app.support.LogHub
import com.telvazo.android.GoPlay

internal class VisibilityStateChangedAction(private val view: MarketingBannerItemEpoxyView) : () -> Unit {

    override fun invoke() {
        // 2 is the full impression visible state
        if (view.visibilityState == 2) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            GoPlay.instance.trackEvent(
                    FeedImpressionEvent(
                            contentId = view.assetModel.id,
                            contentTitle = view.assetModel.title,
                            contentPosition = view.assetModel.order.toString(),
                            feedId = view.feedPosition.toString(),
                            source = ""
                    )
            )
        }
    }

}
