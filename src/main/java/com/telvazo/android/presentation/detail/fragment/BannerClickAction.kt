/*
 * Handles a tap on a sponsored banner. It opens the ad's deeplink, or failing that its fallback
 * link, when an installed app can handle it. It then reports the click to the ad impression
 * service and to the fragment's event log. The ad data comes from the fragment's current model, so
 * nothing happens while that model is null.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.AvodImpressionCallback
import app.support.TrackedEvent
import android.content.Intent
import android.net.Uri
import com.telvazo.android.data.models.details.AVODAdMedia
import com.telvazo.android.data.models.details.AVODImpressionBody

class BannerClickAction(
    private val fragment: GoPlayDetailsFragment2,
    private val bannerAd: AVODAdMedia
) : () -> Unit {

    override fun invoke() {
        val heroItem = fragment.avodDetailModel ?: return

        // Try launching deeplink
        val deeplinkIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = heroItem.deeplink?.let { Uri.parse(it) }
        }

        val canLaunchDeeplink = heroItem.deeplink != null &&
                deeplinkIntent.resolveActivity(fragment.requireContext().packageManager) != null

        if (canLaunchDeeplink) {
            fragment.startActivity(deeplinkIntent)
        } else if (heroItem.oneLink != null) {
            deeplinkIntent.data = Uri.parse(heroItem.oneLink)
            if (deeplinkIntent.resolveActivity(fragment.requireContext().packageManager) != null) {
                fragment.startActivity(deeplinkIntent)
            }
        }

        // Track AVOD click event
        fragment.detailId?.let { detailId ->
            val avodImpressionBody = AVODImpressionBody(
                heroItem.adID,
                detailId,
                System.currentTimeMillis(),
                "click"
            )
            // The click is posted asynchronously, and only when the fragment has a detail id. The
            // event log after it runs either way.
            fragment.viewModel.adsImpressionRepo.service.postAVODImpression(
                avodImpressionBody
            ).enqueue(AvodImpressionCallback(avodImpressionBody))
        }

        fragment.logEvent(
            TrackedEvent(
                heroItem.adID,
                bannerAd.value,
                heroItem.sponsorName,
                0
            )
        )
    }
}
