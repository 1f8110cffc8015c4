/*
 * An animator callback that ignores its animator. It clears the fragment's force-disabled flag,
 * marks the drawer translation for reset, then calls closeDrawers.
 */
package com.telvazo.live.legacy.features.swipe

import android.animation.Animator

internal class BounceRecommendationDrawerLayoutHelperAnimatorAction2(
    private val fragment: SwipeLiveFragment,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        fragment.isDrawerForceDisabled = false
        fragment.isDrawerTranslationReset = true
        fragment.binding.drawerLayout.closeDrawers()
    }
}
