/*
 * Reacts to each pair of licence times. When the smaller time is zero or below, the rental terms'
 * disclaimer text goes into the fragment's disclaimer view. Otherwise the pair and the host's
 * download info go to runUpdateTvodExpiry.
 */
package com.telvazo.android.presentation.detail.fragment

import android.util.Pair as LicenseValidityPair
import android.widget.TextView
import androidx.lifecycle.Observer
import com.telvazo.android.R
import kotlin.math.min

class TvodExpiryObserver<T>(
    private val host: TvodDisclaimerHost
) : Observer<LicenseValidityPair<Long, Long>> {

    override fun onChanged(p: LicenseValidityPair<Long, Long>?) {
        val renewalWindow = p?.first ?: 0L
        val watchWindow = p?.second ?: 0L
        val fmin = min(renewalWindow, watchWindow)
        // A null pair counts as (0, 0). For (0, 5000) the minimum is 0, so the disclaimer shows.
        if (fmin <= 0L) {
            val tvDisclaimer = host.row.section.fragment.requireView().findViewById<TextView>(R.id.tv_tvod_disclaimer)
            tvDisclaimer.text = host.row.assetUserRentalInfo.rentalTerms().disclaimerText
        } else if (p != null && host.downloadInfo != null) {
            host.row.section.fragment.runUpdateTvodExpiry(
                p,
                host.downloadInfo!!,
                host.row.assetUserRentalInfo
            )
        }
    }
}
