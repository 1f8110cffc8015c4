/*
 * Logs a feed impression for a marketing banner. When the view's stored visibilityState equals
 * Epoxy's FOCUSED_VISIBLE, it tracks an analytics event carrying the asset's id, title, order and
 * feed position; any other state does nothing. The caller must set visibilityState, assetModel and
 * feedPosition before invoking it.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import com.airbnb.epoxy.VisibilityState
import app.support.AnalyticsEvent9
import app.support.LogHub
import com.telvazo.android.GoPlay

internal class VisibilityStateChangedAction(private val view: MarketingBannerItemEpoxyView) : () -> Unit {

    override fun invoke() {
        // 2 is the full impression visible state
        if (view.visibilityState == VisibilityState.FOCUSED_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            GoPlay.instance.trackEvent(
                    AnalyticsEvent9(
                            view.assetModel.id,
                            view.assetModel.title,
                            view.assetModel.order.toString(),
                            view.feedPosition.toString(),
                            "",
                            12
                    )
            )
        }
    }

}
