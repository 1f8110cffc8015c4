/*
 * Turns the drawer bounce back on and puts the recommendation drawer into a fixed state, with its
 * handle disabled and a transparent scrim.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.graphics.Color

suspend fun ResetRecommendationDrawer(fragment: RecordedEventPlayerFragment2) {
    fragment.drawerBounceEnabled = true
    fragment.binding!!.recommendationDrawer.handleEnabled = false
    fragment.binding!!.recommendationDrawer.setScrimColor(Color.TRANSPARENT)
    fragment.binding!!.recommendationDrawer.setState(5)
}
