/*
 * Has the same effect as BounceRecommendationDrawerLayoutHelperAnimatorAction2: it lowers the
 * force-disabled flag, requests a translation reset and closes the drawers, ignoring the animator.
 */
package com.telvazo.live.legacy.features.swipe

import android.animation.Animator

internal class BounceRecommendationDrawerLayoutHelperAnimatorAction3(
    private val fragment: SwipeLiveFragment,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        fragment.isDrawerForceDisabled = false
        fragment.isDrawerTranslationReset = true
        fragment.binding.drawerLayout.closeDrawers()
    }
}
