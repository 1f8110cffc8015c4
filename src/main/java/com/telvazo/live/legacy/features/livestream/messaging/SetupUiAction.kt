/*
 * Runs on UI setup. It sends a fixed socket message when chat is authenticated, then, if stream
 * data exists, registers the free-heart context and tracks an analytics event. The two steps are
 * independent, so tracking also happens without chat authentication.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.AnalyticsEvent16
import app.support.AppUtils2
import app.support.AuthSession
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.StreamStatus
import com.google.gson.JsonObject

internal class SetupUiAction(private val fragment: LiveStreamMessageActionsFragment) : () -> Unit {
	override fun invoke() {
		val viewModel = fragment.liveStreamViewModel

		if (viewModel.isChatAuthenticated) {
			val json = JsonObject()
			json.addProperty("ct", 80)
			viewModel.sendSocketMessage(json.toString())
		}

		val data = viewModel.streamData.value

		if (data != null) {
			val streamDetails = viewModel.streamData.value
			val pageName = if (streamDetails != null) {
				// The order is: a started stream gives LIVE_EVENT_PLAYER_PAGE, otherwise an
				// available recording gives RECORDED_EVENT_PLAYER_PAGE, and otherwise
				// LIVE_EVENT_DETAIL_PAGE.
				if (StreamStatus.isStarted(streamDetails)) "LIVE_EVENT_PLAYER_PAGE" else if (StreamStatus.isRecordingAvailable(streamDetails)) "RECORDED_EVENT_PLAYER_PAGE" else "LIVE_EVENT_DETAIL_PAGE"
			} else ""
			viewModel.freeHeartClickHandler.addEvent(
				data.eventId,
				data.title ?: "",
				data.id,
				pageName
			)
			val constEventId = data.eventId

			val constEventTitle = data.title ?: ""

			// time is multiplied by 1000 before the Long conversion, so 2 becomes 2000.
			val constEventDateTime = AppUtils2.formatDate((data.time * 1000).toLong(), IsoDateFormats.isoDateFormat, "rfc3339DateFormat.format( Date(timeInMillis) )")

			val constEventCode = data.barcodeId

			val constEventVendor = data.userName

			val sentTimestamp = viewModel.getStreamTimestampSeconds()

			val eventPosition = viewModel.getStreamDurationSeconds()

			val constEventType = viewModel.streamSessionId

			// A signed-out user is tracked with an empty user id.
			val userId = AuthSession.userId() ?: ""

			val sentTime = viewModel.getVanguardStatus()

			val performerId = data.performer.userId
			val liveReceiver = AnalyticsEvent16(
				eventPosition, sentTimestamp, sentTime, constEventId,
				constEventTitle, constEventDateTime, performerId,
				constEventCode, constEventVendor, userId, constEventType
			)
			// With no sharedState the event is built but never tracked.
			MoEngageHelper.sharedState?.track(liveReceiver)
		}
	}
}
