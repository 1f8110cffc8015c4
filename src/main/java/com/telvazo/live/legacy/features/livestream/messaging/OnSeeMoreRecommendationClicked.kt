/*
 * Leaves the live stream for the explore screen by launching the explore URI in a fresh task and
 * then finishing the current activity.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnSeeMoreRecommendationClicked(receiver: Any) :
	FunctionReferenceImpl(
		0,
		receiver,
		LiveStreamMessageActionsFragment::class.java,
		"onSeeMoreRecommendationClicked",
		"onSeeMoreRecommendationClicked()V",
		0
	), () -> Any? {
	override fun invoke() {
		val fragment = receiver as LiveStreamMessageActionsFragment

		val uri = Uri.parse("goplay://explore")
		fragment.startActivity(
			Intent().apply {
				data = uri
				// CLEAR_TASK together with NEW_TASK clears the target task before the launched
				// activity starts.
				flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
			}
		)

		fragment.requireActivity().finish()
		return
	}
}
