/*
 * On each call, builds an analytics event from the fragment's selected username and call source,
 * and tracks it only when sharedState is non-null.
 */
package com.telvazo.live.legacy.features.profile

import app.support.MoEngageHelper
import app.support.AnalyticsEvent5

class PageViewTracker(private val fragment: StreamerProfileFragment) : Function0<Unit> {
    override fun invoke() {
        AnalyticsEvent5(
            fragment.selectedUsername,
            fragment.callSource,
            7
        ).also { MoEngageHelper.sharedState?.track(it) }
    }
}
