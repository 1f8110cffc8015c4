/*
 * Ends a recommendation bounce when an animation finishes by clearing the bounce-enabled flag,
 * marking the bounce active and closing the drawers.
 */
package com.telvazo.live.legacy.features.livecontainer

import android.animation.Animator

internal class BounceRecommendationDrawerLayoutHelperListener(
    private val activity: LiveHostActivity
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        activity.isRecommendationBounceEnabled = false
        activity.isBounceActive = true
        activity.binding.drawerLayout.closeDrawers()
    }
}
