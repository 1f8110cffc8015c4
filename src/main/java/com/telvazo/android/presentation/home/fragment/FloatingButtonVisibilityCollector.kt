/*
 * Shows or hides the floating button from a Boolean flow. GONE removes it from layout rather than
 * only hiding it.
 */
package com.telvazo.android.presentation.home.fragment

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.support.AuthSession
import app.support.MoEngageHelper
import app.support.TrackingEvent

class FloatingButtonVisibilityCollector(
    private val fragment: ExploreFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Tracking event 12 is sent only on true, before the view is shown; a signed-out user
            // contributes an empty userId through orEmpty.
            val event = TrackingEvent(
                deviceId = fragment.deviceUtils.getDeviceId(),
                appSessionId = fragment.appSessionUtils.getAppSessionId(),
                userId = AuthSession.getUserId().orEmpty(),
                eventId = 12
            )
            MoEngageHelper.tracker?.sendTrackingEvent(event)
        }
        fragment.binding.layoutFloatingButton.root.visibility =
            if (value) View.VISIBLE else View.GONE
    }
}
