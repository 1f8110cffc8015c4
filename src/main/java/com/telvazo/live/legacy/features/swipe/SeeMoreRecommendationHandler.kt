/*
 * Opens the explore URI in a fresh task and finishes the current activity.
 */
package com.telvazo.live.legacy.features.swipe

import android.content.Intent
import android.net.Uri

internal class SeeMoreRecommendationHandler(private val fragment: SwipeLiveFragment) :
    () -> Unit {

    override fun invoke() {
        val intent = Intent().apply {
            data = Uri.parse("liveapp://explore")
            // These two flags start the target as a new task and clear the task it lands in.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        fragment.run {
            startActivity(intent)
            requireActivity().finish()
        }
    }
}
