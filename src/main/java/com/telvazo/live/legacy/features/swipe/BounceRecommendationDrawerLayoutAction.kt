/*
 * Forces the right-hand recommendation drawer open with a transparent scrim and its handle
 * disabled, and raises the fragment's force-disabled flag.
 */
package com.telvazo.live.legacy.features.swipe

import android.graphics.Color
import android.view.Gravity

class BounceRecommendationDrawerLayoutAction(
    private val fragment: SwipeLiveFragment,
) {

    suspend operator fun invoke() {
        fragment.isDrawerForceDisabled = true
        fragment.binding.drawerLayout.handleEnabled = false
        fragment.binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
        fragment.binding.drawerLayout.openDrawer(Gravity.RIGHT)
    }

}
