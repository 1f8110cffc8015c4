/*
 * Sets the recommendation bounce flag, then opens the right-hand drawer with its handle disabled
 * and a transparent scrim.
 */
package com.telvazo.live.legacy.features.livecontainer

import android.graphics.Color

fun LiveHostActivity.applyBounceDrawerLayoutState() {
    isRecommendationBounceEnabled = true
    binding.drawerLayout.handleEnabled = false
    binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
    // 5 is Gravity.RIGHT
    binding.drawerLayout.openDrawer(5)
}
