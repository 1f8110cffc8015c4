/*
 * When invoked, records a share event with Twitter as the channel for the selected username, and
 * skips it when sharedState is null.
 */
package com.telvazo.live.legacy.features.profile

import app.support.MoEngageHelper
import app.support.ShareEvent

class ShareTwitterAction(private val fragment: StreamerProfileFragment) : Function0<Unit> {
    override fun invoke() {
        MoEngageHelper.sharedState?.trackEvent(
            ShareEvent(
                fragment.selectedUsername,
                "Twitter",
                1
            )
        )
    }
}
