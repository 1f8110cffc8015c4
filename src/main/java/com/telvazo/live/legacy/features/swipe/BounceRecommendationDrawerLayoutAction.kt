package com.telvazo.live.legacy.features.swipe

import android.graphics.Color
import android.view.Gravity

class BounceRecommendationDrawerLayoutAction(
    private val fragment: SwipeLiveFragment,
) {

    suspend operator fun invoke() {
        // Set before opening; BounceRecommendationDrawerLayoutHelperAnimatorAction2 and 3 clear it
        // after the drawer is reset.
        fragment.isDrawerForceDisabled = true
        fragment.binding.recommendationDrawer.setHandleEnabled(false)
        fragment.binding.recommendationDrawer.setScrimColor(Color.TRANSPARENT)
        fragment.binding.recommendationDrawer.openDrawer(Gravity.RIGHT)
    }

}
