/*
 * Collects the fragment's profile state and logs an analytics event with the token value for each
 * success or error result that carries data.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.MiscAnalyticsEvent
import com.telvazo.android.data.models.network.Status

internal suspend fun HomeProfileFragment2.logAccountScreenLoadedEvent2() {
    (profileState ?: return).collect { res ->
        when (res.status) {
            Status.SUCCESS, Status.ERROR -> {
                res.data?.let {
                    logEvent(MiscAnalyticsEvent(it.effectiveToken))
                }
            }
            else -> {}
        }
    }
}
