/*
 * Handles a tap on a marketing banner by first recording an analytics event built from the
 * banner's asset fields, then opening the asset's cta link. A link whose resolved form has the
 * https scheme is handed to the system with ACTION_VIEW. Any other link is first offered to
 * DeepLinkHandler as a live-event intent, and failing that is navigated inside the app. It reads
 * assetModel and feedPosition from the view, so both must be set before a click.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3

import app.support.DeepLinkResolver
import app.support.AnalyticsEvent7
import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import com.telvazo.android.GoPlay
import com.telvazo.android.common.deeplink.DeepLinkHandler

internal class FeedItemClickAction(private val view: MarketingBannerItemEpoxyView) : () -> Unit {

    override fun invoke() {
        GoPlay.instance.trackEvent(
                AnalyticsEvent7(
                        view.assetModel.id,
                        view.assetModel.title,
                        view.assetModel.order.toString(),
                        view.feedPosition.toString(),
                        "",
                        view.assetModel.cta,
                        0
                )
        )

        val deeplink = view.assetModel.cta
        // The resolved URL is used only for the scheme check and the browser intent. Both in-app
        // branches below receive the raw cta string instead.
        val resolvedUrl = DeepLinkResolver.resolveDeepLink(deeplink)
        val uri = Uri.parse(resolvedUrl)
        if (uri.scheme == "https") {
            // redirect to browser
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            view.context.startActivity(browserIntent)
        } else {
            // our own scheme, check resolver
            val intent = DeepLinkHandler.obtainGoPlayLiveEventIntent(deeplink)
            if (intent != null) {
                view.context.startActivity(intent)
            } else {
                // findNavController walks up the view hierarchy and throws IllegalStateException
                // when no NavController is attached above this view.
                DeepLinkHandler.navigate(view.findNavController(), deeplink)
            }
        }
    }
}
