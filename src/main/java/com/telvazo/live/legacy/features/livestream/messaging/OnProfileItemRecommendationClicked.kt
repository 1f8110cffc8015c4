/*
 * Opens a performer's app link from a recommended profile item. It passes the chain of recent
 * stream ids, the web link and a fixed call source as extras. The launch goes through the hosting
 * activity with request code 12, so the result reaches the activity's onActivityResult.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.content.Intent
import android.net.Uri
import app.support.LogHub
import com.telvazo.android.data.models.swipeup.SwipeupEvents
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnProfileItemRecommendationClicked(receiver: Any) :
	FunctionReferenceImpl(
		1,
		receiver,
		LiveStreamMessageActionsFragment::class.java,
		"onProfileItemRecommendationClicked",
		"onProfileItemRecommendationClicked(Lcom/telvazo/android/data/models/swipeup/SwipeupEvents;)V",
		0
	), (SwipeupEvents) -> Any? {
	override fun invoke(event: SwipeupEvents) {
		val fragment = receiver as LiveStreamMessageActionsFragment

		var id: String? = event.id
		// A missing event id becomes an empty string, so the chain always ends with one entry for
		// this event.
		if (id == null) id = ""

		val weblink = event.performer?.cta?.weblink

		// Without an app link nothing is launched, while a null web link is still put as an extra.
		val performerApplink = event.performer?.cta?.applink ?: return

		val eventIdList = ArrayList<String>()

		eventIdList.addAll(fragment.liveHostViewModelLazy.value.recentStreamIds)
		// Recent ids come first and this event's id comes last. For example, [a, b] plus c gives
		// [a, b, c].
		eventIdList.add(id)

		val constEventIdChain = eventIdList
		LogHub.debug("event ID chain $constEventIdChain")

		val constActivity = fragment.requireActivity()

		val intent = Intent("android.intent.action.VIEW", Uri.parse(performerApplink))
		intent.putExtra("KEY_EVENT_ID_CHAIN", constEventIdChain)
		intent.putExtra("KEY_PERFORMER_WEBLINK", weblink)
		intent.putExtra("KEY_CALL_SOURCE", "livestream")

		val constIntent = intent

		constActivity.startActivityForResult(constIntent, 12)
	}
}
