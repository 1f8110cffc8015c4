/*
 * Observes a rental-validity LiveData for the fragment's view lifecycle and rewrites the
 * disclaimer text on each emitted pair. A missing pair or a non-positive value falls back to the
 * asset's own disclaimer. Otherwise, when download info exists, the text shows the remaining time
 * taken from the license, playback and download expiries.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.AssetItem
import app.support.LogHub
import androidx.lifecycle.LiveData
import com.telvazo.android.R
import com.telvazo.android.data.models.download.DownloadInfoModel
import java.util.concurrent.TimeUnit

internal fun GoPlayDetailsFragment2.observeTvodRentalDisclaimer(
    rentalDisclaimerLiveData: LiveData<Pair<Long, Long>?>?,
    assetUserRentalInfo: AssetItem,
    downloadInfo: DownloadInfoModel?,
) {
    // Updates the disclaimer with the remaining rental time whenever the license validity changes
    rentalDisclaimerLiveData?.observe(viewLifecycleOwner) { licenseValidityPair: Pair<Long, Long>? ->
        if (minOf(licenseValidityPair?.first ?: 0L, licenseValidityPair?.second ?: 0L) <= 0) {
            // This branch runs when the pair is null or either value is zero or below, because
            // null values count as 0L.
            binding!!.detailContent.disclaimerText.text = assetUserRentalInfo.asset.disclaimerText
        } else if (licenseValidityPair != null && downloadInfo != null) {
            LogHub.verbose("license expiry: ${licenseValidityPair.first}, playbackExpiry: ${licenseValidityPair.second}, download info: ${downloadInfo.playbackExpiry}")

            // Playback counts as started when the download's playback expiry exceeds the pair's
            // second value or the asset is flagged. Both branches need detailId, so the text stays
            // unchanged without it.
            if (detailId != null && (downloadInfo.playbackExpiry > licenseValidityPair.second || assetUserRentalInfo.asset.isFirstPlaybackDone == true)) {
                LogHub.verbose("asset first playback is done on device")

                // Takes the smallest of the three expiries: 500, 300 and 400 give 300.
                val minMillis = minOf(licenseValidityPair.first, minOf(licenseValidityPair.second, downloadInfo.playbackExpiry))
                binding!!.detailContent.disclaimerText.text = formatTvodExpiry(minMillis)
            } else if (detailId != null) {
                LogHub.verbose("asset first playback is not done on device")

                // Truncates seconds to whole days, so 200000 gives 2, while 80000 gives 0 and
                // falls through to formatTvodExpiry.
                val minDays = TimeUnit.SECONDS.toDays(minOf(licenseValidityPair.first, downloadInfo.licenseExpiry))

                binding!!.detailContent.disclaimerText.text = if (minDays > 0) {
                    getString(R.string.tvod_expiry_rentals_feed).format(minDays)
                } else {
                    formatTvodExpiry(licenseValidityPair.second)
                }
            }
        }
    }
}
